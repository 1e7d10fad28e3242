/*
 * Builds server and H5 addresses. Every call reads the saved Apk again through ApkUtil, so a newly
 * saved configuration counts from the next call. When there is no Apk or its field is empty, the
 * string resource is used. Page links append a fixed file name to the H5 base, and image paths are
 * joined to the server base.
 */
package com.dordavia.bixin.util;

import android.text.TextUtils;

import com.dordavia.bixin.R;
import com.dordavia.bixin.bean.Apk;

/**
 * 服务器和 H5 页面地址。配置（Apk）里给了地址时用配置的，否则用 base_url / base_h5_url 的设置
 */
public class UrlUtil {

    public static String getBaseUrl() {
        Apk apk = ApkUtil.getApkFromSP();
        if (apk != null && !TextUtils.isEmpty(apk.getBaseUrl())) {
            return apk.getBaseUrl();
        }
        return ResourcesUtil.getString(R.string.base_url);
    }

    public static String getBaseH5Url() {
        Apk apk = ApkUtil.getApkFromSP();
        if (apk != null && !TextUtils.isEmpty(apk.getBaseH5Url())) {
            return apk.getBaseH5Url();
        }
        return ResourcesUtil.getString(R.string.base_h5_url);
    }

    /**
     * 服务器返回的图片是相对路径时补全为完整地址
     */
    public static String getWholeImageUrl(String url) {
        if (url.startsWith("http")) {
            return url;
        }
        return getBaseUrl() + url;
    }

    public static String getAboutUsUrl() {
        return getBaseH5Url() + "aboutus.html";
    }

    public static String getUserAgreementUrl() {
        return getBaseH5Url() + "agreement.html";
    }

    public static String getPrivacyUrl() {
        return getBaseH5Url() + "privacy.html";
    }

    public static String getHelpListUrl() {
        return getBaseH5Url() + "help.html";
    }
}
