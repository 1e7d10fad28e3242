/*
 * Base for every page: it sets a shared layout holding a title bar and a content frame, inflates
 * the subclass layout into that frame, binds ButterKnife, then runs initView followed by initData.
 * Subclasses supply the layout id and fill the title bar through the protected setters, or through
 * the getters when they need to attach click listeners. Every helper uses views looked up in
 * onCreate, so none of them may be called before super.onCreate has run.
 */
package com.dordavia.bixin.common;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordavia.bixin.R;

import butterknife.ButterKnife;

/**
 * 所有页面的基类：统一的标题栏（左图、左文字、中间标题、右文字），子类的布局放在标题栏下面
 */
public abstract class BaseActivity extends AppCompatActivity {

    private View rl_base_head;
    private ImageView iv_base_leftimage;
    private TextView tv_base_leftText;
    private TextView tv_base_centerText;
    private TextView tv_base_rightText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout must be set first, because the title-bar views and the content frame
        // below are looked up in it.
        setContentView(R.layout.activity_base);
        rl_base_head = findViewById(R.id.rl_base_head);
        iv_base_leftimage = findViewById(R.id.iv_base_leftimage);
        tv_base_leftText = findViewById(R.id.tv_base_leftText);
        tv_base_centerText = findViewById(R.id.tv_base_centerText);
        tv_base_rightText = findViewById(R.id.tv_base_rightText);
        ViewGroup content = findViewById(R.id.fl_base_content);
        // attachToRoot is true, so the subclass views become children of fl_base_content and
        // findViewById from the activity reaches them.
        getLayoutInflater().inflate(attachLayoutRes(), content, true);
        // 布局设置好之后再绑定，生成的 *_ViewBinding 才能找到控件
        ButterKnife.bind(this);
        // initView runs before initData, so views found in initView (for example the ViewPager in
        // LookupPictureActivity) are ready when initData fills them.
        initView();
        initData();
    }

    protected abstract int attachLayoutRes();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * 隐藏标题栏
     */
    protected void setHeadViewDisable() {
        // GONE rather than INVISIBLE, so the bar gives up its space and the content moves to the
        // top.
        rl_base_head.setVisibility(View.GONE);
    }

    protected void setLeftImage(int resId) {
        iv_base_leftimage.setImageResource(resId);
        // Visibility is set on every call, so a left image set here always shows whatever the
        // layout's initial state is.
        iv_base_leftimage.setVisibility(View.VISIBLE);
    }

    protected void setLeftText(String text) {
        tv_base_leftText.setText(text);
    }

    protected void setCenterText(String text) {
        tv_base_centerText.setText(text);
    }

    protected void setRightText(String text) {
        tv_base_rightText.setText(text);
    }

    /**
     * Exposed so subclasses can attach listeners; every back button shown here uses it to call
     * finish().
     */
    public ImageView getIv_base_leftimage() {
        return iv_base_leftimage;
    }

    public TextView getTv_base_leftText() {
        return tv_base_leftText;
    }

    public TextView getTv_base_rightText() {
        return tv_base_rightText;
    }
}
