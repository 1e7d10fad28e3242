/*
 * Holds one app-configuration record: the download URL and version codes, forced-update settings,
 * contact and sharing details, ad switches, base URLs and feature flags. It extends BmobObject, so
 * it carries whatever that SDK's object base provides, and adds only plain getters and setters
 * with no checks or conversions. Some flags are Strings while others are primitive booleans, so
 * each must be read the way its type demands. toString prints most of the fields for logging.
 */
package com.dordavia.bixin.bean;

import cn.bmob.v3.BmobObject;

public class Apk extends BmobObject {
    private String apkUrl;
    /**
     * Version codes are kept as text, so a comparison needs parsing first: compared as strings,
     * "10" sorts before "9".
     */
    private String versionCode;
    private String minForceVersionCode;//强制更新最小版本
    /**
     * Primitive, so it reads false until set; its getter is isForceWhenUpdate and its setter is
     * setForceWhenUpdate, without the is prefix.
     */
    private boolean isForceWhenUpdate;
    private String qqContactInfo;//QQ客服
    private String kefuQQContactInfo;//客服QQ群
    private String weixinContactInfo;
    private String weixinGZHContactInfo;//微信公众号
    private String phoneContactInfo;//客服电话
    private String qrCode;//分享二维码
    private String platform;
    private String updateDescription;//更新说明
    private String addContentFree;
    /**
     * Primitive boolean read by isShowXiaoMiAd; it is separate from the String isOpenXiaoMiAD
     * below, and nothing here keeps the two in step.
     */
    private boolean isShowXiaoMiAd;
    private String isOpenXiaoMiAD;//平台方面控制小米广告是否展现
    private String shareContent;//分享Dialog文字内容
    private String shareIconUrl;//分享Dialog显示头像图标
    private String shareDownloadUrl;//分享时候下载链接
    private String baseUrl;
    private String baseH5Url;
    /**
     * Kept as a String rather than a boolean, so its on and off values are whatever text the
     * stored record holds.
     */
    private String isAllowIMSendImg;//IM 发送图片
    private boolean isCertificationNeed;//认证是否需要 true 需要


    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * Returns false until setForceWhenUpdate(true) is called, since the primitive field starts at
     * false.
     */
    public boolean isForceWhenUpdate() {
        return isForceWhenUpdate;
    }

    public void setForceWhenUpdate(boolean forceWhenUpdate) {
        isForceWhenUpdate = forceWhenUpdate;
    }

    public String getQqContactInfo() {
        return qqContactInfo;
    }

    public void setQqContactInfo(String qqContactInfo) {
        this.qqContactInfo = qqContactInfo;
    }

    public String getWeixinContactInfo() {
        return weixinContactInfo;
    }

    public void setWeixinContactInfo(String weixinContactInfo) {
        this.weixinContactInfo = weixinContactInfo;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getWeixinGZHContactInfo() {
        return weixinGZHContactInfo;
    }

    public void setWeixinGZHContactInfo(String weixinGZHContactInfo) {
        this.weixinGZHContactInfo = weixinGZHContactInfo;
    }

    public String getUpdateDescription() {
        return updateDescription;
    }

    public void setUpdateDescription(String updateDescription) {
        this.updateDescription = updateDescription;
    }

    /**
     * Paired with setShowXiaoMiAd further down, which is the only way this class changes the
     * value.
     */
    public boolean isShowXiaoMiAd() {
        return isShowXiaoMiAd;
    }

    public String getIsOpenXiaoMiAD() {
        return isOpenXiaoMiAD;
    }

    public void setIsOpenXiaoMiAD(String isOpenXiaoMiAD) {
        this.isOpenXiaoMiAD = isOpenXiaoMiAD;
    }

    public void setShowXiaoMiAd(boolean isShowXiaoMiAd) {
        this.isShowXiaoMiAd = isShowXiaoMiAd;
    }

    public String getShareIconUrl() {
        return shareIconUrl;
    }

    public void setShareIconUrl(String shareIconUrl) {
        this.shareIconUrl = shareIconUrl;
    }

    public String getShareDownloadUrl() {
        return shareDownloadUrl;
    }

    public void setShareDownloadUrl(String shareDownloadUrl) {
        this.shareDownloadUrl = shareDownloadUrl;
    }

    public String getAddContentFree() {
        return addContentFree;
    }

    public void setAddContentFree(String addContentFree) {
        this.addContentFree = addContentFree;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getKefuQQContactInfo() {
        return kefuQQContactInfo;
    }

    public void setKefuQQContactInfo(String kefuQQContactInfo) {
        this.kefuQQContactInfo = kefuQQContactInfo;
    }

    public String getPhoneContactInfo() {
        return phoneContactInfo;
    }

    public void setPhoneContactInfo(String phoneContactInfo) {
        this.phoneContactInfo = phoneContactInfo;
    }

    public String getMinForceVersionCode() {
        return minForceVersionCode;
    }

    public void setMinForceVersionCode(String minForceVersionCode) {
        this.minForceVersionCode = minForceVersionCode;
    }

    /**
     * Returns false when the flag was never set, because the backing field is primitive.
     */
    public boolean isCertificationNeed() {
        return isCertificationNeed;
    }

    public void setCertificationNeed(boolean certificationNeed) {
        isCertificationNeed = certificationNeed;
    }

    @Override
    public String toString() {
        // Leaves out baseUrl, baseH5Url, isAllowIMSendImg and isCertificationNeed, so logs built
        // from it don't show those four fields.
        return "Apk{" +
                "apkUrl='" + apkUrl + '\'' +
                ", versionCode='" + versionCode + '\'' +
                ", minForceVersionCode='" + minForceVersionCode + '\'' +
                ", isForceWhenUpdate=" + isForceWhenUpdate +
                ", qqContactInfo='" + qqContactInfo + '\'' +
                ", kefuQQContactInfo='" + kefuQQContactInfo + '\'' +
                ", weixinContactInfo='" + weixinContactInfo + '\'' +
                ", weixinGZHContactInfo='" + weixinGZHContactInfo + '\'' +
                ", phoneContactInfo='" + phoneContactInfo + '\'' +
                ", qrCode='" + qrCode + '\'' +
                ", platform='" + platform + '\'' +
                ", updateDescription='" + updateDescription + '\'' +
                ", addContentFree='" + addContentFree + '\'' +
                ", isShowXiaoMiAd=" + isShowXiaoMiAd +
                ", isOpenXiaoMiAD='" + isOpenXiaoMiAD + '\'' +
                ", shareContent='" + shareContent + '\'' +
                ", shareIconUrl='" + shareIconUrl + '\'' +
                ", shareDownloadUrl='" + shareDownloadUrl + '\'' +
                '}';
    }

    /**
     * Non-static inner class, so creating one needs an enclosing Apk instance, as in apk.new
     * AdConfig(). All four switches start true, and no field in Apk holds an AdConfig.
     */
    public class AdConfig {
        public boolean isStartScreenOpen = true;
        public boolean isBannerOpen = true;
        public boolean isCloseScreenOpen = true;
        public boolean isInfoStreamOpen = true;

        @Override
        public String toString() {
            return "AdConfig{" +
                    "isStartScreenOpen=" + isStartScreenOpen +
                    ", isBannerOpen=" + isBannerOpen +
                    ", isCloseScreenOpen=" + isCloseScreenOpen +
                    ", isInfoStreamOpen=" + isInfoStreamOpen +
                    '}';
        }
    }

    /**
     * baseUrl and baseH5Url are stored and returned exactly as given, with no trimming or
     * trailing-slash handling.
     */
    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseH5Url() {
        return baseH5Url;
    }

    public void setBaseH5Url(String baseH5Url) {
        this.baseH5Url = baseH5Url;
    }

    public String getIsAllowIMSendImg() {
        return isAllowIMSendImg;
    }

    public void setIsAllowIMSendImg(String isAllowIMSendImg) {
        this.isAllowIMSendImg = isAllowIMSendImg;
    }
}
