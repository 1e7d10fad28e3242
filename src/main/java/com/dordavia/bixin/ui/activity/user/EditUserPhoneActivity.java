/*
 * Binds a phone number to the current user. The button runs bindPhone, which posts the stored
 * user's object id and the trimmed number while a blocking progress dialog shows. On success the
 * stored user is replaced with the one in the response, RESULT_OK is set and the screen closes. On
 * error the server message is shown and the screen stays open for another try.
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
import com.dordavia.bixin.http.parm.BindPhoneParam;
import com.dordavia.bixin.util.DialogUtil;
import com.dordavia.bixin.util.ToastUtil;
import com.dordavia.bixin.util.UserUtil;
import com.google.gson.reflect.TypeToken;

/**
 * 绑定手机号，成功后保存用户并返回 RESULT_OK
 */
public class EditUserPhoneActivity extends BaseActivity {

    private EditText et_bind_phone;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_edit_user_phone;
    }

    @Override
    protected void initView() {
        setLeftImage(R.drawable.back_normal);
        setCenterText("绑定手机");
        getIv_base_leftimage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        et_bind_phone = findViewById(R.id.et_bind_phone);
        findViewById(R.id.bt_bind_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindPhone();
            }
        });
    }

    @Override
    protected void initData() {
    }

    private void bindPhone() {
        BindPhoneParam param = new BindPhoneParam();
        // The user id comes from the locally stored user and is read before the number is checked.
        param.userId = UserUtil.getUser().getObjectId();
        param.phone = et_bind_phone.getText().toString().trim();
        // An empty or whitespace-only number stops here with a toast, so no dialog or request is
        // started.
        if (TextUtils.isEmpty(param.phone)) {
            ToastUtil.showToast("请输入手机号");
            return;
        }
        // Shown just before the request; each of the two callbacks below hides it before doing
        // anything else.
        DialogUtil.showDialog("正在绑定", this);
        new HttpClient().sendPost(param, new ResponseHandler<User>() {
            @Override
            public void processResponseOkData() {
                DialogUtil.hideDialog(EditUserPhoneActivity.this);
                // The anonymous TypeToken subclass carries the User type, so the response body is
                // parsed into a User that overwrites the stored copy.
                UserUtil.saveUser(getEntity(new TypeToken<User>() {
                }));
                ToastUtil.showToast("绑定成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void processResponseErrorData(String errorMsg) {
                DialogUtil.hideDialog(EditUserPhoneActivity.this);
                ToastUtil.showToast(errorMsg);
            }
        });
    }
}
