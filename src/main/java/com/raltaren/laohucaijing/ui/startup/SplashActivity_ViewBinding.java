/*
 * Butter Knife binding for SplashActivity: the constructor looks up the four views by id and
 * writes them into the activity's package-visible fields, and unbind clears those fields once.
 */
package com.raltaren.laohucaijing.ui.startup;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.views.CustomVideoView;
import com.raltaren.laohucaijing.widget.textview.CountdownTextView;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the window's decor view as the root, so all four ids are searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the text
    // names the field in that message.
    target.imageSplash = Utils.findRequiredViewAsType(source, R.id.image_Splash, "field 'imageSplash'", ImageView.class);
    target.splash_fl = Utils.findRequiredViewAsType(source, R.id.splash_fl, "field 'splash_fl'", FrameLayout.class);
    target.sf_video = Utils.findRequiredViewAsType(source, R.id.sv_video, "field 'sf_video'", CustomVideoView.class);
    target.txtCountdown = Utils.findRequiredViewAsType(source, R.id.txt_countdown, "field 'txtCountdown'", CountdownTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageSplash = null;
    target.splash_fl = null;
    target.sf_video = null;
    target.txtCountdown = null;
  }
}
