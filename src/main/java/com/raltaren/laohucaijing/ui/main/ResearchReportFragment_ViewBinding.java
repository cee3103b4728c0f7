/*
 * Wires a ResearchReportFragment to its views. The constructor finds the tab layout, pager and
 * text banner by resource id and stores them in the fragment's fields. It also attaches a
 * debounced click listener to the search icon that forwards clicks to onClickView. unbind undoes
 * this by nulling the fields and detaching the listener; a second call throws.
 */
package com.raltaren.laohucaijing.ui.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.commonlibrary.widget.tablayout.SlidingTabLayout;
import com.base.commonlibrary.widget.textview.TextBannerView;
import com.raltaren.laohucaijing.R;

public class ResearchReportFragment_ViewBinding implements Unbinder {
  private ResearchReportFragment target;

  /**
   * Holds the search icon so that unbind can remove the listener it was given.
   */
  private View view2131362220;

  @UiThread
  public ResearchReportFragment_ViewBinding(final ResearchReportFragment target, View source) {
    this.target = target;

    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.textBannerView = Utils.findRequiredViewAsType(source, R.id.textBannerView, "field 'textBannerView'", TextBannerView.class);
    view = Utils.findRequiredView(source, R.id.iv_reportsearch, "method 'onClickView'");
    view2131362220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResearchReportFragment target = this.target;
    // A null target means this binding was already cleared, so a repeated unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;
    target.textBannerView = null;

    view2131362220.setOnClickListener(null);
    view2131362220 = null;
  }
}
