/*
 * Binds four views and one click handler of MainHeadLinesFragment to a layout root, and undoes
 * that in unbind. The constructor fills the fragment's fields and keeps the clickable view so
 * unbind can detach its listener. unbind then nulls the fields so the fragment no longer holds the
 * views.
 */
package com.raltaren.laohucaijing.ui.headlines;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.commonlibrary.widget.tablayout.SlidingTabLayout;
import com.base.commonlibrary.widget.textview.TextBannerView;
import com.raltaren.laohucaijing.R;

public class MainHeadLinesFragment_ViewBinding implements Unbinder {
  private MainHeadLinesFragment target;

  private View clickableView;

  @UiThread
  public MainHeadLinesFragment_ViewBinding(final MainHeadLinesFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayoutBigEvent = Utils.findRequiredViewAsType(source, R.id.tab_layout_big_event, "field 'tabLayoutBigEvent'", SlidingTabLayout.class);
    target.viewpagerBigEvent = Utils.findRequiredViewAsType(source, R.id.viewpager_big_event, "field 'viewpagerBigEvent'", ViewPager.class);
    target.lin_search = Utils.findRequiredViewAsType(source, R.id.lin_search, "field 'lin_search'", LinearLayout.class);
    target.bannerSearch = Utils.findRequiredViewAsType(source, R.id.banner_search, "field 'bannerSearch'", TextBannerView.class);
    // The click view is looked up by the same numeric id that the fragment's @OnClick uses, and
    // its clicks go through DebouncingOnClickListener to onClickView.
    view = Utils.findRequiredView(source, 2131362223, "method 'onClickView'");
    clickableView = view;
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
    MainHeadLinesFragment target = this.target;
    // The target is cleared first, so a second unbind call fails with IllegalStateException
    // instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutBigEvent = null;
    target.viewpagerBigEvent = null;
    target.lin_search = null;
    target.bannerSearch = null;

    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
