/*
 * View callback for account cancellation, called once cancellation succeeds.
 */
package com.dordavia.bixin.ui.view.user;

import com.dordavia.bixin.ui.activity.dynamic.IBaseVIew;

/**
 * 注销账号
 */
public interface IAccountCancelView extends IBaseVIew {

    void onAccountCancelSuccess();
}
