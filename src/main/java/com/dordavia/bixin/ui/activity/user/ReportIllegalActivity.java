/*
 * Collects a report or feedback entry (free text, phone, email and images picked from the gallery)
 * and hands submission to ReportIllegalPresenterImpl. The report channel read from the launching
 * intent sets the title, and a dynamic id is read only for dynamic reports. Each successful
 * gallery pick appends its paths to mImages and redraws the thumbnails in one or two rows, with
 * the add icon at the end. Tapping the right title text starts the upload, and the presenter
 * reports back through the IIReportIllegalView callbacks: reportSuccess, showToast, showProgress
 * and hideProgress.
 */
package com.dordavia.bixin.ui.activity.user;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.dordavia.bixin.R;
import com.dordavia.bixin.common.BaseActivity;
import com.dordavia.bixin.http.parm.ReportIllegalParam;
import com.dordavia.bixin.presenter.dynamic.ReportIllegalPresenterImpl;
import com.dordavia.bixin.ui.view.user.IIReportIllegalView;
import com.dordavia.bixin.util.ChooseAlertDialogUtil;
import com.dordavia.bixin.util.DialogUtil;
import com.dordavia.bixin.util.LogUtil;
import com.dordavia.bixin.util.ResourcesUtil;
import com.dordavia.bixin.util.ToastUtil;

import java.io.File;
import java.util.List;

import org.xutils.x;

/**
 * 类描述：举报
 */
public class ReportIllegalActivity extends BaseActivity implements IIReportIllegalView {
    private static final String TAG = ReportIllegalActivity.class.getSimpleName();
    /**
     * Intent extra keys that callers use when launching this screen; SuggestSelectActivity puts an
     * int under EXTRA_REPORTCHANNEL.
     */
    public static final String EXTRA_DYNAMICID = "extra_dynamicId"; // 动态 id
    public static final String EXTRA_REPORTCHANNEL = "extra_reportChannel"; // 举报渠道
    public static final String EXTRA_USERID = "extra_otherUserId"; // 用户 id
    /**
     * Request code passed to Matisse.forResult and matched in onActivityResult to tell gallery
     * results apart.
     */
    private static final int REQUEST_CODE_CHOOSE_IMAGE = 0;
    private static final int REQUEST_CODE_CHOOSE_CAMERA = 101;
    /**
     * These view fields are assigned by ReportIllegalActivity_ViewBinding, so they must stay
     * non-private and keep their layout ids.
     */
    LinearLayout rl_add_bottom;
    LinearLayout ll_select_images;
    EditText et_add_input;
    ImageView iv_add_icon;
    EditText et_report_phone;
    EditText et_report_email;
    /**
     * Paths of all images picked so far, in pick order; null until the first successful pick, and
     * replaced by a larger array on each later pick.
     */
    private String[] mImages;
    /**
     * Second thumbnail row, created once in initView and reused; it is only attached when more
     * than four images are selected.
     */
    private LinearLayout addLinearLayout;
    private ReportIllegalParam.ReportChannel mReportChannel;
    private String mOtherUserId;
    private String mDynamicId;
    /**
     * Its absolute path is appended to mImages when a result arrives with
     * REQUEST_CODE_CHOOSE_CAMERA.
     */
    private File currentImageSaveFile;

    @Override
    protected void initView() {
        setLeftText("取消");
        setRightText("完成");
        getTv_base_leftText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getTv_base_rightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new presenter is built on each tap, with this activity as its view; the
                // getters below supply the text, images, phone and email through that view
                // interface.
                new ReportIllegalPresenterImpl(ReportIllegalActivity.this)
                        .uploadReport(mReportChannel, mOtherUserId, mDynamicId);
            }
        });

        addLinearLayout = new LinearLayout(this);

    }

    @Override
    protected void initData() {
        // Falls back to -1 when the extra is absent; getReportChannel then maps that value.
        int reportChannelValue = getIntent().getIntExtra(EXTRA_REPORTCHANNEL, -1);
        mOtherUserId = getIntent().getStringExtra(ReportIllegalActivity.EXTRA_USERID);
        mReportChannel = ReportIllegalParam.ReportChannel.getReportChannel(reportChannelValue);
        setCenterText(mReportChannel.desc);
        // For every other channel mDynamicId stays null and is passed to uploadReport as null.
        if (mReportChannel == ReportIllegalParam.ReportChannel.DynamicReport) { // 如果是动态举报
            mDynamicId = getIntent().getStringExtra(ReportIllegalActivity.EXTRA_DYNAMICID);
        }
    }

    /**
     * Only R.id.iv_add_icon is routed here, by the generated binding; other ids fall through to
     * default.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_icon:
                choosePicture();
                break;
            default:
                break;
        }
    }

    private void choosePicture() {
        // Requests both storage permissions first; the picker only opens once they are granted.
        AndPermission.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(new com.yanzhenjie.permission.Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        LogUtil.e(TAG, "onGranted:" + permissions);
                        // Up to nine images per pick, with numbered selection; the chosen paths
                        // come back in onActivityResult under REQUEST_CODE_CHOOSE_IMAGE.
                        Matisse.from(ReportIllegalActivity.this)
                                .choose(MimeType.ofImage())
                                .countable(true)
                                .maxSelectable(9)
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .thumbnailScale(0.85f)
                                .theme(R.style.Matisse_Zhihu)
                                .imageEngine(new GlideEngine())
                                .forResult(REQUEST_CODE_CHOOSE_IMAGE);
                    }
                })
                .onDenied(new com.yanzhenjie.permission.Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        LogUtil.e(TAG, "onDenied:" + permissions);
                        ToastUtil.showToast(ResourcesUtil.getString(R.string.nopermission_storage_tips));
                        // When the user has permanently refused, the system will not ask again, so
                        // the app settings screen is opened instead.
                        if (AndPermission.hasAlwaysDeniedPermission(ReportIllegalActivity.this, permissions)) {
                            AndPermission.permissionSetting(ReportIllegalActivity.this).execute();
                            ToastUtil.showToast(ResourcesUtil.getString(R.string.nopermission_storage_to_setting));
                        }
                    }
                })
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "requestCode:" + requestCode + ",resultCode:" + resultCode);

        // Cancelled or failed results (resultCode other than RESULT_OK) leave mImages and the
        // layout unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_IMAGE) {
            if (data != null) {
                LogUtil.e(TAG, "data:" + Matisse.obtainPathResult(data));

                List<String> resultPath = Matisse.obtainPathResult(data);
                if (resultPath != null && resultPath.size() > 0) {
                    String[] images = new String[resultPath.size()];
                    resultPath.toArray(images);
                    if (mImages == null) {
                        mImages = images;
                    } else {
                        // New picks are appended after earlier ones, e.g. 2 existing plus 3 new
                        // gives a 5-element array with the new paths at indices 2 to 4.
                        String[] tmps = new String[mImages.length + resultPath.size()];
                        System.arraycopy(mImages, 0, tmps, 0, mImages.length);
                        System.arraycopy(images, 0, tmps, mImages.length, images.length);
                        mImages = tmps;
                    }
                    displayImage(mImages);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_CAMERA) {
            if (mImages == null) {
                mImages = new String[1];
                mImages[0] = currentImageSaveFile.getAbsolutePath();
            } else {
                String[] newImages = new String[mImages.length + 1];
                System.arraycopy(mImages, 0, newImages, 0, mImages.length);
                newImages[newImages.length - 1] = currentImageSaveFile.getAbsolutePath();
                mImages = newImages;
            }
            displayImage(mImages);
        }
    }

    /**
     * The parameter shadows the field of the same name, and callers pass the field. The width and
     * height come from dimension resources and are converted to pixels.
     */
    private void displayImage(String[] mImages) {
        int imgWH = (int) getResources().getDimension(R.dimen.x192);
        int margin = (int) getResources().getDimension(R.dimen.x12);
        // Any selected image turns the right "完成" text black and makes it clickable.
        if (mImages.length > 0) {
            getTv_base_rightText().setTextColor(Color.parseColor("#000000"));
            getTv_base_rightText().setClickable(true);
        }
        if (mImages.length > 0 && mImages.length <= 4) {
            // Both containers are emptied first because a view can have only one parent; this
            // detaches iv_add_icon and ll_select_images so they can be added again below.
            ll_select_images.removeAllViews();
            rl_add_bottom.removeAllViews();

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgWH, imgWH);
            final int count = mImages.length;
            for (int i = 0; i < count; i++) {
                Log.i(TAG, "images:" + mImages[i]);
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (i > 0) {
                    params.setMargins(0, 0, margin, 0);
                }
                x.image().bind(imageView, mImages[i]);
                ll_select_images.addView(imageView, params);
            }

            // The add icon is appended after the thumbnails, so it always ends the last row.
            ll_select_images.addView(iv_add_icon);
            rl_add_bottom.addView(ll_select_images);
        } else if (mImages.length > 4) {
            // More than four images: the first five go into ll_select_images and the rest into
            // addLinearLayout, which sits below with a top margin.
            addLinearLayout.removeAllViews();
            ll_select_images.removeAllViews();
            rl_add_bottom.removeAllViews();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgWH, imgWH);
            // first row holds the first five images, the rest go into a second row
            for (int i = 0; i < 5; i++) {
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (i > 0) {
                    params.setMargins(0, 0, margin, 0);
                }
                x.image().bind(imageView, mImages[i]);
                ll_select_images.addView(imageView, params);
            }
            rl_add_bottom.addView(ll_select_images);

            addLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams lparams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lparams2.setMargins(0, margin, 0, 0);
            // For example, 7 images give 2 second-row thumbnails, bound from indices 5 and 6. With
            // exactly 5, this row holds only the add icon.
            final int secondRowCount = mImages.length - 5;
            for (int i = 0; i < secondRowCount; i++) {
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (i > 0) {
                    params.setMargins(0, 0, margin, 0);
                }
                x.image().bind(imageView, mImages[i + 5]);
                addLinearLayout.addView(imageView, params);
            }
            addLinearLayout.addView(iv_add_icon);
            rl_add_bottom.addView(addLinearLayout, lparams2);
        }
    }

    @Override
    public void reportSuccess() {
        // The title is the channel description followed by "成功", and the dialog's button closes
        // this screen.
        new ChooseAlertDialogUtil(this).showSendSuccessAlertDialog(mReportChannel.desc + "成功", "我们会" +
                "尽快处理您反馈的内容，谢谢对我们的支持", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public String getInputContent() {
        return et_add_input.getText().toString();
    }

    @Override
    public String[] getSelectImages() {
        // Returns null when no image has been picked yet.
        return mImages;
    }

    @Override
    public String getInputPhone() {
        return et_report_phone.getText().toString();
    }

    @Override
    public String getInputEmail() {
        return et_report_email.getText().toString();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_report_illegal;
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showProgress() {
        // Shows a blocking progress dialog while the presenter submits; hideProgress dismisses it.
        DialogUtil.showDialog("正在提交数据", this);
    }

    @Override
    public void hideProgress() {
        DialogUtil.hideDialog(this);
    }

}
