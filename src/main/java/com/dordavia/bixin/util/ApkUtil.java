/*
 * Keeps the app's remote configuration record and runs version checks. checkUpdate fetches the
 * newest Apk row from Bmob, caches it as JSON in shared preferences through saveApkToSP, and
 * compares its versionCode string with the installed version code. getApkFromSP reads that cache
 * back for other code, such as the customer-service dialog. When an update exists,
 * showUpdateDialog offers a download that opens the package URL through the system and hides the
 * dismiss option when the update is forced.
 */
package com.dordavia.bixin.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.dordavia.bixin.bean.Apk;

import java.util.List;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

/**
 * 应用配置（Apk 记录）和版本
 */
public class ApkUtil {
    private static final String TAG = "ApkUtil";
    private static final String SPKEY_APK = "SPKEY_apk";

    /**
     * Created lazily by the first getInstance call; only checkUpdate and showUpdateDialog need an
     * instance.
     */
    private static ApkUtil instance;

    public static ApkUtil getInstance() {
        if (instance == null) {
            instance = new ApkUtil();
        }
        return instance;
    }

    /**
     * 最近一次取到的配置，没有时为 null
     */
    public static Apk getApkFromSP() {
        String json = SPUtil.getStringValueFromSP(SPKEY_APK);
        // Missing or empty JSON gives null, which is the case before the first successful check.
        return TextUtils.isEmpty(json) ? null : GsonUtils.fromJson(json, Apk.class);
    }

    public static void saveApkToSP(Apk apk) {
        SPUtil.putStringValueToSP(SPKEY_APK, GsonUtils.toJson(apk));
    }

    /**
     * 从 Bmob 取最新的配置（Apk）并保存；版本号比当前的大就提示更新，低于最小强制版本或配置要求强制时不能取消
     *
     * @param isShowProgress  查询时是否显示进度框
     * @param isShowLatestTip 已是最新版本或查询失败时是否提示用户（用户手动检查时）
     */
    public void checkUpdate(final Activity activity, final boolean isShowProgress, final boolean isShowLatestTip) {
        if (isShowProgress) {
            DialogUtil.showDialog("正在检查更新", activity);
        }
        BmobQuery<Apk> query = new BmobQuery<>();
        // Sorting by createdAt in descending order with a limit of 1 returns only the newest
        // record.
        query.order("-createdAt");
        query.setLimit(1);
        query.findObjects(new FindListener<Apk>() {
            @Override
            public void done(List<Apk> list, BmobException e) {
                // The dialog is hidden before any branch, so it closes on failure as well as on
                // success.
                if (isShowProgress) {
                    DialogUtil.hideDialog(activity);
                }
                // An error, a null list and an empty table are all treated as failure; the toast
                // appears only for manual checks.
                if (e != null || list == null || list.isEmpty()) {
                    LogUtil.e(TAG, "checkUpdate:" + e);
                    if (isShowLatestTip) {
                        ToastUtil.showToast("检查更新失败，请稍后重试");
                    }
                    return;
                }
                Apk apk = list.get(0);
                // Cached even when no update is needed, so every successful check refreshes the
                // stored configuration.
                saveApkToSP(apk);
                // 版本号是字符串，按数字比较
                int versionCode = getVersionCode(activity);
                // Example: installed 12, server "15" and minimum force "13" gives a forced update
                // because 12 < 13. With a minimum of "10" and the force flag off, the same update
                // can be dismissed.
                if (versionCode < toNumber(apk.getVersionCode())) {
                    boolean isForce = apk.isForceWhenUpdate() || versionCode < toNumber(apk.getMinForceVersionCode());
                    showUpdateDialog(activity, apk, isForce);
                } else if (isShowLatestTip) {
                    ToastUtil.showToast("已是最新版本");
                }
            }
        });
    }

    /**
     * 更新说明和下载按钮，下载交给系统打开安装包地址；强制更新时没有取消
     */
    private void showUpdateDialog(final Activity activity, final Apk apk, boolean isForce) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("发现新版本")
                .setMessage(apk.getUpdateDescription())
                .setCancelable(!isForce)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the URL with ACTION_VIEW, which leaves the download and install to
                        // whichever app handles it.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apk.getApkUrl())));
                    }
                });
        // A forced update gets no negative button, and because it is not cancelable, neither back
        // nor a touch outside closes it.
        if (!isForce) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    public static String getVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        // Returns an empty string when the package info cannot be read.
        return packageInfo == null ? "" : packageInfo.versionName;
    }

    private static int getVersionCode(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        // Returns 0 when the package info cannot be read, which makes any positive server version
        // look newer.
        return packageInfo == null ? 0 : packageInfo.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, "getPackageInfo:" + e);
            return null;
        }
    }

    private static int toNumber(String versionCode) {
        // Null or blank strings count as 0; surrounding spaces are trimmed before parsing.
        return TextUtils.isEmpty(versionCode) ? 0 : Integer.parseInt(versionCode.trim());
    }
}
