/*
 * Looks up the back button, share icon, title text and close-account text in the activity's layout
 * and stores them in the activity's fields. Taps on the back button and on the close-account text
 * go to the activity's onClickView through debouncing listeners. The one-argument constructor
 * searches the window's decor view, while the two-argument one searches any root it is given.
 * unbind undoes this once: it clears the fields, detaches both listeners and drops the held views,
 * and a second call throws.
 */
package com.raltaren.laohucaijing.ui.usertwopage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaren.laohucaijing.R;

public class WriteOffActivity_ViewBinding implements Unbinder {
  private WriteOffActivity target;

  /**
   * Kept only so unbind can detach the back button's listener.
   */
  private View view7f0a01d0;

  private View view7f0a048b;

  @UiThread
  public WriteOffActivity_ViewBinding(WriteOffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteOffActivity_ViewBinding(final WriteOffActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, and the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickView'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view7f0a01d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_close_account, "field 'tv_close_account' and method 'onClickView'");
    target.tv_close_account = Utils.castView(view, R.id.tv_close_account, "field 'tv_close_account'", TextView.class);
    view7f0a048b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before the rest makes a repeated unbind hit the IllegalStateException instead
    // of touching fields already cleared.
    WriteOffActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_share = null;
    target.tv_title = null;
    target.tv_close_account = null;

    view7f0a01d0.setOnClickListener(null);
    view7f0a01d0 = null;
    view7f0a048b.setOnClickListener(null);
    view7f0a048b = null;
  }
}
