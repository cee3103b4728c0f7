/*
 * Connects a StockDetailsActivity's view fields to its inflated layout and later disconnects them.
 * The constructor finds each view by id under source, casts it to the field's type and fails if
 * any is missing. It also keeps the "more" view so it can attach a click listener and remove it
 * again. unbind must run once, after binding: it nulls the target reference first so that a second
 * call throws, then clears every field and the listener so the activity no longer holds these
 * views.
 */
package com.raltaren.laohucaijing.ui.kline;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.commonlibrary.widget.tablayout.SlidingTabLayout;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.widget.ViewPagerEx;

/**
 * Binds the activity's @BindView fields by view id and sends taps on "更多" to onViewClicked.
 */
public class StockDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is the only state the guard checks.
   */
  private StockDetailsActivity target;

  /**
   * Held only so that unbind can take its listener off.
   */
  private View viewTxtMore;

  /**
   * Must run on the UI thread with the layout already inflated under source.
   * findRequiredViewAsType throws if an id is missing or the view is of another class, and the
   * description string names the field in that error.
   */
  @UiThread
  public StockDetailsActivity_ViewBinding(final StockDetailsActivity target, View source) {
    this.target = target;

    target.txtNowPrice = Utils.findRequiredViewAsType(source, R.id.txt_nowPrice, "field 'txtNowPrice'", TextView.class);
    target.txtDiffRate = Utils.findRequiredViewAsType(source, R.id.txt_diff_rate, "field 'txtDiffRate'", TextView.class);
    target.txtDiffMoney = Utils.findRequiredViewAsType(source, R.id.txt_diff_money, "field 'txtDiffMoney'", TextView.class);
    target.txtAllValue = Utils.findRequiredViewAsType(source, R.id.txt_all_value, "field 'txtAllValue'", TextView.class);
    target.txtOpenPrice = Utils.findRequiredViewAsType(source, R.id.txt_openPrice, "field 'txtOpenPrice'", TextView.class);
    target.txtTurnover = Utils.findRequiredViewAsType(source, R.id.txt_turnover, "field 'txtTurnover'", TextView.class);
    target.txtCirculationValue = Utils.findRequiredViewAsType(source, R.id.txt_circulation_value, "field 'txtCirculationValue'", TextView.class);
    target.txtTodayMax = Utils.findRequiredViewAsType(source, R.id.txt_todayMax, "field 'txtTodayMax'", TextView.class);
    target.txtTodayMin = Utils.findRequiredViewAsType(source, R.id.txt_todayMin, "field 'txtTodayMin'", TextView.class);
    target.txtPe = Utils.findRequiredViewAsType(source, R.id.txt_pe, "field 'txtPe'", TextView.class);
    target.txtTradeAmount = Utils.findRequiredViewAsType(source, R.id.txt_tradeAmount, "field 'txtTradeAmount'", TextView.class);
    target.txtTradeNum = Utils.findRequiredViewAsType(source, R.id.txt_tradeNum, "field 'txtTradeNum'", TextView.class);
    target.viewPagerKline = Utils.findRequiredViewAsType(source, R.id.viewPager_kline, "field 'viewPagerKline'", ViewPagerEx.class);
    target.tabLayoutKline = Utils.findRequiredViewAsType(source, R.id.tab_layout_kline, "field 'tabLayoutKline'", SlidingTabLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView_stock, "field 'nestedScrollView'", NestedScrollView.class);
    target.linRelationChart = Utils.findRequiredViewAsType(source, R.id.lin_relation_chart, "field 'linRelationChart'", LinearLayout.class);
    target.webviewRelationChart = Utils.findRequiredViewAsType(source, R.id.webview_relation_chart, "field 'webviewRelationChart'", WebView.class);
    target.relLookMax = Utils.findRequiredViewAsType(source, R.id.rel_look_max, "field 'relLookMax'", RelativeLayout.class);
    target.webOverview = Utils.findRequiredViewAsType(source, R.id.web_Overview, "field 'webOverview'", WebView.class);
    // Looked up as a plain View because only its click matters. The string names the method in the
    // error raised if the id is missing.
    viewTxtMore = Utils.findRequiredView(source, R.id.txt_more, "method 'onViewClicked'");
    // The debouncing listener passes a quick double tap to onViewClicked only once.
    viewTxtMore.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This uses the final constructor parameter, not the field, so it still reaches the
        // activity after unbind clears this.target. Removing the listener in unbind is what
        // actually stops these calls.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StockDetailsActivity target = this.target;
    // A repeated call fails loudly instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call.
    this.target = null;

    // Nulling each field lets the views be collected while the activity object lives on. The
    // activity must not touch these fields after this point.
    target.txtNowPrice = null;
    target.txtDiffRate = null;
    target.txtDiffMoney = null;
    target.txtAllValue = null;
    target.txtOpenPrice = null;
    target.txtTurnover = null;
    target.txtCirculationValue = null;
    target.txtTodayMax = null;
    target.txtTodayMin = null;
    target.txtPe = null;
    target.txtTradeAmount = null;
    target.txtTradeNum = null;
    target.viewPagerKline = null;
    target.tabLayoutKline = null;
    target.nestedScrollView = null;
    target.linRelationChart = null;
    target.webviewRelationChart = null;
    target.relLookMax = null;
    target.webOverview = null;

    // The listener is removed before the reference is dropped, because otherwise the view would
    // keep calling the activity's onViewClicked.
    viewTxtMore.setOnClickListener(null);
    viewTxtMore = null;
  }
}
