/*
 * Connects MembervipBottomDialog to its views. It finds the required txt_close view under the
 * source view and sends its clicks to onClickShare through a debouncing listener. unbind removes
 * that listener and clears both references.
 */
package com.raltaren.laohucaijing.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaren.laohucaijing.R;

public class MembervipBottomDialog_ViewBinding implements Unbinder {
  private MembervipBottomDialog target;

  private View viewTxtClose;

  @UiThread
  public MembervipBottomDialog_ViewBinding(MembervipBottomDialog target) {
    // With no source view given, searches the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MembervipBottomDialog_ViewBinding(final MembervipBottomDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the source has no txt_close view; the string names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.txt_close, "method 'onClickShare'");
    viewTxtClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShare(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    viewTxtClose.setOnClickListener(null);
    viewTxtClose = null;
  }
}
