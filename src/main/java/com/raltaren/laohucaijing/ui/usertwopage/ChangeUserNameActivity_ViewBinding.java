/*
 * Binds the nickname EditText in ChangeUserNameActivity's layout to its editUsername field and
 * clears it on unbind. The one-argument constructor searches from the activity's decor view.
 */
package com.raltaren.laohucaijing.ui.usertwopage;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaren.laohucaijing.R;

public class ChangeUserNameActivity_ViewBinding implements Unbinder {
  private ChangeUserNameActivity target;

  @UiThread
  public ChangeUserNameActivity_ViewBinding(ChangeUserNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeUserNameActivity_ViewBinding(ChangeUserNameActivity target, View source) {
    this.target = target;

    target.editUsername = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'editUsername'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeUserNameActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editUsername = null;
  }
}
