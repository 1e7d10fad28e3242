package cn.bmob.v3;

import android.content.Context;

/**
 * Stand-in for the Bmob SDK's entry (not served). Its calls go to the backend replacement
 * (backend.BackendServer) at the domain set by resetDomain.
 */
public class Bmob {
    private static String domain;
    private static String appId;

    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
    }

    public static void resetDomain(String url) {
        domain = url;
    }

    public static String getDomain() {
        return domain;
    }
}
