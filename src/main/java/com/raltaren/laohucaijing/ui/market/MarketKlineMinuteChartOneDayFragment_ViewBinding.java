/*
 * Binds the one-day fragment's onDayView and image_lang fields to the layout. Each lookup throws
 * if its view is missing or has the wrong type. A click listener calls onViewClicked and ignores
 * rapid repeat taps. unbind nulls the fields and removes the listener. It must be called only
 * once, because a second call finds target already null and throws IllegalStateException.
 */
package com.raltaren.laohucaijing.ui.market;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.stockChart.view.OneDayView;
import com.raltaren.laohucaijing.R;

public class MarketKlineMinuteChartOneDayFragment_ViewBinding implements Unbinder {
  private MarketKlineMinuteChartOneDayFragment target;

  private View viewImageLang;

  @UiThread
  public MarketKlineMinuteChartOneDayFragment_ViewBinding(
      final MarketKlineMinuteChartOneDayFragment target, View source) {
    this.target = target;

    View view;
    target.onDayView = Utils.findRequiredViewAsType(source, R.id.onDayView, "field 'onDayView'", OneDayView.class);
    view = Utils.findRequiredView(source, R.id.image_lang, "field 'imageLang' and method 'onViewClicked'");
    target.imageLang = Utils.castView(view, R.id.image_lang, "field 'imageLang'", ImageView.class);
    viewImageLang = view;
    // The listener calls the fragment's onViewClicked, which starts the landscape details activity
    // with this fragment's product code.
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
    MarketKlineMinuteChartOneDayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail fast at the check above.
    this.target = null;

    target.onDayView = null;
    target.imageLang = null;

    viewImageLang.setOnClickListener(null);
    viewImageLang = null;
  }
}
