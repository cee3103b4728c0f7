/*
 * Assigns HomeDepthFragment's pager and two tab labels from a root view, and sends taps on both
 * labels to onViewClicked through DebouncingOnClickListener. Each clickable view is also kept in
 * its own field so that unbind can detach its listener. unbind nulls the fragment's fields and may
 * run only once.
 */
package com.raltaren.laohucaijing.ui.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaren.laohucaijing.R;

public class HomeDepthFragment_ViewBinding implements Unbinder {
  private HomeDepthFragment target;

  private View view2131362673;

  private View view2131362717;

  @UiThread
  public HomeDepthFragment_ViewBinding(final HomeDepthFragment target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // This view is both the txtNewsletter field and a click source, so it is found once and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.txt_Newsletter, "field 'txtNewsletter' and method 'onViewClicked'");
    target.txtNewsletter = Utils.castView(view, R.id.txt_Newsletter, "field 'txtNewsletter'", TextView.class);
    view2131362673 = view;
    // The debouncing listener ignores a tap that follows another too closely, so a burst of taps
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_depth, "field 'txtDepth' and method 'onViewClicked'");
    target.txtDepth = Utils.castView(view, R.id.txt_depth, "field 'txtDepth'", TextView.class);
    view2131362717 = view;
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
    HomeDepthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the teardown makes a second unbind hit the exception above.
    this.target = null;

    target.viewPager = null;
    target.txtNewsletter = null;
    target.txtDepth = null;

    // Removing the listeners drops the references to the fragment that the anonymous listener
    // classes hold.
    view2131362673.setOnClickListener(null);
    view2131362673 = null;
    view2131362717.setOnClickListener(null);
    view2131362717 = null;
  }
}
