/*
 * Binds the member article detail screen's 22 views into activity fields and gives each id in
 * CLICKS a debounced listener that forwards to onViewClicked; unbind nulls the fields, detaches
 * the listeners and empties the slots. Lookups use butterknife Utils and are all required, so a
 * missing id or a wrong view class fails during binding, and the quoted name appears in the
 * message. The listener array is sized from CLICKS, so the two always have the same length.
 */
package com.raltaren.laohucaijing.ui.membervip;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.views.MyJZVDStd;

public class MemberArticleDetailsActivity_ViewBinding implements Unbinder {
  /**
   * One table for every instance: slot i of clickViews holds the view for CLICKS[i], and adding an
   * id here is enough to route its taps to onViewClicked.
   */
  private static final int[] CLICKS = {R.id.image_close_ad, R.id.text_column_pay, R.id.imageview_back, R.id.imageview_collected,
      R.id.imageview_share, R.id.image_font_setting, R.id.image_share_qq, R.id.image_share_wx, R.id.image_share_wxqyq,
      R.id.image_share_wb, R.id.image_floating_window_sharing};

  private MemberArticleDetailsActivity target;

  /**
   * Final and sized once, so unbind clears its slots in place instead of dropping the array.
   */
  private final View[] clickViews = new View[CLICKS.length];

  @UiThread
  public MemberArticleDetailsActivity_ViewBinding(MemberArticleDetailsActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberArticleDetailsActivity_ViewBinding(final MemberArticleDetailsActivity target, View source) {
    this.target = target;

    target.scrollViewContent = Utils.findRequiredViewAsType(source, R.id.nestedScrollView_content, "field 'scrollViewContent'", NestedScrollView.class);
    target.txtTitleContent = Utils.findRequiredViewAsType(source, R.id.txt_title_content, "field 'txtTitleContent'", TextView.class);
    target.linThemeContent = Utils.findRequiredViewAsType(source, R.id.lin_theme_content, "field 'linThemeContent'", LinearLayout.class);
    target.imageAd = Utils.findRequiredViewAsType(source, R.id.image_ad, "field 'imageAd'", ImageView.class);
    target.linAd = Utils.findRequiredViewAsType(source, R.id.lin_ad, "field 'linAd'", LinearLayout.class);
    target.textColumnPrice = Utils.findRequiredViewAsType(source, R.id.text_column_price, "field 'textColumnPrice'", TextView.class);
    target.linColumnPay = Utils.findRequiredViewAsType(source, R.id.lin_column_pay, "field 'linColumnPay'", LinearLayout.class);
    target.textLookNum = Utils.findRequiredViewAsType(source, R.id.text_look_num, "field 'textLookNum'", TextView.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    target.flexboxlayoutTag = Utils.findRequiredViewAsType(source, R.id.flexboxlayout_tag, "field 'flexboxlayoutTag'", FlexboxLayout.class);
    target.textColumnTitle = Utils.findRequiredViewAsType(source, R.id.text_column_title, "field 'textColumnTitle'", TextView.class);
    // imageviewCollected, imageFontSetting and imageFloatingWindowSharing also appear in CLICKS,
    // so each of those views is both a field and a listener target.
    target.imageviewCollected = Utils.findRequiredViewAsType(source, R.id.imageview_collected, "field 'imageviewCollected'", ImageView.class);
    target.linMain = Utils.findRequiredViewAsType(source, R.id.lin_main, "field 'linMain'", LinearLayout.class);
    target.imageFloatingWindowSharing = Utils.findRequiredViewAsType(source, R.id.image_floating_window_sharing, "field 'imageFloatingWindowSharing'", ImageView.class);
    target.loadingLin = Utils.findRequiredViewAsType(source, R.id.loading_lin, "field 'loadingLin'", LinearLayout.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtAuthor = Utils.findRequiredViewAsType(source, R.id.txt_author, "field 'txtAuthor'", TextView.class);
    target.mRelatedArticleRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview_RelatedArticle, "field 'mRelatedArticleRecyclerview'", RecyclerView.class);
    target.txtRelatedArticles = Utils.findRequiredViewAsType(source, R.id.txt_related_articles, "field 'txtRelatedArticles'", TextView.class);
    target.vv_video = Utils.findRequiredViewAsType(source, R.id.vv_video, "field 'vv_video'", MyJZVDStd.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.imageFontSetting = Utils.findRequiredViewAsType(source, R.id.image_font_setting, "field 'imageFontSetting'", ImageView.class);
    // Every listed view calls the same onViewClicked with the tapped view, and the debounce drops
    // a tap that follows another too closely.
    for (int i = 0; i < CLICKS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICKS[i], "method 'onViewClicked'");
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberArticleDetailsActivity target = this.target;
    // The first unbind nulls target, so a second call throws, and each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollViewContent = null;
    target.txtTitleContent = null;
    target.linThemeContent = null;
    target.imageAd = null;
    target.linAd = null;
    target.textColumnPrice = null;
    target.linColumnPay = null;
    target.textLookNum = null;
    target.mWebview = null;
    target.flexboxlayoutTag = null;
    target.textColumnTitle = null;
    target.imageviewCollected = null;
    target.linMain = null;
    target.imageFloatingWindowSharing = null;
    target.loadingLin = null;
    target.txtTime = null;
    target.txtAuthor = null;
    target.mRelatedArticleRecyclerview = null;
    target.txtRelatedArticles = null;
    target.vv_video = null;
    target.txtTitle = null;
    target.imageFontSetting = null;

    // Each anonymous listener captures target, so it is detached before the slot is nulled; the
    // array itself stays, since it is final.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
