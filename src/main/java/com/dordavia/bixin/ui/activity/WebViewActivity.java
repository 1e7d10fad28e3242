/*
 * Shows a web page inside the app: the URL comes from the EXTRA_URL intent extra, and the page's
 * own title is copied into the shared title bar as soon as the page reports it.
 */
package com.dordavia.bixin.ui.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dordavia.bixin.R;
import com.dordavia.bixin.common.BaseActivity;

/**
 * 显示 H5 页面，标题取网页的标题
 */
public class WebViewActivity extends BaseActivity {
    /**
     * Callers put the page address under this key; without it the page loads a null URL.
     */
    public static final String EXTRA_URL = "extra_url";

    private WebView wv_web_content;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        setLeftImage(R.drawable.back_normal);
        getIv_base_leftimage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        wv_web_content = findViewById(R.id.wv_web_content);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        wv_web_content.setWebViewClient(new WebViewClient());
        wv_web_content.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Called again whenever the loaded page reports a new title, so the bar follows
                // navigation.
                setCenterText(title);
            }
        });
    }

    @Override
    protected void initData() {
        // Loaded in initData, which runs after initView has configured both clients.
        wv_web_content.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
