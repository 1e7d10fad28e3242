/*
 * Lets the user edit their signature. initData fills the field from the stored user. The
 * right-hand save text checks the input and hands it to ModifyUserInfoPresenterImpl. The presenter
 * answers through the IModifyUserInfoView methods below, which show and hide the saving dialog,
 * show toasts and, on success, return RESULT_OK and close the screen.
 */
package com.dordavia.bixin.ui.activity.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dordavia.bixin.R;
import com.dordavia.bixin.bean.User;
import com.dordavia.bixin.common.BaseActivity;
import com.dordavia.bixin.presenter.user.impl.ModifyUserInfoPresenterImpl;
import com.dordavia.bixin.ui.view.user.IModifyUserInfoView;
import com.dordavia.bixin.util.DialogUtil;
import com.dordavia.bixin.util.ToastUtil;
import com.dordavia.bixin.util.UserUtil;

/**
 * 更多资料：个性签名，保存成功后返回 RESULT_OK
 */
public class EditUserMoreInfoActivity extends BaseActivity implements IModifyUserInfoView {

    private EditText et_more_sign;
    private ModifyUserInfoPresenterImpl mModifyUserInfoPresenter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_edit_user_more_info;
    }

    @Override
    protected void initView() {
        setLeftImage(R.drawable.back_normal);
        setCenterText("更多资料");
        getIv_base_leftimage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setRightText("保存");
        getTv_base_rightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so a signature made only of spaces counts as empty and is
                // rejected before any request is made.
                String sign = et_more_sign.getText().toString().trim();
                if (TextUtils.isEmpty(sign)) {
                    ToastUtil.showToast("请输入个性签名");
                    return;
                }
                // Passes type code 8 with the text; the presenter runs the save and reports back
                // through the view callbacks below.
                mModifyUserInfoPresenter.perEditCommitClick(8, sign);
            }
        });
        // These fields are assigned after the listeners are set. That works because the save
        // listener reads them only when it is clicked.
        et_more_sign = findViewById(R.id.et_more_sign);
        mModifyUserInfoPresenter = new ModifyUserInfoPresenterImpl(this);
    }

    @Override
    protected void initData() {
        User user = UserUtil.getUser();
        // Prefills only when a stored user exists and has a non-empty signature; otherwise the
        // field keeps its layout default.
        if (user != null && !TextUtils.isEmpty(user.getSign())) {
            et_more_sign.setText(user.getSign());
        }
    }

    @Override
    public void editSuccess(User user) {
        // No result data is attached, and the user passed in is not used here.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Left empty because this screen has no invite-code action.
     */
    @Override
    public void generateInviteCodeSuccess(String inviteCode) {

    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showProgress() {
        DialogUtil.showDialog("正在保存", this);
    }

    @Override
    public void hideProgress() {
        DialogUtil.hideDialog(this);
    }
}
