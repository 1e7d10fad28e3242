/*
 * Starts an activity for a result from the fields of an ActivityStartParam. mActivity and
 * mTargetActivityCls are required. Extras are optional. With a source view, the transition scales
 * up from that view's rectangle; without one, the options stay null and the default transition is
 * used.
 */
package com.kwad.demo.open.contentalliance.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

/**
 * Starts an activity for a result; with a source view, the new screen grows out of that view.
 */
public class StartActivityUtils {

    public static class ActivityStartParam {
        public Activity mActivity;
        public Class<? extends Activity> mTargetActivityCls;
        public View mSourceView;
        public Bundle mExtraParams;
    }

    public static void startActivityForResult(int requestCode, ActivityStartParam param) {
        Intent intent = new Intent(param.mActivity, param.mTargetActivityCls);
        if (param.mExtraParams != null) {
            intent.putExtras(param.mExtraParams);
        }
        Bundle options = null;
        if (param.mSourceView != null) {
            View view = param.mSourceView;
            // The start rectangle is the whole view: offset (0, 0), size equal to its width and
            // height.
            options = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight())
                    .toBundle();
        }
        // ActivityCompat passes the options only where the platform supports them.
        ActivityCompat.startActivityForResult(param.mActivity, intent, requestCode, options);
    }
}
