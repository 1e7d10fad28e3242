package com.mob;

import android.util.Log;

/**
 * Stand-in for the Mob consent SDK (not served): it has no server here, so the user's answer to
 * the privacy policy goes to the log.
 */
public class MobSDK {

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        Log.i("MobSDK", "submitPolicyGrantResult:" + granted);
    }
}
