/*
 * Attaches and detaches the fragment's single WebView field. The constructor sets it from the
 * inflated layout, and unbind, which may be called only once, nulls it.
 */
package com.raltaren.laohucaijing.ui.kline;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaren.laohucaijing.R;

/**
 * Binds the fragment's web view by view id.
 */
public class StockDetailsWebFragment_ViewBinding implements Unbinder {
  private StockDetailsWebFragment target;

  /**
   * Throws if the layout under source has no webView id or that view is not a WebView.
   */
  @UiThread
  public StockDetailsWebFragment_ViewBinding(StockDetailsWebFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockDetailsWebFragment target = this.target;
    // A repeat call fails, since target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
