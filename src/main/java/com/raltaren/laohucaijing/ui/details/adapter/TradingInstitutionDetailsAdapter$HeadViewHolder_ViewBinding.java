/*
 * Binds the single horizontal scroll view of a header row holder on construction and nulls it on
 * unbind, under the same one-shot contract as the content row binding, where a second unbind
 * throws IllegalStateException.
 */
package com.raltaren.laohucaijing.ui.details.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.widget.listview.SyncHScrollView;

public class TradingInstitutionDetailsAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  private TradingInstitutionDetailsAdapter.HeadViewHolder target;

  @UiThread
  public TradingInstitutionDetailsAdapter$HeadViewHolder_ViewBinding(
      TradingInstitutionDetailsAdapter.HeadViewHolder target, View source) {
    this.target = target;

    // Throws if the row layout lacks this id or the view there is not a SyncHScrollView.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'scrollView'", SyncHScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradingInstitutionDetailsAdapter.HeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
  }
}
