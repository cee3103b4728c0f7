/*
 * Connects KlineFragmentNew's two view fields to the inflated layout and routes taps on image_lang
 * to the fragment's onViewClicked. unbind clears the fields and detaches the listener, and may run
 * only once per binding.
 */
package com.raltaren.laohucaijing.ui.kline;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.stockChart.view.KLineView;
import com.raltaren.laohucaijing.R;

public class KlineFragmentNew_ViewBinding implements Unbinder {
  private KlineFragmentNew target;

  /**
   * Keeps the clicked view so unbind can remove its listener after the fragment field is cleared.
   */
  private View view7f0a017b;

  @UiThread
  public KlineFragmentNew_ViewBinding(final KlineFragmentNew target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no image_lang. The description string names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.image_lang, "field 'imageLang' and method 'onViewClicked'");
    target.imageLang = Utils.castView(view, R.id.image_lang, "field 'imageLang'", ImageView.class);
    view7f0a017b = view;
    // DebouncingOnClickListener drops rapid repeat taps, so onViewClicked starts the activity once
    // per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.klineView = Utils.findRequiredViewAsType(source, R.id.kline_View, "field 'klineView'", KLineView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KlineFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the null check.
    this.target = null;

    target.imageLang = null;
    target.klineView = null;

    view7f0a017b.setOnClickListener(null);
    view7f0a017b = null;
  }
}
