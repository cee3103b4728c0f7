/*
 * Binds the media detail screen's 21 views into its activity's fields through butterknife Utils
 * and wires eleven ids to the activity's onViewClicked; unbind reverses both. Every lookup is
 * required, so a missing id or a view of the wrong class fails at bind time, and the quoted field
 * or method name appears in the message. Binding and unbinding pair one to one: target doubles as
 * the live flag, and the listener array lets unbind detach exactly the views it wired.
 */
package com.raltaren.laohucaijing.ui.media;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.commonlibrary.widget.seekbar.RangeSeekBar;
import com.raltaren.laohucaijing.R;

public class MediaPlayerDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the binding has already been released.
   */
  private MediaPlayerDetailsActivity target;

  /**
   * Holds the views that received listeners, one slot per entry of ids, so that unbind detaches
   * exactly those.
   */
  private View[] clickViews;

  @UiThread
  public MediaPlayerDetailsActivity_ViewBinding(MediaPlayerDetailsActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MediaPlayerDetailsActivity_ViewBinding(final MediaPlayerDetailsActivity target, View source) {
    this.target = target;
    target.mediaSeekBar = Utils.findRequiredViewAsType(source, R.id.mediaRangeSeekBar, "field 'mediaSeekBar'", RangeSeekBar.class);
    target.linRecommend = Utils.findRequiredViewAsType(source, R.id.lin_topic_recommend, "field 'linRecommend'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_recommend, "field 'mRecyclerView'", RecyclerView.class);
    target.imageLogo = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'imageLogo'", ImageView.class);
    target.textTopicName = Utils.findRequiredViewAsType(source, R.id.text_topic_name, "field 'textTopicName'", TextView.class);
    target.textTopicIntroduction = Utils.findRequiredViewAsType(source, R.id.text_topic_Introduction, "field 'textTopicIntroduction'", TextView.class);
    target.textAttention = Utils.findRequiredViewAsType(source, R.id.text_attention, "field 'textAttention'", TextView.class);
    target.textMediaTitle = Utils.findRequiredViewAsType(source, R.id.text_media_title, "field 'textMediaTitle'", TextView.class);
    target.textTimeAndAuthor = Utils.findRequiredViewAsType(source, R.id.text_time_and_author, "field 'textTimeAndAuthor'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview_content, "field 'mWebView'", WebView.class);
    target.linContent = Utils.findRequiredViewAsType(source, R.id.lin_content, "field 'linContent'", LinearLayout.class);
    target.imagePlay = Utils.findRequiredViewAsType(source, R.id.image_play, "field 'imagePlay'", ImageView.class);
    target.imageProgressBar = Utils.findRequiredViewAsType(source, R.id.image_media_progressBar, "field 'imageProgressBar'", ProgressBar.class);
    target.current_time = Utils.findRequiredViewAsType(source, R.id.text_mediaplay_current_time, "field 'current_time'", TextView.class);
    target.total_time = Utils.findRequiredViewAsType(source, R.id.text_media_total_duration, "field 'total_time'", TextView.class);
    target.iv_headcenter = Utils.findRequiredViewAsType(source, R.id.iv_headcenter, "field 'iv_headcenter'", ImageView.class);
    // This id also appears in the click list, so the same view is both held in a field and given a
    // listener.
    target.constraintLayoutTopic = Utils.findRequiredViewAsType(source, R.id.constraintLayout_topic, "field 'constraintLayoutTopic'", LinearLayout.class);
    target.linAd = Utils.findRequiredViewAsType(source, R.id.lin_ad, "field 'linAd'", LinearLayout.class);
    target.imageAd = Utils.findRequiredViewAsType(source, R.id.image_ad, "field 'imageAd'", ImageView.class);
    target.imageFontSetting = Utils.findRequiredViewAsType(source, R.id.image_font_setting, "field 'imageFontSetting'", ImageView.class);
    target.mLoadingLin = Utils.findRequiredViewAsType(source, R.id.lin_loading, "field 'mLoadingLin'", LinearLayout.class);
    // The order of ids only fixes the slots in clickViews; all eleven views call the same
    // onViewClicked and pass it the tapped view.
    int[] ids = {R.id.constraintLayout_topic, R.id.image_play, R.id.text_all_topic, R.id.image_share, R.id.text_attention, R.id.back, R.id.image_font_setting, R.id.image_share_option1, R.id.image_share_option2, R.id.image_share_option3, R.id.image_share_option4};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      // DebouncingOnClickListener suppresses a click that follows another too closely, so a rapid
      // double tap calls onViewClicked once.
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
    MediaPlayerDetailsActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the shared reference first marks the binding as released before the fields are
    // cleared.
    this.target = null;

    target.mediaSeekBar = null;
    target.linRecommend = null;
    target.mRecyclerView = null;
    target.imageLogo = null;
    target.textTopicName = null;
    target.textTopicIntroduction = null;
    target.textAttention = null;
    target.textMediaTitle = null;
    target.textTimeAndAuthor = null;
    target.mWebView = null;
    target.linContent = null;
    target.imagePlay = null;
    target.imageProgressBar = null;
    target.current_time = null;
    target.total_time = null;
    target.iv_headcenter = null;
    target.constraintLayoutTopic = null;
    target.linAd = null;
    target.imageAd = null;
    target.imageFontSetting = null;
    target.mLoadingLin = null;

    // Each anonymous listener captures target, so the listeners are removed before the array is
    // dropped; otherwise the views would keep the activity reachable.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
