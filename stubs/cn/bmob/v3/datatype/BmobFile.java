package cn.bmob.v3.datatype;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import cn.bmob.v3.http.BmobClient;
import cn.bmob.v3.listener.UpdateListener;

/**
 * Stand-in for the Bmob SDK's file (not served): a file the backend replacement stores, known by
 * its URL; delete removes it there.
 */
public class BmobFile {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void delete(final UpdateListener listener) {
        String path;
        try {
            path = "files?url=" + URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        BmobClient.request("DELETE", path, (result, e) -> listener.done(e));
    }
}
