package com.kwad.demo.open.contentalliance.share;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * 分享数据: the string a content page hands to its share listener. When it is the page's JSON, its
 * description and link are read out; otherwise the whole string is the description.
 */
public class KsShareData implements Serializable {
    public String videoDesc;
    public String mediaShareUrl;

    public KsShareData(String shareData) {
        videoDesc = shareData;
        try {
            JSONObject json = new JSONObject(shareData);
            videoDesc = json.optString("videoDesc");
            mediaShareUrl = json.optString("mediaShareUrl");
        } catch (JSONException e) {
            // not JSON: shown as it is
        }
    }
}
