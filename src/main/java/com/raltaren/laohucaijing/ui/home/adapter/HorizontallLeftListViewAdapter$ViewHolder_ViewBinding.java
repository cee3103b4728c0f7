/*
 * Binds and releases the two text views of a HorizontallLeftListViewAdapter.ViewHolder. The
 * constructor looks up each view in the row by id and writes it into the holder's fields. unbind()
 * nulls those fields and can run only once per binding.
 */
package com.raltaren.laohucaijing.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaren.laohucaijing.R;

public class HorizontallLeftListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were already cleared.
   */
  private HorizontallLeftListViewAdapter.ViewHolder target;

  @UiThread
  public HorizontallLeftListViewAdapter$ViewHolder_ViewBinding(HorizontallLeftListViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing view or one that is not a TextView fails with an exception naming the field, not
    // with a null field.
    target.txtFoundationName = Utils.findRequiredViewAsType(source, R.id.txt_foundation_name, "field 'txtFoundationName'", TextView.class);
    target.txtFoundationCode = Utils.findRequiredViewAsType(source, R.id.txt_foundation_code, "field 'txtFoundationCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HorizontallLeftListViewAdapter.ViewHolder target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFoundationName = null;
    target.txtFoundationCode = null;
  }
}
