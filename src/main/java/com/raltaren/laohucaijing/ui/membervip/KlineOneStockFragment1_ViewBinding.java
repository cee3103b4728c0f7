/*
 * Butter Knife binder for KlineOneStockFragment1. It assigns fifteen views from the fragment's
 * inflated root to its fields: the K-line chart, a NestedScrollWebView, the show/hide and select
 * controls, the top bar, and the price and trade text views. unbind nulls the same fifteen fields
 * and may run only once per binder. Unlike the binder for KlineOneStockFragment, it binds no
 * ll_content or sv_view container, and it types the web view as NestedScrollWebView.
 */
package com.raltaren.laohucaijing.ui.membervip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.views.NestedScrollWebView;
import com.raltaren.laohucaijing.views.klinestock.KLineView1;

public class KlineOneStockFragment1_ViewBinding implements Unbinder {
  private KlineOneStockFragment1 target;

  @UiThread
  public KlineOneStockFragment1_ViewBinding(KlineOneStockFragment1 target, View source) {
    this.target = target;

    target.klineView = Utils.findRequiredViewAsType(source, R.id.kline_View, "field 'klineView'", KLineView1.class);
    target.ivTotop = Utils.findRequiredViewAsType(source, R.id.iv_totop, "field 'ivTotop'", ImageView.class);
    target.image_lang = Utils.findRequiredViewAsType(source, R.id.image_lang, "field 'image_lang'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", NestedScrollWebView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_showOrhide, "field 'tvSelect'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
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
    KlineOneStockFragment1 target = this.target;
    // A second unbind finds target null and throws, because the first call cleared target before
    // nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields bound in the constructor; a field added to one list must also be
    // added to the other.
    target.klineView = null;
    target.ivTotop = null;
    target.image_lang = null;
    target.webView = null;
    target.tvSelect = null;
    target.ivSelect = null;
    target.ll_top = null;
    target.tvTime = null;
    target.txtNowPrice = null;
    target.txtOpenPrice = null;
    target.txtTodayMax = null;
    target.txtDiffMoney = null;
    target.txtDiffRate = null;
    target.txtTodayMin = null;
    target.txt_tradeAmount = null;
  }
}
