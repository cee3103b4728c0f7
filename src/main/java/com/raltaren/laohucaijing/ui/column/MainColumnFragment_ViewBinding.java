/*
 * Assigns MainColumnFragment's pager and two tab labels from views found under a root view, and
 * routes taps on both labels and the search icon to onViewClicked. Each clickable view is also
 * kept in its own field so that unbind can detach its listener. unbind nulls the fragment's fields
 * and may run only once; a second call throws.
 */
package com.raltaren.laohucaijing.ui.column;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaren.laohucaijing.R;

public class MainColumnFragment_ViewBinding implements Unbinder {
  private MainColumnFragment target;

  private View view2131362704;

  private View view2131362821;

  private View view2131362100;

  @UiThread
  public MainColumnFragment_ViewBinding(final MainColumnFragment target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // This view is both the txtColumn field and a click source, so it is found once and then cast
    // to TextView.
    view = Utils.findRequiredView(source, R.id.txt_column, "field 'txtColumn' and method 'onViewClicked'");
    target.txtColumn = Utils.castView(view, R.id.txt_column, "field 'txtColumn'", TextView.class);
    view2131362704 = view;
    // DebouncingOnClickListener drops a click that follows another too closely. This sits on top
    // of the fragment's own isFastDoubleClick check on search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_topic, "field 'txtTopic' and method 'onViewClicked'");
    target.txtTopic = Utils.castView(view, R.id.txt_topic, "field 'txtTopic'", TextView.class);
    view2131362821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_search, "method 'onViewClicked'");
    view2131362100 = view;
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
    // Target is nulled before the teardown, so a repeated unbind hits the exception instead of
    // clearing twice.
    MainColumnFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.txtColumn = null;
    target.txtTopic = null;

    // Removing the listeners drops the references to the fragment that the anonymous listener
    // classes hold.
    view2131362704.setOnClickListener(null);
    view2131362704 = null;
    view2131362821.setOnClickListener(null);
    view2131362821 = null;
    view2131362100.setOnClickListener(null);
    view2131362100 = null;
  }
}
