/*
 * Shows the detail page for one audio item: it takes the item from the launching intent or from
 * the shared MediaPlayerDatas state, loads its detail url into a WebView, and asks the presenter
 * for column details, recommended articles and a bottom ad. Playback runs through
 * BaseApplication's service connection, and this activity hears about it as a MediaPlayUIListener.
 * It registers with MediaPlayerDatas in initView and onRestart and unregisters in onDestroy. The
 * duration, position and completion callbacks change the UI only when the shared current item's id
 * matches this page's item. The follow button, font popup and share flow each finish through
 * presenter callbacks such as successTopicConcernOrCancel and successShareCodeStatistics.
 */
package com.raltaren.laohucaijing.ui.media;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.commonlibrary.utils.AppTimeUtils;
import com.base.commonlibrary.utils.CommonUtilsKt;
import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.ImageUtils;
import com.base.commonlibrary.utils.MMKVUtils;
import com.base.commonlibrary.utils.ToastUtils;
import com.base.commonlibrary.widget.CustomPopWindow;
import com.base.commonlibrary.widget.seekbar.OnRangeChangedListener;
import com.base.commonlibrary.widget.seekbar.RangeSeekBar;
import com.base.commonlibrary.widget.seekbar.VerticalRangeSeekBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseActivity;
import com.raltaren.laohucaijing.base.BaseApplication;
import com.raltaren.laohucaijing.base.BaseModel;
import com.raltaren.laohucaijing.bean.AdBean;
import com.raltaren.laohucaijing.constans.AppConstans;
import com.raltaren.laohucaijing.data.ColumnAttentionDataConstans;
import com.raltaren.laohucaijing.listener.HttpImgIconCallBackListener;
import com.raltaren.laohucaijing.listener.MediaPlayUIListener;
import com.raltaren.laohucaijing.listener.ShareCompleteListener;
import com.raltaren.laohucaijing.listener.WebViewPageFinishedListener;
import com.raltaren.laohucaijing.service.MediaPlayerDatas;
import com.raltaren.laohucaijing.ui.adapter.ArticleCommonAdapter;
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean;
import com.raltaren.laohucaijing.ui.column.bean.TopicBean;
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity;
import com.raltaren.laohucaijing.ui.main.MainActivity;
import com.raltaren.laohucaijing.ui.media.bean.MediaPlayerBean;
import com.raltaren.laohucaijing.ui.media.contract.MediaPlayerDetailsContract;
import com.raltaren.laohucaijing.ui.media.presenter.MediaPlayerDetailsPresenter;
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean;
import com.raltaren.laohucaijing.utils.ExtKt;
import com.raltaren.laohucaijing.utils.ImgUtil;
import com.raltaren.laohucaijing.utils.eventbus.EventConstants;
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent;
import com.raltaren.laohucaijing.views.dialog.ShareBottomDialog;
import com.raltaren.laohucaijing.webutils.WebUtils;
import com.raltaren.laohucaijing.widget.SpacesItemDecoration;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 音视频详情
 */
public class MediaPlayerDetailsActivity extends BaseActivity<MediaPlayerDetailsPresenter> implements MediaPlayerDetailsContract.View,
        MediaPlayUIListener, ShareCompleteListener, HttpImgIconCallBackListener, UMShareListener {
    /**
     * Item shown by this page, set once in initView. loadData, click handling, player callbacks
     * and share statistics all read it, so initView must run before any of them.
     */
    private MediaPlayerBean mediaPlayerBean;
    /**
     * Column id from the item's getTopicProductId. It is sent as "tid" for column details and as
     * "tids" when following or unfollowing.
     */
    private String columnId;
    /**
     * Null until dataColumnDetails delivers it. The topic click, the follow click and onRestart
     * each check it before use.
     */
    private ColumnBean columnBean;
    /**
     * True from touch start to release on the play seek bar. While it is set, currentPosition
     * leaves the bar and time text alone so player ticks don't pull the thumb away from the
     * finger.
     */
    private boolean isSeekBarInSlide = false;
    /**
     * Play seek bar. initView sets its range from getVoiceTime, and mediaDuration resets it from
     * mediaAllSeconds(duration). On release, the left thumb's progress becomes the seek target.
     */
    @BindView(R.id.mediaRangeSeekBar)
    RangeSeekBar mediaSeekBar;

    @BindView(R.id.lin_topic_recommend)
    LinearLayout linRecommend;
    @BindView(R.id.recyclerview_recommend)
    RecyclerView mRecyclerView;
    @BindView(R.id.image_logo)
    ImageView imageLogo;
    @BindView(R.id.text_topic_name)
    TextView textTopicName;
    @BindView(R.id.text_topic_Introduction)
    TextView textTopicIntroduction;
    @BindView(R.id.text_attention)
    TextView textAttention;
    @BindView(R.id.text_media_title)
    TextView textMediaTitle;
    @BindView(R.id.text_time_and_author)
    TextView textTimeAndAuthor;
    @BindView(R.id.webview_content)
    WebView mWebView;
    @BindView(R.id.lin_content)
    LinearLayout linContent;
    @BindView(R.id.image_play)
    ImageView imagePlay;
    @BindView(R.id.image_media_progressBar)
    ProgressBar imageProgressBar;
    @BindView(R.id.text_mediaplay_current_time)
    TextView current_time;
    @BindView(R.id.text_media_total_duration)
    TextView total_time;
    @BindView(R.id.iv_headcenter)
    ImageView iv_headcenter;

    @BindView(R.id.constraintLayout_topic)
    LinearLayout constraintLayoutTopic;
    @BindView(R.id.lin_ad)
    LinearLayout linAd;
    @BindView(R.id.image_ad)
    ImageView imageAd;
    @BindView(R.id.image_font_setting)
    ImageView imageFontSetting;
    /**
     * Kept so showFontSetPopup can refuse to open a second popup while this one is still showing.
     */
    private CustomPopWindow fontSetPopWindow;
    /**
     * Both point at this activity after initView. They are handed to ImgUtil.getImage and
     * ShareBottomDialog so the image and share callbacks come back here.
     */
    ShareCompleteListener shareListener;
    HttpImgIconCallBackListener imageCallbackListener;
    @BindView(R.id.lin_loading)
    LinearLayout mLoadingLin;

    /**
     * Replaced by a new adapter each time successArticleRecommendList runs.
     */
    private ArticleCommonAdapter articleCommonAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mediaplayerdetails;
    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void initView() {
        // Stored in fields so the anonymous runnables and the dialog builder can pass this
        // activity as the callback target.
        shareListener = this;
        imageCallbackListener = this;
        // Registers before the shared state is read, so later start, stop, duration and position
        // callbacks reach this page.
        MediaPlayerDatas.INSTANCE.addListener(this);
        // The "bean" extra wins. Without it the page shows the item the shared player holds, and
        // that item must be non-null because getTopicProductId is called on it next.
        if (getIntent() != null && getIntent().hasExtra("bean")) {
            mediaPlayerBean = getIntent().getParcelableExtra("bean");
        } else {
            mediaPlayerBean = MediaPlayerDatas.INSTANCE.getCurrentMediaInBean();
        }
        columnId = mediaPlayerBean.getTopicProductId();

        // If the player holds a different item, or none, the page shows 00:00 and the duration
        // from getVoiceTime. If it holds this item, the live duration, position and play state are
        // copied in.
        if (MediaPlayerDatas.INSTANCE.getCurrentMediaInBean() == null || !TextUtils.equals(MediaPlayerDatas.INSTANCE.getCurrentMediaInBean().getId(), mediaPlayerBean.getId())) {
            Logger.d(mediaPlayerBean);
            current_time.setText("00:00");
            // The voice time is multiplied by 1000 before formatting, so a voice time of 125
            // reaches mediaFormatime as 125000.
            total_time.setText(ExtKt.mediaFormatime(mediaPlayerBean.getVoiceTime() * 1000));
            // A zero voice time leaves the seek bar's range unchanged instead of setting an empty
            // 0..0 range.
            if (mediaPlayerBean.getVoiceTime() != 0) {
                mediaSeekBar.setRange(0, mediaPlayerBean.getVoiceTime());
            }
        } else {
            mediaDuration(MediaPlayerDatas.INSTANCE.getMediaDuration());
            currentPosition(MediaPlayerDatas.INSTANCE.getCurrentPosition());
            // Pause icon while the service is playing, start icon otherwise, so the button shows
            // the action the next tap will take.
            if (BaseApplication.mApp.getServiceConnection().isPlaying()) {
                imagePlay.setImageResource(R.mipmap.ic_play_pause);
            } else {
                imagePlay.setImageResource(R.mipmap.ic_play_start);
            }
        }
        textMediaTitle.setText(mediaPlayerBean.getTitle());
        // The publish time is parsed with the first pattern and shown with the second, which drops
        // the seconds.
        textTimeAndAuthor.setText(AppTimeUtils.INSTANCE.getTimeYMDAndWeekMedia(mediaPlayerBean.getPublishTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));

        // The WebView is set up and starts loading before the seek listener is attached.
        initWebView();
        mediaSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                Log.d("ChangedListener", "开始触摸");
                // From here until release, currentPosition skips its UI updates.
                isSeekBarInSlide = true;

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // The float progress is truncated, so a thumb at 37.8 seeks to 37. The flag is
                // cleared only after the seek call, so the next position tick redraws from the new
                // spot.
                int position = (int) view.getLeftSeekBar().getProgress();
                Log.d("ChangedListener", "停止触摸" + String.valueOf(position));
                BaseApplication.mApp.getServiceConnection().mediaSeekTo(position);
                isSeekBarInSlide = false;


            }
        });
    }

    /**
     * 初始化webview
     */
    private void initWebView() {
        // WebUtils reports page events through this listener. Only pageFinished and reportCallBack
        // do anything here.
        WebUtils.INSTANCE.initWebView(this, mWebView, 1, new WebViewPageFinishedListener() {
            @Override
            public void pageFinished(boolean isReady) {
                // Hides the loading overlay one second after the page reports it has finished.
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    hideLoading();
                }, 1000);
            }

            @Override
            public void rili() {

            }

            @Override
            public void payColumn() {

            }

            @Override
            public void reportCallBack() {
                // runOnUiThread builds the report popup on the main thread, whatever thread
                // delivers the callback.
                runOnUiThread(() -> {
                    ExtKt.showReportPopWindows(MediaPlayerDetailsActivity.this, linContent, "举报文章问题", R.array.report_content_article, s -> {
                        // The report carries the item id, articleType 10 (the same type loadData
                        // uses for recommendations) and the text the user picked.
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("articleId", mediaPlayerBean.getId());
                        map.put("articleType", 10);
                        map.put("reportContent", s.toString());
                        mPresenter.reportArticle(map);
                    });
                });
            }

            @Override
            public void openpdfController() {

            }

            @Override
            public void unlockArticle() {

            }

            @Override
            public void resize(float scale) {

            }
        });
        if (mWebView != null) {
            // The overlay appears before loading starts. The 3-second timer hides it even if
            // pageFinished never fires. If both fire, hideLoading just sets GONE twice.
            showLoading();
            mWebView.loadUrl(mediaPlayerBean.getDetailUrl());
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                hideLoading();
            }, 3000);
        }
    }

    @Override
    public void loadData() {
        // Three independent requests: column details by tid, recommendations for this news id with
        // type 10, and the bottom ad for seat "4" with the device's unique id. Each answers
        // through its own view callback, so they can complete in any order.
        Map<String, Object> params = new HashMap<>();
        params.put("tid", columnId);
        mPresenter.postColumnDetails(params);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("newsId", mediaPlayerBean.getId());
        paramMap.put("type", 10);
        mPresenter.getArticleRecommendList(paramMap);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("uniqueId", AppConstans.getUUid());
        hashMap.put("seatId", "4");
        hashMap.put("newsId", mediaPlayerBean.getId() + "");
        mPresenter.getNewsDetailsButtomAd(hashMap);
    }

    /**
     * 页面点击事件
     */
    @SuppressLint("ResourceType")
    @OnClick({R.id.constraintLayout_topic, R.id.image_play, R.id.text_all_topic, R.id.image_share, R.id.text_attention, R.id.back, R.id.image_font_setting, 2131362209, 2131362210, 2131362208, 2131362207})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back only closes this activity. Playback lives in the service, so it is not stopped
            // here.
            case R.id.back:
                finish();
                break;
            case R.id.image_font_setting:
                //字体设置布局
                showFontSetPopup(imageFontSetting);
                break;
            case R.id.constraintLayout_topic:
                // Opens the column list only after dataColumnDetails has set columnBean. Before
                // that, taps are ignored.
                if (columnBean != null) {
                    Logger.d("1111==" + columnBean.toString());
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("bean", columnBean);
                    startActivity(NewsLetterMediaListActivity.class, bundle);
                }
                break;
            case R.id.text_all_topic:
                if (DeviceUtils.isFastDoubleClick()) {
                    return;
                }
                break;
            case R.id.text_attention:
                // The request is sent inside needLoginJump's lambda. If columnBean has not arrived
                // yet, the lambda returns early and nothing is sent.
                ExtKt.needLoginJump(this, () -> {
                    HashMap<String, Object> params = new HashMap<>();
                    if (columnBean == null) {
                        return null;
                    }
                    params.put("tids", columnId);
                    // Asks for the opposite of the current follow state and disables the button
                    // for two seconds to absorb repeated taps. The label only changes once
                    // successTopicConcernOrCancel reports the new state.
                    params.put("isConcern", !columnBean.isConcern());
                    mPresenter.postColumnConcernOrCancel(params);
                    textAttention.setEnabled(false);
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        textAttention.setEnabled(true);
                    }, 2000);
                    return null;
                });
                break;
            case R.id.image_play:
                // The whole bean goes to the service connection. An item with an empty url ignores
                // the tap. The icon then changes through prepareAsync, mediaStart and mediaStop.
                if (!TextUtils.isEmpty(mediaPlayerBean.getUrl())) {
                    BaseApplication.mApp.getServiceConnection().onClickPlay(mediaPlayerBean);
                }
                break;
            case R.id.image_share:
                if (DeviceUtils.isFastDoubleClick()) {
                    return;
                }
                // Sharing is two steps: ImgUtil fetches an image into imageCallbackListener, then
                // onFinish opens the share dialog with that bitmap.
                ImgUtil.getImage(MainActivity.getImgUrl(2), imageCallbackListener);
                MobclickAgent.onEvent(mActivity, getString(R.string.news_panqian_share_click));
                break;

        }
    }

    @Override
    public void onFinish(Bitmap bitmap) {
        // Switches to the UI thread before building the dialog, whatever thread the image callback
        // runs on.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The dialog gets the item's title, description and share url. shareListener later
                // receives completed(), which sends the share statistics.
                new ShareBottomDialog.Builder(MediaPlayerDetailsActivity.this)
                        .setTitle(mediaPlayerBean.getTitle())
                        .setContent(mediaPlayerBean.getDescr())
                        .setUrl(mediaPlayerBean.getShareUrl())
                        .setShareBitMap(bitmap)
                        .setResType(1)
                        .setShareListener(shareListener)
                        .setIconFinshListener(imageCallbackListener)
                        .show();
            }
        });
    }

    /**
     * Reads the shared followed-id set rather than columnBean.isConcern, so a follow change made
     * on another page shows here after onRestart. The column id is converted to a string before
     * the lookup, and columnBean must be non-null.
     */
    private void setAttentionStatus() {
        if (ColumnAttentionDataConstans.INSTANCE.getAlreadyFollowData().contains(String.valueOf(columnBean.getId()))) {
            textAttention.setText("已关注");
            textAttention.setBackgroundResource(R.drawable.shape_bg_cccccc_4dp);
        } else {
            textAttention.setText("+关注");
            textAttention.setBackgroundResource(R.drawable.shape_bg_359ffb_4dp);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI so share results reach this activity's
        // UMShareListener methods.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the shared player no longer calls into this destroyed activity.
        MediaPlayerDatas.INSTANCE.reMoveListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-registers on return and refreshes the follow label, since the shared followed set may
        // have changed while another page was on top.
        MediaPlayerDatas.INSTANCE.addListener(this);
        if (columnBean != null) {
            setAttentionStatus();
        }
    }

    @Override
    public void dataColumnDetails(@NotNull ColumnBean bean) {
        // Stores the column for later clicks and the follow toggle. An empty product name leaves
        // the name view's existing text in place.
        columnBean = bean;
        ImageUtils.INSTANCE.setContent(MediaPlayerDetailsActivity.this).loadRoundCropCircleWithBorderImage(bean.getImages(), imageLogo, R.mipmap.ic_round_default_graph, R.mipmap.ic_round_default_graph, Color.rgb(0XF0, 0XF0, 0XF0));
        if (!TextUtils.isEmpty(bean.getProductName())) {
            textTopicName.setText(bean.getProductName());
        }
        textTopicIntroduction.setText(ExtKt.getAttentionAmount(bean.getProductNum()));
        setAttentionStatus();
    }


    @Override
    public void showError(String errorMsg) {
    }

    @Override
    public void showLoading() {
        mLoadingLin.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mLoadingLin.setVisibility(View.GONE);
    }

    @Override
    public void successNewsDetailsButtomAd(@NotNull AdBean bean) {
        linAd.setVisibility(View.VISIBLE);

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageAd.getLayoutParams();
        // The ad is screen width minus 34dp wide, with a 345:100 ratio. For example, a 1080px
        // screen at density 3 gives 1080 - 102 = 978px wide, and 978 / 345 * 100 = 283.47,
        // truncated to 283px high.
        lp.width = DeviceUtils.getScreenWidth(this) - DeviceUtils.dip2px(this, 34);
        lp.height = (int) (lp.width / 345.0f * 100);
        imageAd.setLayoutParams(lp);
        imageAd.setAdjustViewBounds(true);
        imageAd.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageUtils.INSTANCE.setContent(mContext).loadRoundRoundImage(bean.getImages(), imageAd, R.mipmap.ic_news_thumbnail_default, R.mipmap.ic_news_thumbnail_default, 2);
        // A tap opens the ad only when it has a url and status 0. Fast double taps are ignored.
        imageAd.setOnClickListener(view -> {
            if (DeviceUtils.isFastDoubleClick()) {
                return;
            }
            if (bean != null && !TextUtils.isEmpty(bean.getUrl()) && bean.getStatus() == 0) {
                ExtKt.jumpAd(MediaPlayerDetailsActivity.this, bean);
            }
        });
    }

    @Override
    public void noNewsDetailsButtomAd() {
        // With no ad, the whole ad block is hidden rather than left blank.
        linAd.setVisibility(View.GONE);
    }

    private ArrayList minIds;
    private ArrayList minMiddleIds;

    {
        // Step drawables for the font seek bar, three entries each to match its three stops.
        // minMiddleIds is used when the thumb is at 50 or above, minIds below 50.
        minMiddleIds = new ArrayList<>(Arrays.asList(R.drawable.font_set_reach, R.drawable.font_set_reach, R.drawable.font_set_reach_no));
        minIds = new ArrayList<>(Arrays.asList(R.drawable.font_set_reach, R.drawable.font_set_reach_no, R.drawable.font_set_reach_no));
    }

    //每次点击，弹出一个新的popupwindow
    private void showFontSetPopup(View view) {
        // A new popup is built on every open, unless the previous one is still showing.
        if (fontSetPopWindow != null && fontSetPopWindow.isShowing()) {
            return;
        }
        fontSetPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(R.layout.popup_fontset)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.pop_animation_center)
                .setFocusable(true)
                .enableBackgroundDark(false)
                .setOutsideTouchable(true)
                .create();
        // The content view is set up before showing, so the seek bar already sits at the stored
        // size when the popup appears.
        View contentView = fontSetPopWindow.getPopupWindow().getContentView();
        initFontSetPopWindow(contentView);
        fontSetPopWindow.showAsDropDown(view);
    }

    private void initFontSetPopWindow(View contentView) {
        VerticalRangeSeekBar seekBar = contentView.findViewById(R.id.seekbar_fontset);
        seekBar.setStepsDrawable(minMiddleIds);
        // The stored size "1", "2" or "3" (default "2") maps through (n - 1) * 50 to thumb 0, 50
        // or 100; for example, "3" gives 100. Stored text that is not a number makes
        // Integer.valueOf throw.
        float thumb = ((Integer.valueOf(MMKVUtils.INSTANCE.decodeString("newsdetails_webfontsize", "2")) - 1) * 50);
        seekBar.setProgress(thumb, thumb);
        seekBar.setOnRangeChangedListener(new OnRangeChangedListener() {

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Only the exact stops act: 0 sets zoom 90 and stores "1", 50 sets 100 and stores
                // "2", 100 sets 110 and stores "3". Values in between only swap the step
                // drawables, chosen by whether leftValue is at least 50.
                if (leftValue >= 50) {
                    if (leftValue == 50) {
                        mWebView.getSettings().setTextZoom(100);
                        MMKVUtils.INSTANCE.encode("newsdetails_webfontsize", "2");
                    } else if (leftValue == 100) {
                        mWebView.getSettings().setTextZoom(110);
                        MMKVUtils.INSTANCE.encode("newsdetails_webfontsize", "3");
                    }
                    view.setStepsDrawable(minMiddleIds);
                } else {
                    view.setStepsDrawable(minIds);
                    if (leftValue == 0) {
                        mWebView.getSettings().setTextZoom(90);
                        MMKVUtils.INSTANCE.encode("newsdetails_webfontsize", "1");
                    }
                }

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {


            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {


            }
        });
    }

    @Override
    public void dataRecommendTopics(@NotNull List<TopicBean> topicBeans) {

    }

    @Override
    public void noRecommendTopics() {

    }

    /**
     * 相关推荐
     *
     * @param list
     */
    @Override
    public void successArticleRecommendList(@NotNull List<NewsletterAndNewsBean> list) {
        // The block is made visible only once data arrives. noArticleRecommendList hides it again.
        linRecommend.setVisibility(View.VISIBLE);
        // Adds a thin divider decoration, then a new adapter filled with the list.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(mActivity, 1).setParam(R.color.global_line_color, CommonUtilsKt.dp2px(mActivity, 0.5f), 15, 15));
        articleCommonAdapter = new ArticleCommonAdapter(this);
        mRecyclerView.setAdapter(articleCommonAdapter);
        articleCommonAdapter.setNewData(list);

        articleCommonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!DeviceUtils.isFastDoubleClick()) {
                    // Looks up the clicked item in the adapter's data by position. It opens
                    // NewsDetailsActivity with the news id, the type only when non-empty, and the
                    // click count.
                    NewsletterAndNewsBean opinionBean = (NewsletterAndNewsBean) articleCommonAdapter.getData().get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("newsId", opinionBean.getNewsId());
                    if (!TextUtils.isEmpty(opinionBean.isType())) {
                        bundle.putString("type", opinionBean.isType());
                    }
                    bundle.putInt("reading_number", opinionBean.getClickAmount());
                    startActivity(NewsDetailsActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public void noArticleRecommendList() {
        linRecommend.setVisibility(View.GONE);
    }

    @Override
    public void errorTopicConcernOrCance() {
    }

    @Override
    public void successTopicConcernOrCancel(@NotNull boolean followState) {
        // The confirmed state is stored on columnBean and mirrored into the shared followed-id
        // set. setAttentionStatus reads that set, so the label follows the server's answer.
        columnBean.setConcern(followState);
        if (columnBean.isConcern()) {
            ColumnAttentionDataConstans.INSTANCE.addColumnId(columnBean.getId());
            ToastUtils.showShort("关注成功");
        } else {
            ToastUtils.showShort("取消关注");
            ColumnAttentionDataConstans.INSTANCE.removeColumnId(columnBean.getId());
        }
        setAttentionStatus();
    }

    @Override
    public void successTopicListConcernOrCancel(@NotNull String status, int pos) {

    }

    @Override
    public void errorTopicListConcernOrCance(int code) {

    }

    @Override
    public void dataMediaPlayerDetails(@NotNull MediaPlayerBean bean) {

    }

    public void noMediaPlayerDetails() {

    }

    @Override
    public void netWorkFinish() {

    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    @Override
    public void currentMediaInBean(@Nullable MediaPlayerBean data, @Nullable NewsletterAndNewsBean mCurrentMediaInBean) {

    }

    @Override
    public void prepareAsync(@Nullable MediaPlayerBean data, @Nullable NewsletterAndNewsBean mCurrentMediaInBean, int status) {
        // While the player prepares, the spinner replaces the play icon. mediaStart and mediaStop
        // swap them back. These callbacks don't compare ids, so they reflect whichever item the
        // player loads.
        if (data != null) {
            imagePlay.setVisibility(View.GONE);
            imageProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void mediaStart() {
        imagePlay.setVisibility(View.VISIBLE);
        imageProgressBar.setVisibility(View.GONE);
        imagePlay.setImageResource(R.mipmap.ic_play_pause);
    }

    @Override
    public void mediaStop() {
        Log.d("ChangedListener", "音频停止");
        imagePlay.setVisibility(View.VISIBLE);
        imageProgressBar.setVisibility(View.GONE);

        imagePlay.setImageResource(R.mipmap.ic_play_start);
    }

    @Override
    public void mediaDuration(int duration) {


        // Only acts for this page's item. It updates the bean's stored total, the total text and
        // the seek range. A duration whose mediaAllSeconds value is not positive leaves the
        // earlier range in place.
        if (MediaPlayerDatas.INSTANCE.getCurrentMediaInBean() != null && TextUtils.equals(MediaPlayerDatas.INSTANCE.getCurrentMediaInBean().getId(), mediaPlayerBean.getId())) {
            if (ExtKt.mediaAllSeconds(duration) > 0.0f) {
                mediaPlayerBean.setAllMediaTime(ExtKt.mediaFormatime(duration));
                total_time.setText(ExtKt.mediaFormatime(duration));
                mediaSeekBar.setRange(0, ExtKt.mediaAllSeconds(duration));
            }
        }
    }

    @Override
    public void currentPosition(int currentPosition) {
        if (MediaPlayerDatas.INSTANCE.getCurrentMediaInBean() != null && TextUtils.equals(MediaPlayerDatas.INSTANCE.getCurrentMediaInBean().getId(), mediaPlayerBean.getId())) {
            // Skipped while the user drags, so player ticks don't fight the finger. The bar takes
            // mediaAllSeconds of the position, the same scale as the range set in mediaDuration.
            if (!isSeekBarInSlide) {
                current_time.setText(ExtKt.mediaFormatime(currentPosition));
                mediaSeekBar.setProgress(ExtKt.mediaAllSeconds(currentPosition));
            }

        }
    }

    @Override
    public void onCompletion() {
        // When this item finishes, the bar and time go back to zero and the icon to start, ready
        // for replay.
        if (MediaPlayerDatas.INSTANCE.getCurrentMediaInBean() != null && TextUtils.equals(mediaPlayerBean.getId(), MediaPlayerDatas.INSTANCE.getCurrentMediaInBean().getId())) {

            mediaSeekBar.setProgress(0);
            current_time.setText(ExtKt.mediaFormatime(0));
            imagePlay.setImageResource(R.mipmap.ic_play_start);
        }

    }


    @Override
    public boolean isNeedRegisterEventBus() {
        return true;
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // After a login refresh, loadData runs again, requesting the column, recommendations and
        // ad anew.
        if (event.getEventCode() == EventConstants.LOGINREFRESH) {
            loadData();
        }
    }

    // 分享回调
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // A finished share and a cancelled share both report statistics through completed().
        // onError does not.
        completed();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        completed();
    }

    @Override
    public void onPauseMobclickAgent() {

    }

    @Override
    public void onResumeMobclickAgent() {

    }

    // 分享界面调用分享统计接口
    @Override
    public void completed() {
        // Sends the item id with cmsType "8". The reply goes to successShareCodeStatistics.
        Map<String, String> params = new HashMap<>(2);
        params.put("cmsId", mediaPlayerBean.getId());
        params.put("cmsType", "8");
        Log.d("shareCodeStatistics", params.toString());
        mPresenter.shareCodeStatistics(params);
    }

    @Override
    public void successShareCodeStatistics(String data) {
        ExtKt.shareSuccessStatistics(this, data);
    }

    /**
     * 微信分享
     *
     * @param url
     * @param title
     * @param description
     */
    private void startShare(String url, String title, String description, @IdRes int thumbMid, SHARE_MEDIA platform, String channel) {
        // Shares only if the target app is installed, otherwise it shows a toast. A thumbMid of 0
        // means the app logo. Any other value uses thumbMid, except WEIXIN_CIRCLE, which gets a
        // fixed column icon.
        if (isInstall(platform)) {
            UMImage thumb;
            if (thumbMid == 0) {
                thumb = new UMImage(MediaPlayerDetailsActivity.this, R.mipmap.ic_logo);
                if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    thumb = new UMImage(mActivity, R.mipmap.ic_logo);
                }
            } else {
                thumb = new UMImage(MediaPlayerDetailsActivity.this, thumbMid);
                if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    thumb = new UMImage(mActivity, R.mipmap.ic_shape_icon_wxq_column);

                }
            }

            Log.d("shareCodeStatistics", "音频分享");

            // The link gets a channel parameter through addChannel before it is wrapped in UMWeb
            // with title, description and thumbnail. This activity is the ShareAction callback.
            UMWeb web = new UMWeb(addChannel(url, channel));
            web.setTitle(title);//标题
            web.setDescription(description);//描述
            web.setThumb(thumb);  //缩略图
            new ShareAction(mActivity)
                    .setPlatform(platform)
                    .setCallback(this)
                    .withMedia(web)
                    .share();
        } else {
            ToastUtils.showShort("请提前下载应用");
        }
    }

    private boolean isInstall(SHARE_MEDIA share_media) {
        // Asks UMShareAPI whether the app for that platform is on the device.
        UMShareAPI umShareAPI = UMShareAPI.get(this);
        boolean isInstall = umShareAPI.isInstall(this, share_media);
        return isInstall;
    }

    private String addChannel(String url, String channel) {
        // Adds the channel only once. "a?x=1" becomes "a?x=1&channel=c", "a" becomes
        // "a?channel=c", and a url already holding "channel=" is returned unchanged. A null url
        // throws.
        if (url.contains("channel=")) {
            return url;
        } else if (url.contains("?")) {
            return url + "&channel=" + channel;
        } else {
            return url + "?channel=" + channel;
        }
    }

}
