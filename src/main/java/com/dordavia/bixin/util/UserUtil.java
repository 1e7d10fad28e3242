/*
 * Keeps the logged-in user as JSON under one SPUtil key, and login state is just whether that
 * entry exists, read afresh on every call. saveUser overwrites the entry and loginOut removes it.
 * updateUserInfoFromServer posts the stored user's objectId and, on success, replaces the stored
 * user with the server's copy.
 */
package com.dordavia.bixin.util;

import android.text.TextUtils;

import com.dordavia.bixin.bean.User;
import com.dordavia.bixin.http.HttpClient;
import com.dordavia.bixin.http.ResponseHandler;
import com.dordavia.bixin.http.parm.UserInfoParam;
import com.google.gson.reflect.TypeToken;

/**
 * 当前登录的用户，保存在本地
 */
public class UserUtil {
    private static final String TAG = "UserUtil";
    private static final String SPKEY_USER = "SPKEY_user";

    public static User getUser() {
        String json = SPUtil.getStringValueFromSP(SPKEY_USER);
        // SPUtil returns "" for a missing key, so with no stored user this yields null instead of
        // parsing empty text.
        return TextUtils.isEmpty(json) ? null : GsonUtils.fromJson(json, User.class);
    }

    public static void saveUser(User user) {
        SPUtil.putStringValueToSP(SPKEY_USER, GsonUtils.toJson(user));
    }

    public static boolean isLoginEd() {
        return getUser() != null;
    }

    public static void loginOut() {
        SPUtil.removeValueFromSP(SPKEY_USER);
    }

    public static boolean isSuperAdmin() {
        User user = getUser();
        // Only a stored user whose flag equals 1 counts; no user, or any other value, gives false.
        return user != null && user.getIsSuperAdmin() == 1;
    }

    /**
     * 已登录时从服务器取最新的用户信息并保存
     */
    public static void updateUserInfoFromServer() {
        User user = getUser();
        // Without a login there is no objectId to send, so no request is made.
        if (user == null) {
            return;
        }
        UserInfoParam param = new UserInfoParam();
        param.userId = user.getObjectId();
        // The handler runs later, after this method has returned.
        new HttpClient().sendPost(param, new ResponseHandler<User>() {
            @Override
            public void processResponseOkData() {
                User newUser = getEntity(new TypeToken<User>() {
                });
                // 请求期间退出了登录就不再保存
                if (newUser != null && isLoginEd()) {
                    saveUser(newUser);
                }
            }

            @Override
            public void processResponseErrorData(String errorMsg) {
                // On failure the stored user stays as it was; only this log line records it.
                LogUtil.e(TAG, "updateUserInfoFromServer:" + errorMsg);
            }
        });
    }
}
