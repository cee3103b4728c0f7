/*
 * Connects a title row holder's single text view to its layout and releases it on unbind; the
 * holder is valid only between construction and the first unbind, and a second unbind throws.
 */
package com.raltaren.laohucaijing.ui.details.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaren.laohucaijing.R;

public class TradingInstitutionDetailsAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private TradingInstitutionDetailsAdapter.TitleViewHolder target;

  @UiThread
  public TradingInstitutionDetailsAdapter$TitleViewHolder_ViewBinding(
      TradingInstitutionDetailsAdapter.TitleViewHolder target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradingInstitutionDetailsAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets the null check above reject any later call.
    this.target = null;

    target.txtTitle = null;
  }
}
