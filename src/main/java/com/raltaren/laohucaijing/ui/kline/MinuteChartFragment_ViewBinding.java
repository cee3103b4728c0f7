/*
 * Connects MinuteChartFragment's annotated view fields and click handler to views in an inflated
 * layout, and releases them again. The constructor looks up each view by id inside the given root
 * and assigns it to the fragment. unbind clears those fields and the click listener, and may run
 * only once.
 */
package com.raltaren.laohucaijing.ui.kline;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.commonlibrary.widget.tablayout.SegmentTabLayout;
import com.github.mikephil.charting.stockChart.view.OneDayView;
import com.raltaren.laohucaijing.R;

public class MinuteChartFragment_ViewBinding implements Unbinder {
  private MinuteChartFragment target;

  /**
   * Holds the image_lang view so unbind can detach its click listener.
   */
  private View view2131362171;

  @UiThread
  public MinuteChartFragment_ViewBinding(final MinuteChartFragment target, View source) {
    this.target = target;

    View view;
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", OneDayView.class);
    target.segmentTabLayout = Utils.findRequiredViewAsType(source, R.id.segmentTabLayout, "field 'segmentTabLayout'", SegmentTabLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.image_lang, "field 'imageLang' and method 'onViewClicked'");
    target.imageLang = Utils.castView(view, R.id.image_lang, "field 'imageLang'", ImageView.class);
    view2131362171 = view;
    // The debouncing listener forwards taps to the fragment's onViewClicked and drops repeat taps
    // that come too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.relLeft = Utils.findRequiredViewAsType(source, R.id.rel_left, "field 'relLeft'", RelativeLayout.class);
    target.relRight = Utils.findRequiredViewAsType(source, R.id.rel_right, "field 'relRight'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinuteChartFragment target = this.target;
    // A second unbind throws IllegalStateException because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
    target.segmentTabLayout = null;
    target.frameLayout = null;
    target.imageLang = null;
    target.relLeft = null;
    target.relRight = null;

    view2131362171.setOnClickListener(null);
    view2131362171 = null;
  }
}
