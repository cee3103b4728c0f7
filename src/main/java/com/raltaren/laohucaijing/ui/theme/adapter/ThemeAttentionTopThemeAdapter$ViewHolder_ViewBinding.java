/*
 * Looks up the three views of one theme row in the given source view and assigns them to the
 * holder's fields, then sets them back to null on unbind.
 */
package com.raltaren.laohucaijing.ui.theme.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaren.laohucaijing.R;

public class ThemeAttentionTopThemeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ThemeAttentionTopThemeAdapter.ViewHolder target;

  @UiThread
  public ThemeAttentionTopThemeAdapter$ViewHolder_ViewBinding(ThemeAttentionTopThemeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view is of another
    // class, so layout ids and field types must stay in step with the holder.
    target.imageContent = Utils.findRequiredViewAsType(source, R.id.image_content, "field 'imageContent'", ImageView.class);
    target.imageisSelected = Utils.findRequiredViewAsType(source, R.id.image_is_selected, "field 'imageisSelected'", ImageView.class);
    target.textThemeTitle = Utils.findRequiredViewAsType(source, R.id.text_theme_title, "field 'textThemeTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeAttentionTopThemeAdapter.ViewHolder target = this.target;
    // target is set to null by the first unbind, so a second call throws here instead of clearing
    // released views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageContent = null;
    target.imageisSelected = null;
    target.textThemeTitle = null;
  }
}
