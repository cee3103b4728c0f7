/*
 * ButterKnife binding for NewsIdWebActivity. The constructor looks up the WebView, back icon and
 * loading layout by id under the source view, which is the window's decor view by default, and
 * assigns them to the activity's fields. findRequiredViewAsType throws if a view is missing or has
 * the wrong type. unbind clears those fields.
 */
package com.raltaren.laohucaijing.ui.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaren.laohucaijing.R;

public class NewsIdWebActivity_ViewBinding implements Unbinder {
  private NewsIdWebActivity target;

  @UiThread
  public NewsIdWebActivity_ViewBinding(NewsIdWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsIdWebActivity_ViewBinding(NewsIdWebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.linLoading = Utils.findRequiredViewAsType(source, R.id.lin_loading, "field 'linLoading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsIdWebActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.ivBack = null;
    target.linLoading = null;
  }
}
