/*
 * Binds the row holder of CurrencyFoundationRightAdapter with Butter Knife. The constructor first
 * lets the superclass bind its views, then looks up ten TextViews in the row and stores them in
 * the holder's fields. unbind reverses this in the opposite order and may run only once per
 * binding.
 */
package com.raltaren.laohucaijing.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseAdapter$BaseViewHolderList_ViewBinding;

public class CurrencyFoundationRightAdapter$ViewHolder_ViewBinding extends BaseAdapter$BaseViewHolderList_ViewBinding {
  /**
   * Kept until unbind; a null value afterwards marks the binding as cleared.
   */
  private CurrencyFoundationRightAdapter.ViewHolder target;

  @UiThread
  public CurrencyFoundationRightAdapter$ViewHolder_ViewBinding(
      CurrencyFoundationRightAdapter.ViewHolder target, View source) {
    // The superclass binds its own views before this class binds the holder's fields.
    super(target, source);

    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view is not a
    // TextView. The row layout must therefore contain all ten ids.
    target.txtTenThousandGains = Utils.findRequiredViewAsType(source, R.id.txt_ten_thousand_gains, "field 'txtTenThousandGains'", TextView.class);
    target.txtSevenDayAnnualization = Utils.findRequiredViewAsType(source, R.id.txt_seven_day_annualization, "field 'txtSevenDayAnnualization'", TextView.class);
    target.txtNearlyOneMonth = Utils.findRequiredViewAsType(source, R.id.txt_nearly_one_month, "field 'txtNearlyOneMonth'", TextView.class);
    target.txtNearlyThreeMonth = Utils.findRequiredViewAsType(source, R.id.txt_nearly_three_month, "field 'txtNearlyThreeMonth'", TextView.class);
    target.txtNearlySixMonth = Utils.findRequiredViewAsType(source, R.id.txt_nearly_six_month, "field 'txtNearlySixMonth'", TextView.class);
    target.txtNearlyOneYear = Utils.findRequiredViewAsType(source, R.id.txt_nearly_one_year, "field 'txtNearlyOneYear'", TextView.class);
    target.txtNearlyThreeYear = Utils.findRequiredViewAsType(source, R.id.txt_nearly_three_year, "field 'txtNearlyThreeYear'", TextView.class);
    target.txtSinceFounded = Utils.findRequiredViewAsType(source, R.id.txt_Since_founded, "field 'txtSinceFounded'", TextView.class);
    target.textViewProductName = Utils.findRequiredViewAsType(source, R.id.textView_productName, "field 'textViewProductName'", TextView.class);
    target.txtProductCode = Utils.findRequiredViewAsType(source, R.id.txt_productCode, "field 'txtProductCode'", TextView.class);
  }

  @Override
  public void unbind() {
    CurrencyFoundationRightAdapter.ViewHolder target = this.target;
    // A second unbind call fails here rather than silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.txtTenThousandGains = null;
    target.txtSevenDayAnnualization = null;
    target.txtNearlyOneMonth = null;
    target.txtNearlyThreeMonth = null;
    target.txtNearlySixMonth = null;
    target.txtNearlyOneYear = null;
    target.txtNearlyThreeYear = null;
    target.txtSinceFounded = null;
    target.textViewProductName = null;
    target.txtProductCode = null;

    // Superclass bindings are cleared last, the reverse of the constructor order.
    super.unbind();
  }
}
