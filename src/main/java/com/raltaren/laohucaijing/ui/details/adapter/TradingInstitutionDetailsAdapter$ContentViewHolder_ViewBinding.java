/*
 * Wires the seven view fields of a content row holder to views found under the row's root, and
 * clears them again on unbind. The constructor looks up each view by id and assigns it straight
 * into the holder's fields, so the holder is usable as soon as construction returns. unbind may
 * run only once: it drops the holder reference first, then nulls every field it set.
 */
package com.raltaren.laohucaijing.ui.details.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.widget.listview.SyncHScrollView;

public class TradingInstitutionDetailsAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private TradingInstitutionDetailsAdapter.ContentViewHolder target;

  @UiThread
  public TradingInstitutionDetailsAdapter$ContentViewHolder_ViewBinding(
      TradingInstitutionDetailsAdapter.ContentViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout or the view there is not of
    // the given class; the quoted field name goes into that error message.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'scrollView'", SyncHScrollView.class);
    target.textViewProductName = Utils.findRequiredViewAsType(source, R.id.textView_productName, "field 'textViewProductName'", TextView.class);
    target.txtPurchaseAmount = Utils.findRequiredViewAsType(source, R.id.txt_purchase_amount, "field 'txtPurchaseAmount'", TextView.class);
    target.txtProportionTotalTurnover1 = Utils.findRequiredViewAsType(source, R.id.txt_Proportion_total_turnover_1, "field 'txtProportionTotalTurnover1'", TextView.class);
    target.txtSellingAmount = Utils.findRequiredViewAsType(source, R.id.txt_Selling_amount, "field 'txtSellingAmount'", TextView.class);
    target.txtProportionTotalTurnover2 = Utils.findRequiredViewAsType(source, R.id.txt_Proportion_total_turnover_2, "field 'txtProportionTotalTurnover2'", TextView.class);
    target.txtNet = Utils.findRequiredViewAsType(source, R.id.txt_net, "field 'txtNet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradingInstitutionDetailsAdapter.ContentViewHolder target = this.target;
    // A second call finds target already null and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.textViewProductName = null;
    target.txtPurchaseAmount = null;
    target.txtProportionTotalTurnover1 = null;
    target.txtSellingAmount = null;
    target.txtProportionTotalTurnover2 = null;
    target.txtNet = null;
  }
}
