/*
 * Looks up the issue and contact EditTexts in FeedBackActivity's layout, assigns them to its
 * fields and clears both on unbind. With one argument, the activity's decor view is the search
 * root.
 */
package com.raltaren.laohucaijing.ui.usertwopage;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaren.laohucaijing.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view is not an EditText, so the layout and
    // the field types must match.
    target.editIssue = Utils.findRequiredViewAsType(source, R.id.edit_issue, "field 'editIssue'", EditText.class);
    target.editContactInformation = Utils.findRequiredViewAsType(source, R.id.edit_Contact_information, "field 'editContactInformation'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editIssue = null;
    target.editContactInformation = null;
  }
}
