/*
 * Shows one test tab: it inflates a layout, puts a fixed prefix plus the "content" argument into a
 * text view, and hides a share area at first. A caller later passes JSON to showShareData, which
 * reveals the share area, shows the "videoDesc" text and wires the share button. The button logs
 * the JSON and passes the click on to the caller's listener. The view fields are set in
 * onViewCreated, so showShareData depends on that having run first.
 */
package com.kwad.demo.open.contentalliance.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kwad.demo.R;

import org.json.JSONException;
import org.json.JSONObject;

public class TestTabItemFragment extends Fragment {
    private RelativeLayout layoutShareVideo;
    private ImageView ivShareVideoCover;
    private TextView tvShareVideoDesc;
    private Button btnShareVideo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_content_alliacnce_tab_item, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView textView = getView().findViewById(R.id.test_tab_item_content_text_view);
        layoutShareVideo = getView().findViewById(R.id.test_tab_item_share_content_layout);
        // The share area stays hidden until showShareData receives non-null JSON.
        layoutShareVideo.setVisibility(View.GONE);
        ivShareVideoCover = getView().findViewById(R.id.test_tab_item_share_content_first_frame);
        tvShareVideoDesc = getView().findViewById(R.id.test_tab_item_share_content_desc);
        btnShareVideo = getView().findViewById(R.id.test_tab_item_share_content_button);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing "content" key makes getString return null, so the text reads the prefix
            // followed by "null".
            String desc = "测试页面 " + bundle.getString("content");
            textView.setText(desc);
        }
    }

    /**
     * Called after onViewCreated, since it uses the fields set there. A null json changes nothing.
     * If "videoDesc" is missing, the area is already visible when the exception is printed, the
     * text keeps its old value, and the button is still wired.
     */
    public void showShareData(JSONObject json, View.OnClickListener listener) {
        if (json != null) {
            try {
                layoutShareVideo.setVisibility(View.VISIBLE);
                tvShareVideoDesc.setText(json.getString("videoDesc"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Each call replaces the previous click listener. A null listener leaves a button that
            // only logs.
            btnShareVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("TestTabItemFragment", "点击分享 >>" + json.toString());
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });
        }
    }
}
