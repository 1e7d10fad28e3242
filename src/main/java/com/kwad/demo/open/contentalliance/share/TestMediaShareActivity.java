/*
 * Shows a shared item. launch packs the position id and the serializable KsShareData into the
 * intent, and onCreate reads both back out. It prints the id through a formatted string, then the
 * item's description and link.
 */
package com.kwad.demo.open.contentalliance.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.kwad.demo.R;

/**
 * 媒体分享页: shows the item a content page shared, with the position id it was shared from.
 */
public class TestMediaShareActivity extends FragmentActivity {
    private static final String KEY_POS_ID = "KEY_POS_ID";
    private static final String KEY_SHARE_DATA = "KEY_SHARE_DATA";

    public static void launch(Context context, long posId, KsShareData shareData) {
        Intent intent = new Intent(context, TestMediaShareActivity.class);
        intent.putExtra(KEY_POS_ID, posId);
        // KsShareData is Serializable, so it travels inside the intent and onCreate gets its own
        // copy back.
        intent.putExtra(KEY_SHARE_DATA, shareData);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_activity_media_share);
        findViewById(R.id.ksad_main_left_back_btn).setOnClickListener(v -> finish());
        // Null when the screen was started without this extra; the cast needs a KsShareData.
        KsShareData shareData = (KsShareData) getIntent().getSerializableExtra(KEY_SHARE_DATA);
        ((TextView) findViewById(R.id.test_share_pos_id)).setText(
                getString(R.string.test_share_pos_id, getIntent().getLongExtra(KEY_POS_ID, 0)));
        // Without share data, the description and link views keep their layout text, while the
        // position id shows 0.
        if (shareData != null) {
            ((TextView) findViewById(R.id.test_share_desc)).setText(shareData.videoDesc);
            ((TextView) findViewById(R.id.test_share_url)).setText(shareData.mediaShareUrl);
        }
    }
}
