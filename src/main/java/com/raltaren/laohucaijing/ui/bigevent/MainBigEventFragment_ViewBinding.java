/*
 * Binds MainBigEventFragment's annotated fields and click handler to views found in a source view.
 * The constructor assigns each required view by id and wires a debouncing click listener to
 * onClickView. unbind reverses this, nulling the fields and detaching the listener.
 */
package com.raltaren.laohucaijing.ui.bigevent;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.commonlibrary.widget.tablayout.SlidingTabLayout;
import com.raltaren.laohucaijing.R;

public class MainBigEventFragment_ViewBinding implements Unbinder {
  private MainBigEventFragment target;

  private View clickView;

  @UiThread
  public MainBigEventFragment_ViewBinding(final MainBigEventFragment target, View source) {
    this.target = target;

    target.tabLayoutBigEvent = Utils.findRequiredViewAsType(source, R.id.tab_layout_big_event, "field 'tabLayoutBigEvent'", SlidingTabLayout.class);
    target.viewpagerBigEvent = Utils.findRequiredViewAsType(source, R.id.viewpager_big_event, "field 'viewpagerBigEvent'", ViewPager.class);
    target.include_search = Utils.findRequiredViewAsType(source, R.id.include_search_out, "field 'include_search'", LinearLayout.class);
    target.lin_search = Utils.findRequiredViewAsType(source, R.id.lin_search, "field 'lin_search'", LinearLayout.class);
    View view;
    // A required lookup throws if the id is absent from the source view, so the layout must
    // contain it.
    view = Utils.findRequiredView(source, 2131362223, "method 'onClickView'");
    clickView = view;
    // The debouncing listener suppresses clicks that arrive in quick succession before forwarding
    // to onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainBigEventFragment target = this.target;
    // A second unbind call throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutBigEvent = null;
    target.viewpagerBigEvent = null;
    target.include_search = null;
    target.lin_search = null;

    // Detaching the listener removes the view's reference to the fragment through the anonymous
    // click listener.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
