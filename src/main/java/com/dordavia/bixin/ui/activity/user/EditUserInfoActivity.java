/*
 * Shows the cached user's profile (avatar, nickname, city, birthday, phone, sex, WeChat, QQ,
 * bindings, real-name status) and lets each field be edited. initView wires one shared click
 * listener and reads a launch flag that switches the screen into a "complete your info" mode.
 * initData renders the cached user through showUserData. Edits go one of two ways. Text fields and
 * bindings open child screens whose results come back through onActivityResult and are re-read
 * from UserUtil. Avatar, sex, city and birthday use in-place pickers that update the label and
 * then pass a numeric field code plus value to the presenter's perEditCommitClick. editSuccess
 * re-renders and marks the result OK for the caller.
 */
package com.dordavia.bixin.ui.activity.user;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.dordavia.bixin.R;
import com.dordavia.bixin.app.MyApplication;
import com.dordavia.bixin.bean.User;
import com.dordavia.bixin.common.BaseActivity;
import com.dordavia.bixin.presenter.user.impl.ModifyUserInfoPresenterImpl;
import com.dordavia.bixin.ui.view.user.IModifyUserInfoView;
import com.dordavia.bixin.util.BitMapUtil;
import com.dordavia.bixin.util.ChooseAlertDialogUtil;
import com.dordavia.bixin.util.IntentUtils;
import com.dordavia.bixin.util.LogUtil;
import com.dordavia.bixin.util.ResourcesUtil;
import com.dordavia.bixin.util.ToastUtil;
import com.dordavia.bixin.util.UrlUtil;
import com.dordavia.bixin.util.UserUtil;
import com.dordavia.bixin.view.CircleImageView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.x;

/**
 * 用户基本信息的编辑，包括昵称
 * 所在地，
 * 生日，
 * 头像
 * 性别，
 * 绑定微信，手机
 * 更多资料（跳转）
 */
public class EditUserInfoActivity extends BaseActivity implements IModifyUserInfoView {

    /**
     * Log tag, used only for the permission-denied and date-selected log lines.
     */
    private static final String TAG = "EditUserInfoActivity";

    /**
     * Request codes keep results apart in onActivityResult. The single-field edit screen uses the
     * literal 110 rather than a constant, so any new code must avoid 0, 1, 110, 111 and 112.
     */
    private static final int REQUEST_CODE_CHOOSE_IMAGE = 0;
    private static final int REQUEST_CODE_ACTIVITY_MORE = 1;
    private static final int REQUEST_CODE_BIND_WEIXIN = 111;
    private static final int REQUEST_CODE_BIND_PHONE = 112;

    private TextView tv_personcenter_nickname;
    private TextView tv_personcenter_city;
    private TextView tv_personcenter_birthday;
    private TextView tv_personcenter_phone;
    private TextView tv_personcenter_sex;
    private TextView tv_personcenter_weixin;
    private TextView tv_personcenter_qq;
    private TextView tv_personcenter_bindwieixn;
    private TextView tv_personcenter_auth;
    private Button bt_data_complete;

    private CircleImageView iv_personcenter_iocn;

    /**
     * Holds the last birthday chosen in onDateSelected as a yyyy-MM-dd string, the same string
     * sent to the presenter.
     */
    private String upLoadbirthday;//上传到服务器的生日格式

    /**
     * Created in initView with this activity as its view; the complete button and every in-place
     * picker send their changes through it.
     */
    private ModifyUserInfoPresenterImpl mModifyUserInfoPresenter;

    /**
     * Read once from the launching intent and defaults to false. When true, it hides the back
     * arrow, phone binding and real-name rows, shows the complete button, keeps the existing city
     * from being shown and makes the back key show a toast instead of closing.
     */
    private boolean mIsNeedSupplyUserInfoKey;
    /**
     * Never read or written.
     */
    private boolean mIsSelectedIconImage;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_persion_data;
    }

    @Override
    protected void initView() {
        setLeftImage(R.drawable.back_normal);
        setCenterText("个人信息");


        // Finishes directly and skips judgeIsNextStep, which is fine only because this arrow is
        // hidden in supply mode.
        getIv_base_leftimage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        RelativeLayout persondataLayout = findViewById(R.id.rl_personcenter_persondata);
        RelativeLayout nicknameLayout = findViewById(R.id.rl_personcenter_nickname);
        RelativeLayout cityLayout = findViewById(R.id.rl_personcenter_city);
        RelativeLayout birthdayLayout = findViewById(R.id.rl_personcenter_birthday);
        RelativeLayout sexLayout = findViewById(R.id.rl_personcenter_sex);
        RelativeLayout weixinLayout = findViewById(R.id.rl_personcenter_weixin);
        RelativeLayout qqLayout = findViewById(R.id.rl_personcenter_qq);
        RelativeLayout bindWeixinLayout = findViewById(R.id.rl_personcenter_bindweixin);
        RelativeLayout bindPhoneLayout = findViewById(R.id.rl_personcenter_bindphone);
        RelativeLayout authLayout = findViewById(R.id.rl_personcenter_auth);

        bt_data_complete = findViewById(R.id.bt_data_complete);
        iv_personcenter_iocn = findViewById(R.id.iv_personcenter_iocn);
        tv_personcenter_nickname = findViewById(R.id.tv_personcenter_nickname);
        tv_personcenter_city = findViewById(R.id.tv_personcenter_city);
        tv_personcenter_birthday = findViewById(R.id.tv_personcenter_birthday);
        tv_personcenter_phone = findViewById(R.id.tv_personcenter_phone);
        tv_personcenter_sex = findViewById(R.id.tv_personcenter_sex);

        tv_personcenter_weixin = findViewById(R.id.tv_personcenter_weixin);
        tv_personcenter_qq = findViewById(R.id.tv_personcenter_qq);
        tv_personcenter_bindwieixn = findViewById(R.id.tv_personcenter_bindwieixn);
        tv_personcenter_auth = findViewById(R.id.tv_personcenter_auth);

        // A single listener instance serves every row and the complete button, dispatching on the
        // clicked view's id.
        MyOnClickListener listener = new MyOnClickListener();
        persondataLayout.setOnClickListener(listener);
        nicknameLayout.setOnClickListener(listener);
        cityLayout.setOnClickListener(listener);
        birthdayLayout.setOnClickListener(listener);
        sexLayout.setOnClickListener(listener);
        weixinLayout.setOnClickListener(listener);
        qqLayout.setOnClickListener(listener);
        bindWeixinLayout.setOnClickListener(listener);
        bindPhoneLayout.setOnClickListener(listener);
        authLayout.setOnClickListener(listener);
        bt_data_complete.setOnClickListener(listener);

        mModifyUserInfoPresenter = new ModifyUserInfoPresenterImpl(this);

        //判断是否需要不需要补充用户信息
        mIsNeedSupplyUserInfoKey = getIntent().getBooleanExtra(LoginActivity.isNeedSupplyUserInfoKey, false);
        // In supply mode the title changes to "完善信息" and no right text is set. Outside it, "更多"
        // appears as the entry to the extra-info screen.
        if (mIsNeedSupplyUserInfoKey) {
            bt_data_complete.setVisibility(View.VISIBLE);
            getIv_base_leftimage().setVisibility(View.GONE);
            bindPhoneLayout.setVisibility(View.GONE);
            authLayout.setVisibility(View.GONE);

            setCenterText("完善信息");
        } else {
            setRightText("更多");
        }

        // The listener is attached in both modes; in supply mode the right text is simply never
        // given content.
        getTv_base_rightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.showActivityForResult(EditUserInfoActivity.this, EditUserMoreInfoActivity.class, REQUEST_CODE_ACTIVITY_MORE);
            }
        });

    }


    @Override
    protected void initData() {
        // If there is no cached user, nothing is rendered and the labels keep their layout
        // defaults.
        User user = UserUtil.getUser();
        if (user != null) {
            showUserData(user);
        }

    }

    /**
     * Fills the labels from a User. Most fields are written only when non-empty, so an empty value
     * leaves the label's previous text; the phone is always written. Sex is set only for 1 or 2,
     * and the auth label always shows one of its two states.
     */
    private void showUserData(User user) {
        if (!TextUtils.isEmpty(user.getIconurl())) {
            //去掉url中多余的引号
            String iconUrl = user.getIconurl().replace("\"", "");
            x.image().bind(iv_personcenter_iocn, UrlUtil.getWholeImageUrl(iconUrl));
        }
        if (!TextUtils.isEmpty(user.getNickname())) {
            tv_personcenter_nickname.setText(user.getNickname());
        }
        // Pairs with the supply-mode flag, so the city row stays blank and the user picks a city
        // afresh.
        if (!TextUtils.isEmpty(user.getCity()) && !mIsNeedSupplyUserInfoKey) {
            //需要补充用户信息时不显示已有的城市
            tv_personcenter_city.setText(user.getCity());
        }
        if (!TextUtils.isEmpty(user.getBirthday())) {
            tv_personcenter_birthday.setText(user.getBirthday());
        }

        tv_personcenter_phone.setText(user.getPhone());
        if (user.getSex() == 1) {
            tv_personcenter_sex.setText("男");
        } else if (user.getSex() == 2) {
            tv_personcenter_sex.setText("女");
        }
        if (!TextUtils.isEmpty(user.getWeixin())) {
            tv_personcenter_weixin.setText(user.getWeixin());
        }
        if (!TextUtils.isEmpty(user.getQq())) {
            tv_personcenter_qq.setText(user.getQq());
        }
        if (!TextUtils.isEmpty(user.getWeixinid())) {
            // A non-empty weixinid marks WeChat as bound; the shown name comes from getWeixinName.
            tv_personcenter_bindwieixn.setText("已绑定(" + user.getWeixinName() + ")");
        }
        if (user.getIsIdCardReal() == 1) {
            tv_personcenter_auth.setText("已实名");
        } else {
            tv_personcenter_auth.setText("未实名");
        }
    }


    /**
     * Each branch either commits through the presenter, opens a picker, opens a child screen for a
     * result, or shows a toast when the field can no longer be changed.
     */
    class MyOnClickListener implements View.OnClickListener {
        /**
         * One Intent is reused for every single-field edit. Each branch overwrites both "type" and
         * "value" before launching, so extras from an earlier field never carry over.
         */
        Intent intent = new Intent(EditUserInfoActivity.this, ModifyPersionItemActivity.class);

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.bt_data_complete) {
                mModifyUserInfoPresenter.performCompleteClick(EditUserInfoActivity.this);
            } else if (id == R.id.rl_personcenter_persondata) {
                choosePicture();//弹出相册选取图片
            } else if (id == R.id.rl_personcenter_auth) {
                // Reads the cached user at click time, so a verification finished earlier in this
                // session already counts.
                if (UserUtil.getUser().getIsIdCardReal() == 1) {
                    ToastUtil.showToast("您已完成实名认证，不支持修改实名信息");
                } else {
                    IntentUtils.showActivity(EditUserInfoActivity.this, IdCardOCRVerifyActivity.class);//实名认证就不要传值了
                }
            } else if (id == R.id.rl_personcenter_nickname) {
                // Type 1 is sent with the nickname label's current text. The child screen answers
                // on request 110, handled in onActivityResult.
                intent.putExtra("type", 1);
                intent.putExtra("value", tv_personcenter_nickname.getText().toString());
                startActivityForResult(intent, 110);

            } else if (id == R.id.rl_personcenter_city) {
                showChooseAreaDialog();

            } else if (id == R.id.rl_personcenter_birthday) {
                chooseDate();

            } else if (id == R.id.rl_personcenter_sex) {
                showSexdialog();

            } else if (id == R.id.rl_personcenter_weixin) {
                // Same flow as the nickname row, with type 6 and the WeChat label's text.
                intent.putExtra("type", 6);
                intent.putExtra("value", tv_personcenter_weixin.getText().toString());
                startActivityForResult(intent, 110);

            } else if (id == R.id.rl_personcenter_bindweixin) {
                // Binding WeChat is allowed only while no weixinid is cached; the result
                // re-renders from UserUtil.
                if (!TextUtils.isEmpty(UserUtil.getUser().getWeixinid())) {
                    ToastUtil.showToast("微信已绑定，不支持修改绑定微信");
                } else {
                    IntentUtils.showActivityForResult(EditUserInfoActivity.this, BindWeixinActivity.class, REQUEST_CODE_BIND_WEIXIN);
                }

            } else if (id == R.id.rl_personcenter_bindphone) {
                // Binding a phone is allowed only when none is cached; changing an existing number
                // just shows a toast.
                if (TextUtils.isEmpty(UserUtil.getUser().getPhone())) {
                    IntentUtils.showActivityForResult(EditUserInfoActivity.this, EditUserPhoneActivity.class, REQUEST_CODE_BIND_PHONE);
                } else {
                    ToastUtil.showToast("暂不支持修改绑定手机号");
                }

            } else if (id == R.id.rl_personcenter_qq) {
                // Same flow as the nickname row, with type 7 and the QQ label's text.
                intent.putExtra("type", 7);
                intent.putExtra("value", tv_personcenter_qq.getText().toString());
                startActivityForResult(intent, 110);

            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result skips every branch, but super is still called below.
        if (resultCode == RESULT_OK) {
            if (requestCode == 110) { //资料修改
                // The child screen signals success with "Result_State". On true, the user is
                // re-read from UserUtil rather than taken from the result intent.
                boolean resultState = data.getBooleanExtra("Result_State", false);
                if (resultState) {
                    User user = UserUtil.getUser();
                    editSuccess(user);
                }
            } else if (requestCode == REQUEST_CODE_CHOOSE_IMAGE) {//选择本地图片上传

                // The picker allows one image, so only the first returned path is used.
                List<String> localImages = Matisse.obtainPathResult(data);
                if (localImages != null && localImages.size() > 0) {
                    // The local bitmap is shown as a preview before upload. The file path is then
                    // committed under field code 5.
                    Bitmap localImageBitmap = BitMapUtil.getLocalImageAdjustBitmap(
                            localImages.get(0), MyApplication.getInstance().getApplicationContext());
                    iv_personcenter_iocn.setImageBitmap(localImageBitmap);
                    mModifyUserInfoPresenter.perEditCommitClick(5, localImages.get(0));
                }

            } else if (requestCode == REQUEST_CODE_ACTIVITY_MORE) {//结果从更多的活动中回来
                // Passes OK up to this screen's caller so it knows data changed; nothing is
                // re-rendered here.
                setResult(RESULT_OK, getIntent());
            } else if (requestCode == REQUEST_CODE_BIND_WEIXIN) {//结果从绑定微信的活动中回来
                showUserData(UserUtil.getUser());
            } else if (requestCode == REQUEST_CODE_BIND_PHONE) {//结果从绑定手机的活动中回来
                showUserData(UserUtil.getUser());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }




    @Override
    public void editSuccess(User user) {
        showUserData(user);
        setResult(RESULT_OK, getIntent());

    }

    /**
     * Progress hooks of the view contract; this screen shows no progress indicator.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Invite codes are not used on this screen.
     */
    @Override
    public void generateInviteCodeSuccess(String inviteCode) {

    }

    /**
     * Works in two steps. First an in-app dialog explains why storage access is needed. Only after
     * "同意" are the runtime storage permissions requested, and the image picker opens only once
     * they are granted, answering on REQUEST_CODE_CHOOSE_IMAGE.
     */
    private void choosePicture() {
        ChooseAlertDialogUtil.showTipDialog(this, "软件想要申请以下权限",
                "申请您的'存储权限'，以便读取您本地的图片来上传头像", "同意", "拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //sdk 23以上需要动态申请SD卡权限
                        AndPermission.with(EditUserInfoActivity.this).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).onGranted(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                //链式调用（最精简写法）
                                Matisse.from(EditUserInfoActivity.this)
                                        .choose(MimeType.ofImage())
                                        .countable(true)
                                        .maxSelectable(1)
                                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                        .thumbnailScale(0.85f)
                                        .theme(R.style.Matisse_Zhihu)
                                        .imageEngine(new GlideEngine())
                                        .forResult(REQUEST_CODE_CHOOSE_IMAGE);
                            }
                        }).onDenied(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                //权限被拒绝
                                LogUtil.e(TAG, "onDenied:" + permissions);
                                ToastUtil.showToast(ResourcesUtil.getString(R.string.nopermission_storage_tips));
                                // When the denial is permanent, the system settings page is opened
                                // and a second toast points the user there.
                                if (AndPermission.hasAlwaysDeniedPermission(EditUserInfoActivity.this, permissions)) {
                                    AndPermission.permissionSetting(EditUserInfoActivity.this).execute();
                                    ToastUtil.showToast(ResourcesUtil.getString(R.string.nopermission_storage_to_setting));
                                }
                            }
                        }).start();
                    }
                });

    }


    /**
     * Choice 0 maps to sex 1 (男), any other choice to sex 2 (女). The new User only carries the
     * value, which is sent as the string "1" or "2" under field code 2. The label changes before
     * the commit.
     */
    public void showSexdialog() {
        final String[] items = {"男", "女"};
        // Passing -1 means no item is preselected, whatever sex is already stored.
        new AlertDialog.Builder(this).setTitle("选择").setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                User user = new User();
                user.setObjectId(UserUtil.getUser().getObjectId());
                if (which == 0) {
                    user.setSex(1);
                    tv_personcenter_sex.setText("男");
                } else {
                    user.setSex(2);
                    tv_personcenter_sex.setText("女");
                }
                dialog.cancel();

                mModifyUserInfoPresenter.perEditCommitClick(2, user.getSex() + "");
            }
        }).show();
    }


    /**
     * The wheels start at 广东省/深圳市/南山区 and show only province and city. Only the province wheel
     * wraps around.
     */
    private void showChooseAreaDialog() {
        CityPicker cityPicker = new CityPicker.Builder(this).textSize(14).title("地址选择")
                .titleBackgroundColor("#FFFFFF").confirTextColor("#696969").cancelTextColor("#696969")
                .province("广东省").city("深圳市").district("南山区").textColor(Color.parseColor("#000000"))
                .provinceCyclic(true).cityCyclic(false).districtCyclic(false).visibleItemsCount(7).itemPadding(10)
                .onlyShowProvinceAndCity(true).build();
        cityPicker.show();
        //监听方法，获取选择结果
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                String province = citySelected[0];
                String city = citySelected[1];
                String district = citySelected[3];
                // Trimmed province and city are joined by a single space, e.g. "广东省 深圳市". This one
                // string is both shown and committed under field code 4; the district is not part
                // of it.
                String citySelectedTV = province.trim() + " " + city.trim();

                //返回结果回调
                tv_personcenter_city.setText(citySelectedTV);
                mModifyUserInfoPresenter.perEditCommitClick(4, citySelectedTV);
            }
        });
    }


    /**
     * Opens a year-month-day wheel that starts 20 years before today. The allowed range runs from
     * 1970-01-23 to 1 February of the year 18 years ago, because Calendar months are zero-based,
     * so 1 means February.
     */
    public void chooseDate() {
        Calendar selectCalendar = Calendar.getInstance();// 生日选中的默认数值
        selectCalendar.set(Calendar.YEAR, selectCalendar.get(Calendar.YEAR) - 20);// 默认是20岁

        Calendar startCalendar = Calendar.getInstance();
        // Month 0 is January in Calendar, so this is 23 January 1970.
        startCalendar.set(1970, 0, 23);

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(endCalendar.get(Calendar.YEAR) - 18, 1, 1);// 18岁是结束

        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {// 选中事件回调
                onDateSelected(date);

            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setLabel("", "", "", // 单位
                "", "", "").isCenterLabel(false).setDividerColor(Color.DKGRAY).setContentSize(21)// 滚轮上下文字大小
                .setDate(selectCalendar).setRangDate(startCalendar, endCalendar).setDecorView(null).build();
        pvTime.show();
    }


    // 完成保存
    private void onDateSelected(Date date) {
        // The deprecated Date getters count years from 1900 (so 101 means 2001), months 0-11 and
        // days 1-31, so each is adjusted by hand.
        String birthday = (date.getYear() + 1900) + "";
        // Only calendar years are compared. For example, a 2015 date picked in 2024 gives 9, so it
        // is rejected and nothing is saved.
        if (new Date().getYear() - date.getYear() < 10) {
            ToastUtil.showToast("选择的年龄太小了，请重新选择");
            return;
        }
        // Month and day are zero-padded to two digits. For example, 5 March 2001 (getMonth 2,
        // getDate 5) becomes "2001-03-05", and October (getMonth 9) gives "10" without padding.
        birthday += "-" + (date.getMonth() < 9 ? "0" + (date.getMonth() + 1) : (date.getMonth() + 1) + ""); // 0-11
        birthday += "-" + (date.getDate() < 10 ? "0" + date.getDate() : date.getDate() + ""); // 1-31

        upLoadbirthday = birthday;

        LogUtil.e(TAG, "onDateSet:" + birthday);
        tv_personcenter_birthday.setText(birthday);
        // The formatted birthday is committed under field code 3 after the label is updated.
        mModifyUserInfoPresenter.perEditCommitClick(3, birthday);
    }


    /**
     * The back key always goes through judgeIsNextStep, so supply mode cannot be left this way.
     */
    @Override
    public void onBackPressed() {
        judgeIsNextStep();
    }

    /**
     * In supply mode only a toast is shown. Otherwise the screen finishes with whatever result was
     * set earlier, which is RESULT_OK after any successful edit.
     */
    private void judgeIsNextStep() {
        if (mIsNeedSupplyUserInfoKey) {
            ToastUtil.showToast("请先完善用户信息");
        } else {
            finish();
        }
    }

}
