/*
 * Page for a super administrator to delete one file stored in Bmob: it takes the URL typed into a
 * field and calls BmobFile.delete with it. The field is cleared only after a successful delete, so
 * the URL stays for a retry if deletion fails.
 */
package com.dordavia.bixin.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dordavia.bixin.R;
import com.dordavia.bixin.common.BaseActivity;
import com.dordavia.bixin.util.ToastUtil;

import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

/**
 * 删除 bmob 上的文件（超级管理员）：按文件地址删除
 */
public class BmobDeleteFileActivity extends BaseActivity {

    private EditText et_bmob_url;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_bmob_delete_file;
    }

    @Override
    protected void initView() {
        // Turns on the back image in the shared title bar; the listener set just below makes it
        // close the page.
        setLeftImage(R.drawable.back_normal);
        setCenterText("删除bmob文件");
        getIv_base_leftimage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Found after BaseActivity has already inflated this page's layout into the content frame.
        et_bmob_url = findViewById(R.id.et_bmob_url);
        findViewById(R.id.bt_bmob_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteFile();
            }
        });
    }

    @Override
    protected void initData() {
    }

    private void deleteFile() {
        // Trimmed so stray spaces around a pasted URL are neither sent nor counted as input.
        String url = et_bmob_url.getText().toString().trim();
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast("请输入文件地址");
            return;
        }
        BmobFile file = new BmobFile();
        // Only the URL is set; deletion identifies the file by that address alone.
        file.setUrl(url);
        file.delete(new UpdateListener() {
            @Override
            public void done(BmobException e) {
                // A null exception means success; otherwise its message is shown to the user.
                if (e == null) {
                    et_bmob_url.setText("");
                    ToastUtil.showToast("删除成功");
                } else {
                    ToastUtil.showToast("删除失败:" + e.getMessage());
                }
            }
        });
    }
}
