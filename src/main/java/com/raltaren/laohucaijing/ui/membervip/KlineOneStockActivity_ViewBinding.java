/*
 * Butter Knife binder for the stock detail activity. The constructor looks up seven required views
 * and assigns them to the activity's fields, and unbind clears them again. unbind may run only
 * once per binder, because a second call finds target already null and throws
 * IllegalStateException.
 */
package com.raltaren.laohucaijing.ui.membervip;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.commonlibrary.widget.tablayout.SlidingTabLayout;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.widget.ViewPagerEx;

public class KlineOneStockActivity_ViewBinding implements Unbinder {
  private KlineOneStockActivity target;

  @UiThread
  public KlineOneStockActivity_ViewBinding(KlineOneStockActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KlineOneStockActivity_ViewBinding(KlineOneStockActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or its view has a
    // different type, so the layout must contain all seven ids.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.lin_belong_top, "field 'rlTop'", RelativeLayout.class);
    target.imageview_shape = Utils.findRequiredViewAsType(source, R.id.accident_screen, "field 'imageview_shape'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPagerEx.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KlineOneStockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind fail rather than null the
    // fields a second time.
    this.target = null;

    target.ivBack = null;
    target.rlTop = null;
    target.imageview_shape = null;
    target.tvName = null;
    target.tvCode = null;
    target.tabLayout = null;
    target.viewpager = null;
  }
}
