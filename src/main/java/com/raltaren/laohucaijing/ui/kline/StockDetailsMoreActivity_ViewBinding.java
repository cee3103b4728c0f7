/*
 * Looks up the activity's tab strip and view pager by layout id and stores them in its fields,
 * then nulls them again on unbind. The one-argument constructor searches from the window's decor
 * view, so the content view must already be set. A missing or mistyped view makes the lookup
 * throw.
 */
package com.raltaren.laohucaijing.ui.kline;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.commonlibrary.widget.tablayout.SlidingTabLayout;
import com.raltaren.laohucaijing.R;

public class StockDetailsMoreActivity_ViewBinding implements Unbinder {
  private StockDetailsMoreActivity target;

  @UiThread
  public StockDetailsMoreActivity_ViewBinding(StockDetailsMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockDetailsMoreActivity_ViewBinding(StockDetailsMoreActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockDetailsMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means a second unbind hits the check above and throws.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
