/*
 * Submits a real-name check. The user types a name and an ID number, and verify posts them
 * together with the stored user's object id. A successful response replaces the stored user, shows
 * a toast, sets RESULT_OK and closes the screen. A server error is shown as a toast and leaves the
 * form filled in so it can be corrected.
 */
package com.dordavia.bixin.ui.activity.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dordavia.bixin.R;
import com.dordavia.bixin.bean.User;
import com.dordavia.bixin.common.BaseActivity;
import com.dordavia.bixin.http.HttpClient;
import com.dordavia.bixin.http.ResponseHandler;
import com.dordavia.bixin.http.parm.IdCardVerifyParam;
import com.dordavia.bixin.util.DialogUtil;
import com.dordavia.bixin.util.ToastUtil;
import com.dordavia.bixin.util.UserUtil;
import com.google.gson.reflect.TypeToken;

/**
 * 实名认证：姓名和身份证号提交到服务器，认证成功后保存用户
 */
public class IdCardOCRVerifyActivity extends BaseActivity {

    private EditText et_verify_name;
    private EditText et_verify_idcard;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_idcard_verify;
    }

    @Override
    protected void initView() {
        setLeftImage(R.drawable.back_normal);
        setCenterText("实名认证");
        getIv_base_leftimage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        et_verify_name = findViewById(R.id.et_verify_name);
        et_verify_idcard = findViewById(R.id.et_verify_idcard);
        findViewById(R.id.bt_verify_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verify();
            }
        });
    }

    @Override
    protected void initData() {
    }

    private void verify() {
        IdCardVerifyParam param = new IdCardVerifyParam();
        // The id of the currently stored user identifies whose verification this is.
        param.userId = UserUtil.getUser().getObjectId();
        param.realName = et_verify_name.getText().toString().trim();
        param.idCardNo = et_verify_idcard.getText().toString().trim();
        // Both fields are required after trimming, so a name of three spaces fails this check and
        // nothing is sent.
        if (TextUtils.isEmpty(param.realName) || TextUtils.isEmpty(param.idCardNo)) {
            ToastUtil.showToast("请输入姓名和身份证号");
            return;
        }
        // Uses the shared DialogUtil, which first hides any progress dialog already showing.
        DialogUtil.showDialog("正在认证", this);
        new HttpClient().sendPost(param, new ResponseHandler<User>() {
            @Override
            public void processResponseOkData() {
                DialogUtil.hideDialog(IdCardOCRVerifyActivity.this);
                // The response is parsed as a User and saved in place of the current one, so the
                // local copy matches what the server returned after verification.
                UserUtil.saveUser(getEntity(new TypeToken<User>() {
                }));
                ToastUtil.showToast("实名认证成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void processResponseErrorData(String errorMsg) {
                // Hides the dialog before the toast so the user can read the message, edit the
                // fields and submit again.
                DialogUtil.hideDialog(IdCardOCRVerifyActivity.this);
                ToastUtil.showToast(errorMsg);
            }
        });
    }
}
