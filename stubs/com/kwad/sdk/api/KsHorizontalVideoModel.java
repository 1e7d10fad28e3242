// Stand-in for the ad SDK's KsHorizontalVideoModel: one horizontal video of a loaded list; a
// click plays it (the stand-in says so in a toast).
package com.kwad.sdk.api;

import android.content.Context;
import android.widget.Toast;

public class KsHorizontalVideoModel {
    private final String mTitle;

    KsHorizontalVideoModel(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public void handleClick(Context context) {
        Toast.makeText(context, "播放：" + mTitle, Toast.LENGTH_SHORT).show();
    }
}
