/*
 * Attaches debounced click listeners to the three SuggestSelectActivity menu rows, each of which
 * calls the activity's onClick with the tapped view. It binds no fields; it only keeps the three
 * views so that unbind can detach their listeners once.
 */
package com.dordavia.bixin.ui.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordavia.bixin.R;

public class SuggestSelectActivity_ViewBinding implements Unbinder {
  private SuggestSelectActivity target;

  private View viewBreakdown;
  private View viewSuggest;
  private View viewChat;

  public SuggestSelectActivity_ViewBinding(SuggestSelectActivity target) {
    // Uses the window's decor view as the root when searching for the views.
    this(target, target.getWindow().getDecorView());
  }

  public SuggestSelectActivity_ViewBinding(final SuggestSelectActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the message names the onClick method it was
    // bound for.
    view = Utils.findRequiredView(source, R.id.ll_select_breakdown, "method 'onClick'");
    viewBreakdown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_suggest, "method 'onClick'");
    viewSuggest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_chat, "method 'onClick'");
    viewChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SuggestSelectActivity target = this.target;
    // Calling unbind a second time throws, since the target reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each listener releases the anonymous classes that hold the activity.
    viewBreakdown.setOnClickListener(null);
    viewBreakdown = null;
    viewSuggest.setOnClickListener(null);
    viewSuggest = null;
    viewChat.setOnClickListener(null);
    viewChat = null;
  }
}
