/*
 * Fills the handicap fragment's ten text view fields by looking each id up under a given root
 * view, and nulls them all on unbind. There is no one-argument constructor, so the caller must
 * pass the fragment's inflated view as source. The description string passed with each lookup
 * names the field in the exception thrown when an id is absent or has the wrong view type.
 */
package com.raltaren.laohucaijing.ui.kline;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaren.laohucaijing.R;

public class StockDetailsMoreHandicapFragment_ViewBinding implements Unbinder {
  private StockDetailsMoreHandicapFragment target;

  @UiThread
  public StockDetailsMoreHandicapFragment_ViewBinding(StockDetailsMoreHandicapFragment target,
      View source) {
    this.target = target;

    target.txtNowPrice = Utils.findRequiredViewAsType(source, R.id.txt_nowPrice, "field 'txtNowPrice'", TextView.class);
    target.txtDiffMoney = Utils.findRequiredViewAsType(source, R.id.txt_diff_money, "field 'txtDiffMoney'", TextView.class);
    target.txtDiffRate = Utils.findRequiredViewAsType(source, R.id.txt_diff_rate, "field 'txtDiffRate'", TextView.class);
    target.txtTurnover = Utils.findRequiredViewAsType(source, R.id.txt_turnover, "field 'txtTurnover'", TextView.class);
    target.txtOpenPrice = Utils.findRequiredViewAsType(source, R.id.txt_openPrice, "field 'txtOpenPrice'", TextView.class);
    target.txtClosePrice = Utils.findRequiredViewAsType(source, R.id.txt_closePrice, "field 'txtClosePrice'", TextView.class);
    target.txtTodayMax = Utils.findRequiredViewAsType(source, R.id.txt_todayMax, "field 'txtTodayMax'", TextView.class);
    target.txtTodayMin = Utils.findRequiredViewAsType(source, R.id.txt_todayMin, "field 'txtTodayMin'", TextView.class);
    target.txtTotalcapital = Utils.findRequiredViewAsType(source, R.id.txt_totalcapital, "field 'txtTotalcapital'", TextView.class);
    target.txtCurrcapital = Utils.findRequiredViewAsType(source, R.id.txt_currcapital, "field 'txtCurrcapital'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockDetailsMoreHandicapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any second unbind fail at the check above instead of touching
    // the fragment again. The view fields are then cleared, so the fragment keeps no references to
    // the old views.
    this.target = null;

    target.txtNowPrice = null;
    target.txtDiffMoney = null;
    target.txtDiffRate = null;
    target.txtTurnover = null;
    target.txtOpenPrice = null;
    target.txtClosePrice = null;
    target.txtTodayMax = null;
    target.txtTodayMin = null;
    target.txtTotalcapital = null;
    target.txtCurrcapital = null;
  }
}
