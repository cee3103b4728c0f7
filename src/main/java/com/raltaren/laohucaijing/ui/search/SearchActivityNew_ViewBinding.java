/*
 * Butter Knife binding that fills SearchActivityNew's view fields from the layout and routes
 * back-button clicks to onClickView, then clears both in unbind. The constructor must run after
 * the content view is set, because every lookup is required and fails if a view is missing.
 */
package com.raltaren.laohucaijing.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaren.laohucaijing.R;

public class SearchActivityNew_ViewBinding implements Unbinder {
  private SearchActivityNew target;

  private View view2131362803;

  @UiThread
  public SearchActivityNew_ViewBinding(SearchActivityNew target) {
    // The window's decor view is the root, so lookups search the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivityNew_ViewBinding(final SearchActivityNew target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or of another type, and the message names
    // the field.
    target.editSearchContent = Utils.findRequiredViewAsType(source, R.id.edit_search_content, "field 'editSearchContent'", EditText.class);
    target.recyclerviewSearch = Utils.findRequiredViewAsType(source, R.id.recyclerview_search, "field 'recyclerviewSearch'", RecyclerView.class);
    target.linFragment = Utils.findRequiredViewAsType(source, R.id.lin_fragment, "field 'linFragment'", LinearLayout.class);
    target.linList = Utils.findRequiredViewAsType(source, R.id.lin_list, "field 'linList'", LinearLayout.class);
    target.imageClear = Utils.findRequiredViewAsType(source, R.id.image_clear, "field 'imageClear'", ImageView.class);
    target.radioGroupSearch = Utils.findRequiredViewAsType(source, R.id.radioGroup_search, "field 'radioGroupSearch'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onClickView'");
    // The back view is kept so unbind can remove its listener.
    view2131362803 = view;
    // DebouncingOnClickListener ignores clicks that come too soon after one it already passed on.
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
    SearchActivityNew target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearchContent = null;
    target.recyclerviewSearch = null;
    target.linFragment = null;
    target.linList = null;
    target.imageClear = null;
    target.radioGroupSearch = null;

    view2131362803.setOnClickListener(null);
    view2131362803 = null;
  }
}
