/*
 * Binds the K-line search result screen's eight views into activity fields through butterknife
 * Utils and nulls them again on unbind; this binding sets no click listeners.
 */
package com.raltaren.laohucaijing.ui.membervip;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.views.ZFlowLayout;

public class KlineSearchResultActivity_ViewBinding implements Unbinder {
  private KlineSearchResultActivity target;

  @UiThread
  public KlineSearchResultActivity_ViewBinding(KlineSearchResultActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KlineSearchResultActivity_ViewBinding(KlineSearchResultActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of another class, makes Utils throw with
    // the quoted field name in its message.
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.imgClear = Utils.findRequiredViewAsType(source, R.id.image_clear, "field 'imgClear'", ImageView.class);
    target.historyFl = Utils.findRequiredViewAsType(source, R.id.history_fl, "field 'historyFl'", ZFlowLayout.class);
    target.clearLacation = Utils.findRequiredViewAsType(source, R.id.clear_location, "field 'clearLacation'", ImageView.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KlineSearchResultActivity target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClose = null;
    target.editSearch = null;
    target.imgClear = null;
    target.historyFl = null;
    target.clearLacation = null;
    target.llLocation = null;
    target.rvList = null;
    target.tvNodata = null;
  }
}
