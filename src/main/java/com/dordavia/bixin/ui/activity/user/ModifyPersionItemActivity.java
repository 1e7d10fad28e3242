/*
 * Edits one text field of the profile, chosen by the int extra "type". initView sets the title and
 * hint for that type, and initData prefills the text from the "value" extra. save passes the type
 * and trimmed text to ModifyUserInfoPresenterImpl. The presenter reports back through the
 * IModifyUserInfoView callbacks, which show the saving dialog and toasts and, on success, return
 * RESULT_OK with Result_State true.
 */
package com.dordavia.bixin.ui.activity.user;

import android.content.Intent;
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

/**
 * 修改一项资料：type 1 昵称，6 微信，7 QQ，从 value 开始编辑；保存成功后返回 RESULT_OK，Result_State 为 true
 */
public class ModifyPersionItemActivity extends BaseActivity implements IModifyUserInfoView {

    private EditText et_modify_value;
    private int type;
    private ModifyUserInfoPresenterImpl mModifyUserInfoPresenter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_modify_persion_item;
    }

    @Override
    protected void initView() {
        setLeftImage(R.drawable.back_normal);
        getIv_base_leftimage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Defaults to 1 when the extra is missing. Any type other than 6 or 7 gets the nickname
        // title and hint, but is still sent to the presenter unchanged; for example, type 3 shows
        // 修改昵称 and saves with type 3.
        type = getIntent().getIntExtra("type", 1);
        et_modify_value = findViewById(R.id.et_modify_value);
        if (type == 6) {
            setCenterText("修改微信");
            et_modify_value.setHint("请输入微信号");
        } else if (type == 7) {
            setCenterText("修改QQ");
            et_modify_value.setHint("请输入QQ号");
        } else {
            setCenterText("修改昵称");
            et_modify_value.setHint("请输入昵称");
        }
        setRightText("保存");
        getTv_base_rightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        // Created in initView because the save listener depends on it; this activity is passed in
        // as its view.
        mModifyUserInfoPresenter = new ModifyUserInfoPresenterImpl(this);
    }

    @Override
    protected void initData() {
        // The prefill is optional: a null or empty value leaves the field blank with its hint
        // showing.
        String value = getIntent().getStringExtra("value");
        if (!TextUtils.isEmpty(value)) {
            et_modify_value.setText(value);
            // Puts the cursor after the last character, e.g. at position 5 for a five-character
            // nickname.
            et_modify_value.setSelection(value.length());
        }
    }

    private void save() {
        // Trimmed, so input made only of whitespace counts as empty and nothing is sent.
        String value = et_modify_value.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            ToastUtil.showToast("内容不能为空");
            return;
        }
        mModifyUserInfoPresenter.perEditCommitClick(type, value);
    }

    @Override
    public void editSuccess(User user) {
        Intent data = new Intent();
        // Callers can check this boolean extra as well as the result code; the saved user itself
        // is not passed back.
        data.putExtra("Result_State", true);
        setResult(RESULT_OK, data);
        finish();
    }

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
