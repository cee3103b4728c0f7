/*
 * Connects MinuteChartFiveDayFragment's fiveDayView and imageLang fields to the inflated layout
 * and routes image_lang taps to onViewClicked. unbind nulls both fields, removes the listener, and
 * throws if called a second time.
 */
package com.raltaren.laohucaijing.ui.kline;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.stockChart.view.FiveDayView;
import com.raltaren.laohucaijing.R;

public class MinuteChartFiveDayFragment_ViewBinding implements Unbinder {
  private MinuteChartFiveDayFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View view7f0a017b;

  @UiThread
  public MinuteChartFiveDayFragment_ViewBinding(final MinuteChartFiveDayFragment target,
                                                View source) {
    this.target = target;

    View view;
    // Throws if fiveDayView is missing from the layout or is not a FiveDayView.
    target.fiveDayView = Utils.findRequiredViewAsType(source, R.id.fiveDayView, "field 'fiveDayView'", FiveDayView.class);
    view = Utils.findRequiredView(source, R.id.image_lang, "field 'imageLang' and method 'onViewClicked'");
    target.imageLang = Utils.castView(view, R.id.image_lang, "field 'imageLang'", ImageView.class);
    view7f0a017b = view;
    // The debouncing listener drops rapid repeat taps, so one tap opens the landscape activity
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MinuteChartFiveDayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the null check above.
    this.target = null;

    target.fiveDayView = null;
    target.imageLang = null;

    view7f0a017b.setOnClickListener(null);
    view7f0a017b = null;
  }
}
