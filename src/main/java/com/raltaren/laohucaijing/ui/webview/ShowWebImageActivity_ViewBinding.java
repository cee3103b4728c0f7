/*
 * ButterKnife binding for ShowWebImageActivity. It binds the PhotoView into target.imageMax and
 * attaches click listeners to it and to lin_right_image, both calling onViewClicked. It keeps both
 * clickable views in fields so unbind can detach the listeners and drop the references.
 */
package com.raltaren.laohucaijing.ui.webview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.commonlibrary.widget.photoview.PhotoView;
import com.raltaren.laohucaijing.R;

public class ShowWebImageActivity_ViewBinding implements Unbinder {
  private ShowWebImageActivity target;

  /**
   * Held only so unbind can remove the listener set on the image view.
   */
  private View imageMaxClickable;
  private View linRightImageView;

  @UiThread
  public ShowWebImageActivity_ViewBinding(ShowWebImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowWebImageActivity_ViewBinding(final ShowWebImageActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the type cast are separate steps, so the same untyped view can also receive a
    // click listener below.
    view = Utils.findRequiredView(source, R.id.image_max, "field 'imageMax' and method 'onViewClicked'");
    target.imageMax = Utils.castView(view, R.id.image_max, "field 'imageMax'", PhotoView.class);
    imageMaxClickable = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the previous one is
    // handled, so a double tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_right_image, "method 'onViewClicked'");
    linRightImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowWebImageActivity target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageMax = null;

    // Detaching the listeners means the views no longer reference the activity through these
    // anonymous classes.
    imageMaxClickable.setOnClickListener(null);
    imageMaxClickable = null;
    linRightImageView.setOnClickListener(null);
    linRightImageView = null;
  }
}
