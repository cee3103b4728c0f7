/*
 * Binds the activity's annotated view fields to views in its layout and clears them again. The
 * one-argument constructor searches the activity's window decor view; the other looks up each id
 * in the given root and assigns the typed view to the matching field. unbind sets every bound
 * field and the target to null.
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
import com.raltaren.laohucaijing.views.klinestock.KLineView1;

public class HorizontalKlineOneStockActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses it to detect a second call.
   */
  private HorizontalKlineOneStockActivity target;

  @UiThread
  public HorizontalKlineOneStockActivity_ViewBinding(HorizontalKlineOneStockActivity target) {
    // The decor view is the window's root, so every view in the activity's content can be found
    // from it once the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HorizontalKlineOneStockActivity_ViewBinding(HorizontalKlineOneStockActivity target,
      View source) {
    this.target = target;

    // A required view that is missing or of another type makes ButterKnife throw, naming the field
    // in the message.
    target.klineView = Utils.findRequiredViewAsType(source, R.id.kline_View, "field 'klineView'", KLineView1.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.ivTotop = Utils.findRequiredViewAsType(source, R.id.iv_totop, "field 'ivTotop'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_showOrhide, "field 'tvSelect'", TextView.class);
    target.ll_showOrhide = Utils.findRequiredViewAsType(source, R.id.ll_showOrhide, "field 'll_showOrhide'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.txtNowPrice = Utils.findRequiredViewAsType(source, R.id.txt_nowPrice, "field 'txtNowPrice'", TextView.class);
    target.txtDiffMoney = Utils.findRequiredViewAsType(source, R.id.txt_diff_money, "field 'txtDiffMoney'", TextView.class);
    target.txtDiffRate = Utils.findRequiredViewAsType(source, R.id.txt_diff_rate, "field 'txtDiffRate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HorizontalKlineOneStockActivity target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.klineView = null;
    target.ivBack = null;
    target.ivSelect = null;
    target.ivTotop = null;
    target.webView = null;
    target.tvSelect = null;
    target.ll_showOrhide = null;
    target.tvName = null;
    target.tvCode = null;
    target.tvTime = null;
    target.txtNowPrice = null;
    target.txtDiffMoney = null;
    target.txtDiffRate = null;
  }
}
