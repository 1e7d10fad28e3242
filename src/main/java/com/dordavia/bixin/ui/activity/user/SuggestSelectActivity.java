/*
 * Help and feedback menu: one entry opens the help list page in a web screen, one opens
 * ReportIllegalActivity on the suggestion channel, and one shows a customer service dialog. The
 * menu items' clicks reach onClick through the generated view binding.
 */
package com.dordavia.bixin.ui.activity.user;

import android.os.Bundle;
import android.view.View;

import com.dordavia.bixin.R;
import com.dordavia.bixin.common.BaseActivity;
import com.dordavia.bixin.http.parm.ReportIllegalParam;
import com.dordavia.bixin.util.ChooseAlertDialogUtil;
import com.dordavia.bixin.util.IntentUtils;
import com.dordavia.bixin.util.UrlUtil;

/**
 * 类描述：意见反馈选择
 */
public class SuggestSelectActivity extends BaseActivity {

    @Override
    protected void initView() {
        setCenterText("帮助与反馈");
        setLeftImage(R.drawable.back_normal);
        getIv_base_leftimage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Called by SuggestSelectActivity_ViewBinding for the three menu rows; other ids do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select_breakdown:
                IntentUtils.showH5Activity(this, UrlUtil.getHelpListUrl());
                break;
            case R.id.ll_select_suggest:
                // ReportIllegalActivity reads this int in initData to choose its channel and
                // title.
                Bundle bundle = new Bundle();
                bundle.putInt(ReportIllegalActivity.EXTRA_REPORTCHANNEL,
                        ReportIllegalParam.ReportChannel.Suggestion.value);
                IntentUtils.showActivity(this, ReportIllegalActivity.class, bundle);
                // This menu closes once the report screen starts, so going back from the report
                // skips it.
                finish();
                break;
            case R.id.ll_select_chat:
                new ChooseAlertDialogUtil(this).showCustomerServiceAlertDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_suggect_select;
    }
}
