/*
 * Finds the activity's tab strip and pager under a root view and assigns them to its fields, then
 * nulls those fields on unbind; no click handlers are attached.
 */
package com.raltaren.laohucaijing.ui.column.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.commonlibrary.widget.tablayout.SlidingTabLayout;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.widget.ViewPagerEx;

public class AllTopicActivityNew_ViewBinding implements Unbinder {
  private AllTopicActivityNew target;

  @UiThread
  public AllTopicActivityNew_ViewBinding(AllTopicActivityNew target) {
    // With no explicit root, the search starts from the window's decor view, which contains the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllTopicActivityNew_ViewBinding(AllTopicActivityNew target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerEx.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllTopicActivityNew target = this.target;
    // A second unbind throws because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;
  }
}
