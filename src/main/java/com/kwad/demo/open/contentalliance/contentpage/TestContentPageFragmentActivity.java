/*
 * Shows TestContentPageFragment on its own screen. It reads the position id from the intent
 * extras, creates the fragment with that id and puts it into the container. It keeps a reference
 * to the fragment so that back presses reach the fragment first.
 */
package com.kwad.demo.open.contentalliance.contentpage;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.kwad.demo.R;
import com.kwad.demo.open.contentalliance.base.TestBaseActivity;
import com.kwad.demo.open.contentalliance.base.TestBaseFragment;
import com.kwad.demo.open.utils.AppImmersiveUtils;

/**
 * 单独的页面调起快手联盟内容页时，调用此类
 */

public class TestContentPageFragmentActivity extends TestBaseActivity {
  /**
   * Read with the fragment's KEY_POS_ID; stays 0 when the intent carries no extras.
   */
  private long mPosId;
  private TestBaseFragment mFragment;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppImmersiveUtils.startImmersiveMode(this, Color.TRANSPARENT, isDarkImmersiveMode());
    handleIntent();
    show();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_test_single_fragment;
  }

  @Override
  public void onBackPressed() {
    // The activity handles the press itself only when the fragment reports that it did not consume
    // it.
    if (mFragment != null) {
      if (mFragment.onBackPressed()) {
        return;
      }
    }
    super.onBackPressed();
  }

  private void handleIntent() {
    Bundle bundle = getIntent().getExtras();
    if (bundle == null) {
      return;
    }
    mPosId = bundle.getLong(TestContentPageFragment.KEY_POS_ID);
  }

  public void show() {
    mFragment = TestContentPageFragment.newInstance(mPosId);
    getSupportFragmentManager().beginTransaction()
            .replace(R.id.test_fragment_container, mFragment).commitAllowingStateLoss();
  }
}
