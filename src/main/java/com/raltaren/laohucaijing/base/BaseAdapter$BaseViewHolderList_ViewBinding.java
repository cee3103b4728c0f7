/*
 * ButterKnife binding for BaseViewHolderList. The constructor finds the horizontal scroll view in
 * the row and stores it in the holder; unbind clears it again.
 */
package com.raltaren.laohucaijing.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.widget.listview.SyncHScrollView;

/**
 * Binds the row scroll view of BaseAdapter.BaseViewHolderList by view id.
 */
public class BaseAdapter$BaseViewHolderList_ViewBinding implements Unbinder {
  private BaseAdapter.BaseViewHolderList target;

  @UiThread
  public BaseAdapter$BaseViewHolderList_ViewBinding(BaseAdapter.BaseViewHolderList target, View source) {
    this.target = target;

    // Throws if the row has no such view or it is not a SyncHScrollView. The quoted text names the
    // field in that error.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'scrollView'", SyncHScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseAdapter.BaseViewHolderList target = this.target;
    // A second unbind fails with this exception instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
  }
}
