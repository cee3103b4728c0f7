/*
 * Finds the article page's views under the given root, stores each one in a field of the activity,
 * and attaches one debounced click listener per clickable id that forwards to onViewClicked. The
 * parent constructor runs first, so its bindings exist before these. unbind works the other way
 * round: it clears the stored target, nulls the fields, detaches the listeners and only then lets
 * the parent clear its own bindings.
 */
package com.raltaren.laohucaijing.ui.details;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseListActivity_ViewBinding;
import com.raltaren.laohucaijing.views.MyJZVDStd;

/**
 * Binds the article page's views and routes the clicks of its buttons to onViewClicked.
 */
public class NewsDetailsActivity_ViewBinding extends BaseListActivity_ViewBinding {
    /**
     * Becomes null after unbind, so a second unbind finds null and throws.
     */
    private NewsDetailsActivity target;

    /**
     * Kept so that unbind can detach every listener attached here; the order matches ids.
     */
    private View[] clickViews;

    @UiThread
    public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target) {
        // With only the activity given, the window's decor view is the root that is searched, so
        // any view in its layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsDetailsActivity_ViewBinding(final NewsDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted field name appears in that error.
        target.imageViewThemeLogo = Utils.findRequiredViewAsType(source, R.id.image_theme_logo, "field 'imageViewThemeLogo'", ImageView.class);
        target.textThemeTitle = Utils.findRequiredViewAsType(source, R.id.text_theme_title, "field 'textThemeTitle'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
        target.linLoading = Utils.findRequiredViewAsType(source, R.id.lin_loading, "field 'linLoading'", LinearLayout.class);
        target.txtRelatedArticles = Utils.findRequiredViewAsType(source, R.id.txt_related_articles, "field 'txtRelatedArticles'", TextView.class);
        target.linThemeContent = Utils.findRequiredViewAsType(source, R.id.lin_theme_content, "field 'linThemeContent'", LinearLayout.class);
        target.txtTitleContent = Utils.findRequiredViewAsType(source, R.id.txt_title_content, "field 'txtTitleContent'", TextView.class);
        target.linArticleTime = Utils.findRequiredViewAsType(source, R.id.lin_article_time, "field 'linArticleTime'", LinearLayout.class);
        target.txtLead = Utils.findRequiredViewAsType(source, R.id.txt_Lead, "field 'txtLead'", TextView.class);
        target.textThemeAttention = Utils.findRequiredViewAsType(source, R.id.text_theme_attention, "field 'textThemeAttention'", TextView.class);
        target.flexboxlayoutTag = Utils.findRequiredViewAsType(source, R.id.flexboxlayout_tag, "field 'flexboxlayoutTag'", FlexboxLayout.class);
        target.linBelongTop = Utils.findRequiredViewAsType(source, R.id.lin_belong_top, "field 'linBelongTop'", RelativeLayout.class);
        target.txtAuthor = Utils.findRequiredViewAsType(source, R.id.txt_author, "field 'txtAuthor'", TextView.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.textColumAttentionNum = Utils.findRequiredViewAsType(source, R.id.text_attention_num, "field 'textColumAttentionNum'", TextView.class);
        target.textLookNum = Utils.findRequiredViewAsType(source, R.id.text_look_num, "field 'textLookNum'", TextView.class);
        target.imageViewCollected = Utils.findRequiredViewAsType(source, R.id.image_view_collected, "field 'imageViewCollected'", ImageView.class);
        target.imageFontSetting = Utils.findRequiredViewAsType(source, R.id.image_font_setting, "field 'imageFontSetting'", ImageView.class);
        target.imagefloatingWindowShare = Utils.findRequiredViewAsType(source, R.id.image_floating_window_sharing, "field 'imagefloatingWindowShare'", ImageView.class);
        target.scrollViewOut = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'scrollViewOut'", NestedScrollView.class);
        target.linMain = Utils.findRequiredViewAsType(source, R.id.lin_main, "field 'linMain'", LinearLayout.class);
        target.linAd = Utils.findRequiredViewAsType(source, R.id.lin_ad, "field 'linAd'", LinearLayout.class);
        target.lladBottom = Utils.findRequiredViewAsType(source, R.id.ll_ad_bottom, "field 'lladBottom'", LinearLayout.class);
        target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
        target.imageAd = Utils.findRequiredViewAsType(source, R.id.image_ad, "field 'imageAd'", ImageView.class);
        target.vv_video = Utils.findRequiredViewAsType(source, R.id.vv_video, "field 'vv_video'", MyJZVDStd.class);
        target.iv_headcenter = Utils.findRequiredViewAsType(source, R.id.iv_headcenter, "field 'iv_headcenter'", ImageView.class);
        target.llSdkAd = Utils.findRequiredViewAsType(source, R.id.ll_sdk_ad, "field 'llSdkAd'", LinearLayout.class);
        // All twelve ids share onViewClicked, which has to tell them apart by the clicked view's
        // id. lin_theme_content, text_theme_attention, image_view_collected, image_font_setting
        // and image_floating_window_sharing are bound as fields above and are also clickable here.
        int[] ids = {R.id.image_close_ad, R.id.im_collect_back, R.id.lin_theme_content, R.id.text_theme_attention, R.id.image_view_collected, R.id.image_font_setting, R.id.image_floating_window_sharing, R.id.icon_share_wechat, R.id.icon_share_wechat_friends, R.id.icon_microblogging, R.id.icon_share_qzone, R.id.icon_more};
        clickViews = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // A missing id throws here, and the message names the method instead of a field.
            clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
            // DebouncingOnClickListener ignores further clicks on any of these views until the
            // main thread has run again, so a double tap calls onViewClicked only once.
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }
    }

    @Override
    public void unbind() {
        // target is copied to a local because the field is cleared before the view fields are
        // nulled.
        NewsDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field is nulled so the activity holds no views after unbind; any later use of them
        // throws NullPointerException.
        target.imageViewThemeLogo = null;
        target.textThemeTitle = null;
        target.mWebView = null;
        target.linLoading = null;
        target.txtRelatedArticles = null;
        target.linThemeContent = null;
        target.txtTitleContent = null;
        target.linArticleTime = null;
        target.txtLead = null;
        target.textThemeAttention = null;
        target.flexboxlayoutTag = null;
        target.linBelongTop = null;
        target.txtAuthor = null;
        target.txtTime = null;
        target.txtTitle = null;
        target.textColumAttentionNum = null;
        target.textLookNum = null;
        target.imageViewCollected = null;
        target.imageFontSetting = null;
        target.imagefloatingWindowShare = null;
        target.scrollViewOut = null;
        target.linMain = null;
        target.linAd = null;
        target.lladBottom = null;
        target.tvSource = null;
        target.imageAd = null;
        target.vv_video = null;
        target.iv_headcenter = null;
        target.llSdkAd = null;

        // Detaching the listeners drops the reference each one holds to the activity through the
        // captured target.
        for (View v : clickViews) v.setOnClickListener(null);
        clickViews = null;

        // The parent unbind runs last, the reverse of the constructor, where super ran first.
        super.unbind();
    }
}
