/*
 * Connects AboutMeActivity to its layout. The version text view is looked up and stored on the
 * activity, and each of the six clickable rows gets a listener that forwards the click to
 * onClickView. Every row view is also kept in a field of its own so that unbind can detach its
 * listener and drop the reference. The one-argument constructor uses the activity's window decor
 * view as the search root.
 */
package com.raltaren.laohucaijing.ui.usertwopage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaren.laohucaijing.R;

public class AboutMeActivity_ViewBinding implements Unbinder {
  private AboutMeActivity target;

  /**
   * Each of the six view fields holds one row for the life of the binding and is kept only so
   * unbind can remove that row's click listener.
   */
  private View view7f0a034b;

  private View view7f0a0339;

  private View view7f0a01f9;

  private View view7f0a0203;

  private View view7f0a034a;

  private View view7f0a033a;

  @UiThread
  public AboutMeActivity_ViewBinding(AboutMeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutMeActivity_ViewBinding(final AboutMeActivity target, View source) {
    this.target = target;

    View view;
    target.txtVersionName = Utils.findRequiredViewAsType(source, R.id.txt_version_name, "field 'txtVersionName'", TextView.class);
    // The same local variable is reused for every row, so it is copied into its field before the
    // next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.rel_write_off, "method 'onClickView'");
    view7f0a034b = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has run again
    // after an accepted click. onClickView's own fast-click check applies on top of that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked row, and onClickView switches on its id.
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_Disclaimer, "method 'onClickView'");
    view7f0a0339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_Official_website, "method 'onClickView'");
    view7f0a01f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_call_phone, "method 'onClickView'");
    view7f0a0203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_user_agreement, "method 'onClickView'");
    view7f0a034a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_Privacy_agreement, "method 'onClickView'");
    view7f0a033a = view;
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
    AboutMeActivity target = this.target;
    // target also marks whether the binding is live. Once it is null, a second unbind throws
    // instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtVersionName = null;

    // Listeners are removed before the fields are cleared, so the row views stop holding callbacks
    // that point back to the activity.
    view7f0a034b.setOnClickListener(null);
    view7f0a034b = null;
    view7f0a0339.setOnClickListener(null);
    view7f0a0339 = null;
    view7f0a01f9.setOnClickListener(null);
    view7f0a01f9 = null;
    view7f0a0203.setOnClickListener(null);
    view7f0a0203 = null;
    view7f0a034a.setOnClickListener(null);
    view7f0a034a = null;
    view7f0a033a.setOnClickListener(null);
    view7f0a033a = null;
  }
}
