/*
 * Binds the splash_ad_container field of a SplashActivity to the view with that id, searching from
 * the window's decor view unless another source view is given. unbind clears the field again. A
 * second unbind throws IllegalStateException, because the first one sets target to null.
 */
package com.dordavia.bixin.ui.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordavia.bixin.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.splash_ad_container = Utils.findRequiredViewAsType(source, R.id.splash_ad_container, "field 'splash_ad_container'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splash_ad_container = null;
  }
}
