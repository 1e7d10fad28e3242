/*
 * Profile-editing callbacks: one for a successful edit that carries the saved user, and one for a
 * newly generated invite code.
 */
package com.dordavia.bixin.ui.view.user;

import com.dordavia.bixin.bean.User;
import com.dordavia.bixin.ui.activity.dynamic.IBaseVIew;

/**
 * 修改用户资料
 */
public interface IModifyUserInfoView extends IBaseVIew {

    /**
     * 修改成功，user 是服务器返回并已保存的用户
     */
    void editSuccess(User user);

    void generateInviteCodeSuccess(String inviteCode);
}
