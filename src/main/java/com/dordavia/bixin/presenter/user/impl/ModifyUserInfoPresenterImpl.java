package com.dordavia.bixin.presenter.user.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.dordavia.bixin.bean.User;
import com.dordavia.bixin.http.HttpClient;
import com.dordavia.bixin.http.ResponseHandler;
import com.dordavia.bixin.http.parm.ModifyUserInfoParam;
import com.dordavia.bixin.ui.activity.MainActivity;
import com.dordavia.bixin.ui.view.user.IModifyUserInfoView;
import com.dordavia.bixin.util.IntentUtils;
import com.dordavia.bixin.util.LogUtil;
import com.dordavia.bixin.util.UserUtil;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 修改用户资料：每次提交一项，成功后保存服务器返回的用户
 */
public class ModifyUserInfoPresenterImpl {
    private static final String TAG = "ModifyUserInfoPresenter";

    private IModifyUserInfoView mModifyUserInfoView;

    public ModifyUserInfoPresenterImpl(IModifyUserInfoView modifyUserInfoView) {
        this.mModifyUserInfoView = modifyUserInfoView;
    }

    /**
     * @param type  1 昵称，2 性别，3 生日，4 城市，5 头像（本地图片路径），6 微信，7 QQ，8 签名
     * @param value 新的值；头像时上传图片的内容
     */
    public void perEditCommitClick(int type, String value) {
        // Sends one profile field per call. For type 5 the value is a local image path that is
        // replaced by the file's contents in Base64; for every other type it is sent as given. On
        // success the user the server returns is stored and passed to the view. The caller must be
        // logged in, because getUser() is used without a null check.
        ModifyUserInfoParam param = new ModifyUserInfoParam();
        param.userId = UserUtil.getUser().getObjectId();
        param.type = type;
        param.value = value;
        // Only the avatar type reads a file; for example, type 1 sends the nickname text
        // unchanged.
        if (type == 5) {
            try {
                param.value = Base64.encodeToString(readFile(new File(value)), Base64.NO_WRAP);
            } catch (IOException e) {
                LogUtil.e(TAG, "perEditCommitClick:" + e);
                mModifyUserInfoView.showToast("图片读取失败");
                // Returns before the progress indicator is shown, so nothing needs hiding.
                return;
            }
        }
        mModifyUserInfoView.showProgress();
        new HttpClient().sendPost(param, new ResponseHandler<User>() {
            @Override
            public void processResponseOkData() {
                mModifyUserInfoView.hideProgress();
                // The success payload is the whole updated user, decoded from the response's
                // errDesc.
                User user = getEntity(new TypeToken<User>() {
                });
                // Saved before editSuccess, so the view sees the new values both from the argument
                // and from UserUtil.
                UserUtil.saveUser(user);
                mModifyUserInfoView.editSuccess(user);
            }

            @Override
            public void processResponseErrorData(String errorMsg) {
                mModifyUserInfoView.hideProgress();
                mModifyUserInfoView.showToast(errorMsg);
            }
        });
    }

    /**
     * 补充资料完成：昵称、性别、生日和城市都有了才进入首页
     */
    public void performCompleteClick(Activity activity) {
        User user = UserUtil.getUser();
        // Sex 0 is the unset default, so a user who has not chosen yet is stopped here.
        if (user == null || TextUtils.isEmpty(user.getNickname()) || user.getSex() == 0
                || TextUtils.isEmpty(user.getBirthday()) || TextUtils.isEmpty(user.getCity())) {
            mModifyUserInfoView.showToast("请先完善昵称、性别、生日和城市");
            return;
        }
        IntentUtils.showActivity(activity, MainActivity.class);
        // Finishing this page means Back from the home page does not return to the profile form.
        activity.finish();
    }

    private static byte[] readFile(File file) throws IOException {
        // The buffer is sized from the file length once; a file of 2 GB or more cannot be read
        // into it because of the int cast.
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int offset = 0;
            while (offset < bytes.length) {
                // read may return fewer bytes than asked, so the offset advances until the buffer
                // is full.
                int n = in.read(bytes, offset, bytes.length - offset);
                // End of stream before the buffer is full means the file shrank after its length
                // was taken.
                if (n < 0) {
                    throw new IOException("文件不完整:" + file);
                }
                offset += n;
            }
        }
        return bytes;
    }
}
