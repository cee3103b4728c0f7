/*
 * Butter Knife binding that finds the search field and the history panel by id and stores them in
 * the activity. It wires the cancel and clear views to onViewClicked through debounced listeners.
 * unbind reverses all of this, and calling it a second time throws.
 */
package com.raltaren.laohucaijing.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseListActivity_ViewBinding;

public class AddOptionalActivityNew_ViewBinding extends BaseListActivity_ViewBinding {
  private AddOptionalActivityNew target;

  private View view7f0a04f6;

  private View view7f0a04f9;

  @UiThread
  public AddOptionalActivityNew_ViewBinding(AddOptionalActivityNew target) {
    // Binds against the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOptionalActivityNew_ViewBinding(final AddOptionalActivityNew target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A view that is missing or of the wrong type fails here with an exception naming the field.
    target.editSearchContent = Utils.findRequiredViewAsType(source, R.id.edit_searchContent, "field 'editSearchContent'", EditText.class);
    target.relLocation = Utils.findRequiredViewAsType(source, R.id.rel_location, "field 'relLocation'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_cancel, "method 'onViewClicked'");
    view7f0a04f6 = view;
    // Debouncing drops clicks that arrive right after a previous one, before onViewClicked applies
    // its own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_clear, "method 'onViewClicked'");
    view7f0a04f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddOptionalActivityNew target = this.target;
    // The target is cleared first, so a second unbind fails instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearchContent = null;
    target.relLocation = null;

    // Listeners are detached so the views no longer reference the activity.
    view7f0a04f6.setOnClickListener(null);
    view7f0a04f6 = null;
    view7f0a04f9.setOnClickListener(null);
    view7f0a04f9 = null;

    // The base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
