/*
 * Each call builds a new OnekeyShare with title, text, image address and link, attaches the
 * caller's listener for the result, and shows the share panel in the given context.
 */
package com.dordavia.bixin.util;

import android.content.Context;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * 分享（ShareSDK 一键分享）
 */
public class ShareUtil {

    /**
     * 打开分享面板，结果回调给 listener
     */
    public static void share(Context context, String title, String desc, String iconUrl, String url,
                             PlatformActionListener listener) {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(title);
        oks.setText(desc);
        oks.setImageUrl(iconUrl);
        oks.setUrl(url);
        oks.setCallback(listener);
        oks.show(context);
    }
}
