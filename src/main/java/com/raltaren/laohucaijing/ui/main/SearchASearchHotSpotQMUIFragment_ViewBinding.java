/*
 * Finds the nested scroll layout and the pull-refresh layout by resource id and stores them in the
 * fragment's bound fields. unbind nulls both fields and can run once per binding.
 */
package com.raltaren.laohucaijing.ui.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaren.laohucaijing.R;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedScrollLayout;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

public class SearchASearchHotSpotQMUIFragment_ViewBinding implements Unbinder {
  private SearchASearchHotSpotQMUIFragment target;

  @UiThread
  public SearchASearchHotSpotQMUIFragment_ViewBinding(SearchASearchHotSpotQMUIFragment target,
      View source) {
    this.target = target;

    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'mCoordinatorLayout'", QMUIContinuousNestedScrollLayout.class);
    target.qmuipullrefreshlayout = Utils.findRequiredViewAsType(source, R.id.qmuipullrefreshlayout, "field 'qmuipullrefreshlayout'", QMUIPullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchASearchHotSpotQMUIFragment target = this.target;
    // Once target is null the bindings are gone, so a second unbind throws instead of silently
    // touching stale fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.qmuipullrefreshlayout = null;
  }
}
