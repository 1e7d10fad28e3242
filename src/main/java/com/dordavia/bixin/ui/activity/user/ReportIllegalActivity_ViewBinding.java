/*
 * Binds the ReportIllegalActivity view fields to their layout views by id and routes clicks on
 * iv_add_icon to the activity's onClick. unbind clears those fields and the listener, and it may
 * be called only once.
 */
package com.dordavia.bixin.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordavia.bixin.R;

public class ReportIllegalActivity_ViewBinding implements Unbinder {
  private ReportIllegalActivity target;

  private View viewAddIcon;

  public ReportIllegalActivity_ViewBinding(ReportIllegalActivity target) {
    // When no root view is given, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ReportIllegalActivity_ViewBinding(final ReportIllegalActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the id is missing from the layout or the view has the
    // wrong type, so layout and fields must stay in sync.
    target.rl_add_bottom = Utils.findRequiredViewAsType(source, R.id.rl_add_bottom, "field 'rl_add_bottom'", LinearLayout.class);
    target.ll_select_images = Utils.findRequiredViewAsType(source, R.id.ll_select_images, "field 'll_select_images'", LinearLayout.class);
    target.et_add_input = Utils.findRequiredViewAsType(source, R.id.et_add_input, "field 'et_add_input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_add_icon, "field 'iv_add_icon' and method 'onClick'");
    target.iv_add_icon = Utils.castView(view, R.id.iv_add_icon, "field 'iv_add_icon'", ImageView.class);
    // Kept so that unbind can remove the listener later.
    viewAddIcon = view;
    // The debouncing listener drops repeated taps that arrive before the current click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_report_phone = Utils.findRequiredViewAsType(source, R.id.et_report_phone, "field 'et_report_phone'", EditText.class);
    target.et_report_email = Utils.findRequiredViewAsType(source, R.id.et_report_email, "field 'et_report_email'", EditText.class);
  }

  @Override
  public void unbind() {
    ReportIllegalActivity target = this.target;
    // A second unbind call throws, because the target reference was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_add_bottom = null;
    target.ll_select_images = null;
    target.et_add_input = null;
    target.iv_add_icon = null;
    target.et_report_phone = null;
    target.et_report_email = null;

    // Removing the listener drops the anonymous class that holds a reference to the activity.
    viewAddIcon.setOnClickListener(null);
    viewAddIcon = null;
  }
}
