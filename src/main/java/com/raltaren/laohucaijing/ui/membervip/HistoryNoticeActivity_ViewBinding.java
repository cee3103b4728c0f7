/*
 * Connects HistoryNoticeActivity's annotated view fields to views in its layout and releases them
 * again. The one-argument constructor searches under the activity window's decor view. The
 * two-argument constructor finds each required id under source, checks its type and assigns the
 * matching field. The quoted field description names the field in the failure if a view is missing
 * or has the wrong type. unbind nulls every field and can succeed only once per binding.
 */
package com.raltaren.laohucaijing.ui.membervip;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.base.commonlibrary.widget.NoGridView;
import com.raltaren.laohucaijing.R;

public class HistoryNoticeActivity_ViewBinding implements Unbinder {
  /**
   * Set for the lifetime of the binding; null afterwards marks the bindings as cleared.
   */
  private HistoryNoticeActivity target;

  @UiThread
  public HistoryNoticeActivity_ViewBinding(HistoryNoticeActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's content view can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryNoticeActivity_ViewBinding(HistoryNoticeActivity target, View source) {
    this.target = target;

    target.vpKline = Utils.findRequiredViewAsType(source, R.id.vp_kline, "field 'vpKline'", ViewPager.class);
    target.ll_dot = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'll_dot'", LinearLayout.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", NoGridView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.loading_hud = Utils.findRequiredViewAsType(source, R.id.loading_hud, "field 'loading_hud'", LinearLayout.class);
    target.ll_nameCode = Utils.findRequiredViewAsType(source, R.id.ll_nameCode, "field 'll_nameCode'", LinearLayout.class);
    target.lottie = Utils.findRequiredViewAsType(source, R.id.lottieanimationview, "field 'lottie'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryNoticeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the bound views once the binding is
    // torn down.
    target.vpKline = null;
    target.ll_dot = null;
    target.editSearch = null;
    target.iv_back = null;
    target.gridview = null;
    target.tvName = null;
    target.tvCode = null;
    target.loading_hud = null;
    target.ll_nameCode = null;
    target.lottie = null;
  }
}
