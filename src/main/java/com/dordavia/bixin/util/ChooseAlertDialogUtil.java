/*
 * Shows the app's prompt dialogs. The static showTipDialog overloads build standard AlertDialogs
 * with a positive button that runs the caller's listener and, where given, a negative button that
 * only closes. The instance methods use the activity passed to the constructor. showDialog sets up
 * the custom tip layout, makes it non-cancelable and wires OK to dismiss it and then call the
 * listener. The privacy and send-success dialogs build on showDialog, while the customer-service
 * dialog reads contact details from the configuration cached by ApkUtil.
 */
package com.dordavia.bixin.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.dordavia.bixin.R;
import com.dordavia.bixin.bean.Apk;

/**
 * 各种提示对话框
 */
public class ChooseAlertDialogUtil {

    private Activity activity;

    public ChooseAlertDialogUtil(Activity activity) {
        this.activity = activity;
    }

    public static void showTipDialog(Context context, String msg, String positiveText,
                                     DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setMessage(msg).setPositiveButton(positiveText, listener).show();
    }

    public static void showTipDialog(Context context, String msg, String positiveText, String negativeText,
                                     DialogInterface.OnClickListener listener) {
        // Delegates with a null title, so only the message and the buttons are set.
        showTipDialog(context, null, msg, positiveText, negativeText, listener);
    }

    public static void showTipDialog(Context context, String title, String msg, String positiveText,
                                     String negativeText, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setPositiveButton(positiveText, listener)
                .setNegativeButton(negativeText, null).show();
    }

    /**
     * 隐私协议：同意后关闭对话框并回调，不同意则退出应用
     */
    public void showPrivacyAgreementAlertDialog(final View.OnClickListener agreeListener) {
        // The privacy URL is put into the message as plain text.
        String content = "欢迎使用" + ResourcesUtil.getString(R.string.app_name)
                + "！我们非常重视您的个人信息和隐私保护。在您使用前，请仔细阅读《用户协议》和《隐私政策》："
                + UrlUtil.getPrivacyUrl()
                + "\n我们会按照协议收集、使用您的信息，点击“同意”即表示您已阅读并同意上述协议。";
        final Dialog dialog = showDialog("用户协议和隐私政策", content, "同意", agreeListener);
        // The cancel button is looked up on the dialog returned by showDialog, which has already
        // set the tip layout as its content.
        TextView cancel = dialog.findViewById(R.id.bt_dialog_cancel);
        cancel.setText("不同意");
        cancel.setVisibility(View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Declining finishes only the activity given to the constructor, and the agree
                // listener is not called.
                activity.finish();
            }
        });
    }

    public void showSendSuccessAlertDialog(String title, String msg, View.OnClickListener okListener) {
        showDialog(title, msg, "确定", okListener);
    }

    /**
     * 客服联系方式，来自配置（Apk）
     */
    public void showCustomerServiceAlertDialog() {
        // Each contact falls back to an empty string when no configuration is cached or a field is
        // null, so the message never shows "null".
        String qq = "", weixin = "", phone = "";
        Apk apk = ApkUtil.getApkFromSP();
        if (apk != null) {
            qq = apk.getQqContactInfo() == null ? "" : apk.getQqContactInfo();
            weixin = apk.getWeixinContactInfo() == null ? "" : apk.getWeixinContactInfo();
            phone = apk.getPhoneContactInfo() == null ? "" : apk.getPhoneContactInfo();
        }
        new AlertDialog.Builder(activity).setTitle("联系客服")
                .setMessage("客服QQ：" + qq + "\n客服微信：" + weixin + "\n客服电话：" + phone)
                .setPositiveButton("确定", null).show();
    }

    private Dialog showDialog(String title, String msg, String okText, final View.OnClickListener okListener) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_tip);
        // Back does not close the dialog, so the user has to press OK, or the cancel button in the
        // privacy dialog.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.tv_dialog_content)).setText(msg);
        TextView ok = dialog.findViewById(R.id.bt_dialog_ok);
        ok.setText(okText);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling the listener, so the listener runs with the dialog
                // already closed.
                dialog.dismiss();
                okListener.onClick(v);
            }
        });
        dialog.show();
        return dialog;
    }
}
