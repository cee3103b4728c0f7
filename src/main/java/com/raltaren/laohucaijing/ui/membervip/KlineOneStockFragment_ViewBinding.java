/*
 * Butter Knife binder for KlineOneStockFragment. It assigns seventeen views from the fragment's
 * root to its fields and nulls them all again in unbind. Besides the chart, web view, controls and
 * price text views, it binds ll_content and the SmartScrollView sv_view, and it types the web view
 * as a plain WebView. Each binder instance binds one target and may be unbound only once.
 */
package com.raltaren.laohucaijing.ui.membervip;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.views.SmartScrollView;
import com.raltaren.laohucaijing.views.klinestock.KLineView1;

public class KlineOneStockFragment_ViewBinding implements Unbinder {
  private KlineOneStockFragment target;

  @UiThread
  public KlineOneStockFragment_ViewBinding(KlineOneStockFragment target, View source) {
    this.target = target;

    target.klineView = Utils.findRequiredViewAsType(source, R.id.kline_View, "field 'klineView'", KLineView1.class);
    target.ivTotop = Utils.findRequiredViewAsType(source, R.id.iv_totop, "field 'ivTotop'", ImageView.class);
    target.image_lang = Utils.findRequiredViewAsType(source, R.id.image_lang, "field 'image_lang'", ImageView.class);
    // Declared as WebView, so the layout may place any WebView subclass under R.id.webview.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_showOrhide, "field 'tvSelect'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The layout's sv_view must be a SmartScrollView, not just any scroll view, or the lookup
    // throws.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.sv_view, "field 'scrollview'", SmartScrollView.class);
    target.txtNowPrice = Utils.findRequiredViewAsType(source, R.id.txt_nowPrice, "field 'txtNowPrice'", TextView.class);
    target.txtOpenPrice = Utils.findRequiredViewAsType(source, R.id.txt_openPrice, "field 'txtOpenPrice'", TextView.class);
    target.txtTodayMax = Utils.findRequiredViewAsType(source, R.id.txt_todayMax, "field 'txtTodayMax'", TextView.class);
    target.txtDiffMoney = Utils.findRequiredViewAsType(source, R.id.txt_diff_money, "field 'txtDiffMoney'", TextView.class);
    target.txtDiffRate = Utils.findRequiredViewAsType(source, R.id.txt_diff_rate, "field 'txtDiffRate'", TextView.class);
    target.txtTodayMin = Utils.findRequiredViewAsType(source, R.id.txt_todayMin, "field 'txtTodayMin'", TextView.class);
    target.txt_tradeAmount = Utils.findRequiredViewAsType(source, R.id.txt_tradeAmount, "field 'txt_tradeAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KlineOneStockFragment target = this.target;
    // Guards against a repeated unbind: target is cleared before the fields, so a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.klineView = null;
    target.ivTotop = null;
    target.image_lang = null;
    target.webView = null;
    target.tvSelect = null;
    target.ivSelect = null;
    target.ll_content = null;
    target.ll_top = null;
    target.tvTime = null;
    target.scrollview = null;
    target.txtNowPrice = null;
    target.txtOpenPrice = null;
    target.txtTodayMax = null;
    target.txtDiffMoney = null;
    target.txtDiffRate = null;
    target.txtTodayMin = null;
    target.txt_tradeAmount = null;
  }
}
