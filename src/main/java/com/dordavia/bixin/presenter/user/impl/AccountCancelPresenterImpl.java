/*
 * Presenter for account cancellation: it checks that a user is logged in, sends that user's id to
 * the server, and on success logs out locally before telling the view, so the view already sees
 * the logged-out state. Any server or network error only hides the progress indicator and shows
 * the message.
 */
package com.dordavia.bixin.presenter.user.impl;

import com.dordavia.bixin.http.HttpClient;
import com.dordavia.bixin.http.ResponseHandler;
import com.dordavia.bixin.http.parm.AccountCancelParam;
import com.dordavia.bixin.ui.view.user.IAccountCancelView;
import com.dordavia.bixin.util.UserUtil;

/**
 * 注销账号：服务器注销成功后退出登录
 */
public class AccountCancelPresenterImpl {

    private IAccountCancelView mAccountCancelView;

    public AccountCancelPresenterImpl(IAccountCancelView accountCancelView) {
        this.mAccountCancelView = accountCancelView;
    }

    public void accountCancel() {
        // Must come first, because getUser() below is used without a null check.
        if (!UserUtil.isLoginEd()) {
            mAccountCancelView.showToast("请先登录");
            return;
        }
        AccountCancelParam param = new AccountCancelParam();
        param.userId = UserUtil.getUser().getObjectId();
        mAccountCancelView.showProgress();
        new HttpClient().sendPost(param, new ResponseHandler<Object>() {
            @Override
            public void processResponseOkData() {
                mAccountCancelView.hideProgress();
                // Done before the view callback, so a page it opens or returns to already finds no
                // logged-in user.
                UserUtil.loginOut();
                mAccountCancelView.onAccountCancelSuccess();
            }

            @Override
            public void processResponseErrorData(String errorMsg) {
                mAccountCancelView.hideProgress();
                mAccountCancelView.showToast(errorMsg);
            }
        });
    }
}
