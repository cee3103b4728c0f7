/*
 * Binds BigEventMarketKlineFragment's views to its fields. The constructor looks up four views by
 * id in the inflated layout, assigns them to the fragment, and attaches a debounced click listener
 * to image_lang that calls onViewClicked. unbind reverses this: it nulls the fragment's fields and
 * removes the listener. It may run only once.
 */
package com.raltaren.laohucaijing.ui.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.views.klinestock.KLineView1;

public class BigEventMarketKlineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private BigEventMarketKlineFragment target;

  /**
   * Kept only so that unbind can remove the click listener it added.
   */
  private View imageLangView;

  @UiThread
  public BigEventMarketKlineFragment_ViewBinding(final BigEventMarketKlineFragment fragment,
      View source) {
    this.target = fragment;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the message names the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.image_lang, "field 'imageLang' and method 'onViewClicked'");
    fragment.imageLang = Utils.castView(view, R.id.image_lang, "field 'imageLang'", ImageView.class);
    imageLangView = view;
    // DebouncingOnClickListener ignores clicks that come too close together, so onViewClicked does
    // not start the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked();
      }
    });
    fragment.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    fragment.klineView = Utils.findRequiredViewAsType(source, R.id.kline_View, "field 'klineView'", KLineView1.class);
    fragment.ll_fragment = Utils.findRequiredViewAsType(source, R.id.ll_fragment, "field 'll_fragment'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigEventMarketKlineFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageLang = null;
    target.view = null;
    target.klineView = null;
    target.ll_fragment = null;

    imageLangView.setOnClickListener(null);
    imageLangView = null;
  }
}
