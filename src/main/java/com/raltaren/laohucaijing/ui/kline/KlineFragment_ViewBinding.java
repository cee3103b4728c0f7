/*
 * Connects KlineFragment's chart and button fields to the inflated layout and routes image_lang
 * taps to onViewClicked. unbind nulls both fields and detaches the listener. A second unbind call
 * throws instead of acting again.
 */
package com.raltaren.laohucaijing.ui.kline;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.views.kline.KLineView;

public class KlineFragment_ViewBinding implements Unbinder {
  private KlineFragment target;

  private View view7f0a017b;

  @UiThread
  public KlineFragment_ViewBinding(final KlineFragment target, View source) {
    this.target = target;

    View view;
    // Fails fast if kline_View is missing or is not the app's own KLineView type.
    target.mKLineView = Utils.findRequiredViewAsType(source, R.id.kline_View, "field 'mKLineView'", KLineView.class);
    view = Utils.findRequiredView(source, R.id.image_lang, "field 'imageLang' and method 'onViewClicked'");
    target.imageLang = Utils.castView(view, R.id.image_lang, "field 'imageLang'", ImageView.class);
    view7f0a017b = view;
    // The debouncing listener drops rapid repeat taps on the button.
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
    KlineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing fields makes any later unbind hit the "Bindings already
    // cleared" check.
    this.target = null;

    target.mKLineView = null;
    target.imageLang = null;

    view7f0a017b.setOnClickListener(null);
    view7f0a017b = null;
  }
}
