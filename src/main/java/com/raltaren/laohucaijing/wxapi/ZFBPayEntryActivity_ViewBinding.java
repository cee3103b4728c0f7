/*
 * Binds the payment result screen's layout views to its fields and wires the close icon to its
 * click handler. It looks up every view in one pass when constructed, and unbind() reverses that
 * by clearing the fields and the listener.
 */
package com.raltaren.laohucaijing.wxapi;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaren.laohucaijing.R;

public class ZFBPayEntryActivity_ViewBinding implements Unbinder {
  private ZFBPayEntryActivity target;

  private View imageCloseView;

  @UiThread
  public ZFBPayEntryActivity_ViewBinding(ZFBPayEntryActivity target) {
    // Uses the window's decor view as the search root, so views from the whole activity layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZFBPayEntryActivity_ViewBinding(final ZFBPayEntryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is absent from the layout or the view is of a different
    // type. A layout mismatch therefore shows up when the binding is built, not later as a null
    // field.
    target.textTitleName = Utils.findRequiredViewAsType(source, R.id.text_title_name, "field 'textTitleName'", TextView.class);
    target.textColumnDescribe = Utils.findRequiredViewAsType(source, R.id.text_column_describe, "field 'textColumnDescribe'", TextView.class);
    target.textColumnTitle = Utils.findRequiredViewAsType(source, R.id.text_column_title, "field 'textColumnTitle'", TextView.class);
    target.linColumn = Utils.findRequiredViewAsType(source, R.id.lin_column, "field 'linColumn'", LinearLayout.class);
    target.textUnlockArticler = Utils.findRequiredViewAsType(source, R.id.text_UnlockArticler, "field 'textUnlockArticler'", TextView.class);
    target.linPaySuccess = Utils.findRequiredViewAsType(source, R.id.lin_pay_success, "field 'linPaySuccess'", LinearLayout.class);
    target.textLookup = Utils.findRequiredViewAsType(source, R.id.text_lookup, "field 'textLookup'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_close, "method 'onViewClicked'");
    // Kept so unbind() can detach the listener afterwards.
    imageCloseView = view;
    // The debouncing listener drops clicks that arrive too close together before it forwards them
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZFBPayEntryActivity target = this.target;
    // Calling unbind() a second time throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding references to its views once unbound.
    target.textTitleName = null;
    target.textColumnDescribe = null;
    target.textColumnTitle = null;
    target.linColumn = null;
    target.textUnlockArticler = null;
    target.linPaySuccess = null;
    target.textLookup = null;

    imageCloseView.setOnClickListener(null);
    imageCloseView = null;
  }
}
