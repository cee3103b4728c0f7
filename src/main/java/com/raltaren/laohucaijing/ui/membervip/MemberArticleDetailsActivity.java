/*
 * Shows one paid member article: initView takes the article id from intent extras, a push JSON
 * payload or a data URI, then configures the WebView callbacks and the scroll-linked toolbar
 * title. loadData asks the presenter for the details, the related articles and a bottom ad, and
 * the presenter answers through the View callbacks below, which fill the WebView, the header, the
 * tags, the pay bar and the ad area. The id in vipArticleNewsId must be set before any request is
 * sent. memberArticleDetails is only filled by dataArticleDetails, and the click handlers, WebView
 * callbacks and event-bus handler read it. Event-bus messages after a payment or a login request
 * the details again.
 */
package com.raltaren.laohucaijing.ui.membervip;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.base.commonlibrary.utils.ActivityUtils;
import com.base.commonlibrary.utils.AppTimeUtils;
import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.ImageUtils;
import com.base.commonlibrary.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseActivity;
import com.raltaren.laohucaijing.base.BaseModel;
import com.raltaren.laohucaijing.bean.AdBean;
import com.raltaren.laohucaijing.constans.AppConstans;
import com.raltaren.laohucaijing.listener.ShareCompleteListener;
import com.raltaren.laohucaijing.listener.WebViewPageFinishedListener;
import com.raltaren.laohucaijing.ui.column.bean.TagData;
import com.raltaren.laohucaijing.ui.details.MarkDetailsActivity;
import com.raltaren.laohucaijing.ui.main.MainActivity;
import com.raltaren.laohucaijing.ui.membervip.adapter.MemberArticleRecyclerAdapter;
import com.raltaren.laohucaijing.ui.membervip.bean.MemberArticle;
import com.raltaren.laohucaijing.ui.membervip.bean.PayOrderCompleted;
import com.raltaren.laohucaijing.ui.membervip.contract.MemberArticleDetailsContract;
import com.raltaren.laohucaijing.ui.membervip.presenter.MemberArticleDetailsPresenter;
import com.raltaren.laohucaijing.ui.webview.PdfWebActivity;
import com.raltaren.laohucaijing.utils.ExtKt;
import com.raltaren.laohucaijing.utils.WindowsExtKt;
import com.raltaren.laohucaijing.utils.eventbus.EventConstants;
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent;
import com.raltaren.laohucaijing.views.MyJZVDStd;
import com.raltaren.laohucaijing.views.dialog.ShareBottomDialog;
import com.raltaren.laohucaijing.webutils.WebUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's view and as the listener for both the share dialog and the UMeng share
 * SDK. The four UMShareListener methods are empty, so only ShareCompleteListener.completed()
 * reacts to a share.
 */
public class MemberArticleDetailsActivity extends BaseActivity<MemberArticleDetailsPresenter> implements MemberArticleDetailsContract.View, ShareCompleteListener, UMShareListener {

    @BindView(R.id.nestedScrollView_content)
    NestedScrollView scrollViewContent;//scrollwebview
    @BindView(R.id.txt_title_content)
    TextView txtTitleContent;//文字模式标题
    @BindView(R.id.lin_theme_content)
    LinearLayout linThemeContent;//文字模式用的id
    @BindView(R.id.image_ad)
    ImageView imageAd;//请求广告的界面
    @BindView(R.id.lin_ad)
    LinearLayout linAd;//广告布局
    private static final String TAG = "MemberArticleDetailsActivity";
    @BindView(R.id.text_column_price)
    TextView textColumnPrice;//价格
    @BindView(R.id.lin_column_pay)
    LinearLayout linColumnPay;//订阅的
    @BindView(R.id.text_look_num)
    TextView textLookNum;//阅读量
    @BindView(R.id.webview)
    WebView mWebview;
    @BindView(R.id.flexboxlayout_tag)
    FlexboxLayout flexboxlayoutTag;//类型
    @BindView(R.id.text_column_title)
    TextView textColumnTitle;
    @BindView(R.id.imageview_collected)
    ImageView imageviewCollected;
    @BindView(R.id.lin_main)
    LinearLayout linMain;
    @BindView(R.id.image_floating_window_sharing)
    ImageView imageFloatingWindowSharing;
    /**
     * Stays null until the first details response arrives. payColumn, openpdfController and the
     * text_column_pay click check it for null before use.
     */
    private MemberArticle memberArticleDetails;//请求数据的实体类
    private MemberArticleRecyclerAdapter recyclerAdapter;
    @BindView(R.id.loading_lin)
    LinearLayout loadingLin;
    /**
     * Sent as "vipNewsId" in every details request and used as the article id for reports and
     * share statistics. initView fills it from up to three sources, and the last source read wins.
     */
    private String vipArticleNewsId;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_author)
    TextView txtAuthor;
    @BindView(R.id.recyclerview_RelatedArticle)
    RecyclerView mRelatedArticleRecyclerview;//相关文章的recyclerview
    @BindView(R.id.txt_related_articles)
    TextView txtRelatedArticles;
    @BindView(R.id.vv_video)
    MyJZVDStd vv_video;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.image_font_setting)
    ImageView imageFontSetting;
    /**
     * A value of 0 means no count came from outside. It is read only when the intent carries the
     * category "reading_number".
     */
    private int readingNumber = 0;//外部传入的阅读量

    /**
     * 拼接通道参数
     */
    private String addChannel(String url, String channel) {
        // Any "channel=" already in the string leaves it unchanged. Otherwise the parameter is
        // added as a new query or an extra one. For example, "a/b?id=1" with "qq" becomes
        // "a/b?id=1&channel=qq", and "a/b" becomes "a/b?channel=qq".
        if (url.contains("channel=")) {
            return url;
        } else if (url.contains("?")) {
            return url + "&channel=" + channel;
        } else {
            return url + "?channel=" + channel;
        }
    }

    private void addTag(FlexboxLayout flexboxLayout, List<TagData> list) {
        // The container is cleared first, so calling this again for a reloaded article replaces
        // the chips instead of adding more.
        flexboxLayout.removeAllViews();
        for (TagData data : list) {
            View tagView = LayoutInflater.from(this).inflate(R.layout.add_view_newsdetails_tag, null);
            TextView text_tag = tagView.findViewById(R.id.text_tag);
            text_tag.setText(data.getName());
            text_tag.setOnClickListener(v -> {
                if (!DeviceUtils.isFastDoubleClick()) {
                    // The type string goes through Integer.valueOf, so a type that is not a number
                    // throws NumberFormatException when the chip is tapped.
                    if (Integer.valueOf(data.getType()) == 25) {
                        // A tag of type 25 that has both a name and a stock code opens the K-line
                        // screen. Its code is cut to its first 6 characters, so "600519.SH"
                        // becomes "600519", and a code shorter than 6 characters throws. Every
                        // other tag opens MarkDetailsActivity by name.
                        if(!TextUtils.isEmpty(data.getName()) && !TextUtils.isEmpty(data.getStockCode())){
                            Intent intent = new Intent(mContext, KlineOneStockActivity.class);
                            intent.putExtra("name", data.getName());
                            intent.putExtra("code", data.getStockCode().substring(0, 6));
                            startActivity(intent);
                        }else {
                            Bundle args = new Bundle();
                            args.putString("markname", data.getName());
                            startActivity(MarkDetailsActivity.class, args);
                        }

                    } else {
                        Bundle args = new Bundle();
                        args.putString("markname", data.getName());
                        startActivity(MarkDetailsActivity.class, args);
                    }

                }
            });
            flexboxLayout.addView(tagView);
        }
    }

    /**
     * 检查是否安装分享软件
     */
    private boolean isInstall(SHARE_MEDIA share_media) {
        return UMShareAPI.get(this).isInstall(this, share_media);
    }

    /**
     * The payload must be JSON whose "n_extras" field holds a second JSON document as text. A
     * missing "n_extras" gives an empty string, the inner parse throws JSONException, and the
     * caught exception leaves vipArticleNewsId unchanged. Inner JSON that has no "newsId" sets the
     * id to an empty string.
     */
    private void pushMessageHandle(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(message);
            String strExtras = jsonObject.optString("n_extras");
            JSONObject jsonObject_extras = new JSONObject(strExtras);
            vipArticleNewsId = jsonObject_extras.optString("newsId");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享
     */
    private void startShare(String shareTitle, String shareContent, String desc, @IdRes int mipmap, SHARE_MEDIA platform, String channelName) {
        // If the target app is missing, nothing is shared and only a toast is shown.
        if (isInstall(platform)) {
            UMImage image;
            UMImage imageMoments;
            // A mipmap of 0 falls back to the app logo.
            if (mipmap == 0) {
                image = new UMImage(this, R.mipmap.ic_logo);
            } else {
                image = new UMImage(this, mipmap);
            }
            // For WeChat Moments the passed icon is ignored for the thumbnail: the logo is used
            // when mipmap is 0, otherwise a fixed member icon.
            if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                if (mipmap == 0) {
                    imageMoments = new UMImage(mActivity, R.mipmap.ic_logo);
                } else {
                    imageMoments = new UMImage(mActivity, R.mipmap.ic_shape_icon_wxq_member);
                }
            } else {
                imageMoments = image;
            }
            // The first parameter serves as the link URL, and addChannel tags it with the channel
            // name. Share results come back to this activity's empty UMShareListener methods.
            UMWeb umWeb = new UMWeb(addChannel(shareTitle, channelName));
            umWeb.setTitle(shareContent);
            umWeb.setDescription(desc);
            umWeb.setThumb(imageMoments);
            new ShareAction(mActivity)
                    .setPlatform(platform)
                    .setCallback(this)
                    .withMedia(umWeb)
                    .share();
        } else {
            ToastUtils.showShort("请提前下载应用");
        }
    }

    @Override
    public void netWorkFinish() {

    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    @Override
    public void initView() {
        // The toolbar title starts fully transparent, and the scroll listener below fades it in.
        txtTitle.setAlpha(0);

        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle.containsKey("JMessageExtra")) {
                String message = getIntent().getExtras().getString("JMessageExtra");
                pushMessageHandle(message);
            }
            // The "newsId" extra is read after the push extra, so it overrides an id parsed from
            // "JMessageExtra".
            if (bundle.containsKey("newsId")) {
                String detail = getIntent().getStringExtra("newsId");
                vipArticleNewsId = detail;

            }

        }
        linThemeContent.setVisibility(View.GONE);
        // A data URI is read after the extras, so an id taken from it replaces any id taken from
        // "JMessageExtra" or "newsId". With the "raltaren" scheme the id comes from the newsId
        // query parameter. Any other URI string is parsed as a push JSON payload.
        if (getIntent() != null) {
            if (getIntent() != null && getIntent().getData() != null) {
                String scheme = getIntent().getData().getScheme();
                if (TextUtils.equals(scheme, "raltaren")) {
                    vipArticleNewsId = getIntent().getData().getQueryParameter("newsId");
                } else {
                    pushMessageHandle(getIntent().getData().toString());
                }
            }
        }

        // finish() only schedules the close, so the rest of initView still runs with the empty id.
        if (TextUtils.isEmpty(vipArticleNewsId)) {
            ToastUtils.showShort("未获取到文章");
            finish();
        }

        if (getIntent().hasCategory("reading_number")) {
            readingNumber = getIntent().getIntExtra("reading_number", 0);
        }

        // The listener receives the WebView page events: report, PDF, pay, unlock and
        // page-finished.
        WebUtils.INSTANCE.initWebView(this, mWebview, 1, new WebViewPageFinishedListener() {
            @Override
            public void reportCallBack() {
                // runOnUiThread makes the report popup open on the UI thread whichever thread
                // calls the callback. The chosen reason is sent with the article id and the fixed
                // type "5".
                runOnUiThread(() -> ExtKt.showReportPopWindows(MemberArticleDetailsActivity.this,
                        linMain, "举报文章问题", R.array.report_content_article, s -> {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("articleId", vipArticleNewsId);
                            map.put("articleType", "5");
                            map.put("reportContent", s.toString());
                            mPresenter.reportArticle(map);
                        }));
            }

            @Override
            public void openpdfController() {
                if (!DeviceUtils.isFastDoubleClick()) {
                    if(memberArticleDetails != null) {
                        // An empty PDF URL leaves the tap without effect.
                        if (!memberArticleDetails.getPdfUrl().equals("")) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("title", memberArticleDetails.getProductName());
                            map.put("url", memberArticleDetails.getPdfUrl());
                            startActivityMap(PdfWebActivity.class, map);
                        }
                    }
                }
            }

            @Override
            public void payColumn() {
                if (!DeviceUtils.isFastDoubleClick()) {
                    if (null != memberArticleDetails) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("rechargeId", memberArticleDetails.getRechargeId());
                        map.put("title", memberArticleDetails.getProductName());
                        map.put("themeid", memberArticleDetails.getProductId());
                        startActivityMap(MemberVipColumnPayActivity.class, map);
                    }
                }
            }

            @Override
            public void pageFinished(boolean flag) {
                // The loader is hidden 600 ms after the page finishes. dataArticleDetails also
                // hides it after 3 s in case this callback never fires.
                new Handler().postDelayed(() -> {
                    hideLoading();
                }, 600);
            }

            @Override
            public void unlockArticle() {
                if (!DeviceUtils.isFastDoubleClick()) {
                    Map<String, Object> map = new HashMap<>();
                    // Opens the single-article payment screen for the loaded article's own id.
                    map.put("newsId", memberArticleDetails.getNewsId());
                    startActivityMap(MembeAloneArticlePayOrderActivity.class, map);
                }

            }

            @Override
            public void rili() {

            }

            @Override
            public void resize(float mTestDensity) {

            }
        });

        scrollViewContent.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Scrolling down hides the floating share button, and nothing in this listener shows
            // it again.
            if (scrollY > oldScrollY) {
                imageFloatingWindowSharing.setVisibility(View.GONE);
            }
            Rect rect = new Rect();
            scrollViewContent.getHitRect(rect);
            // While the in-content title is still visible, the toolbar title's alpha follows the
            // scroll offset. For example, scrollY 150 gives 150/300 = 0.5. Once that title has
            // scrolled out of view, the toolbar title is fully opaque.
            if (txtTitleContent.getLocalVisibleRect(rect)) {
                txtTitle.setAlpha((scrollY / 300f));
                txtTitle.setVisibility(View.VISIBLE);
            } else {
                txtTitle.setVisibility(View.VISIBLE);
                txtTitle.setAlpha(1f);
            }

        });
    }

    @Override
    public void loadData() {
        // The same map is sent for both the details and the related-articles requests. The ad
        // request pairs the device UUID with the fixed seat id "9".
        HashMap<String, Object> map = new HashMap<>();
        map.put("vipNewsId", vipArticleNewsId);
        mPresenter.postArticleDetails(map);
        mPresenter.postRelatedArticles(map);
        Map<String, String> mapAd = new HashMap<>();
        mapAd.put("uniqueId", AppConstans.getUUid());
        mapAd.put("seatId", "9");
        mPresenter.getNewsDetailsButtomAd(mapAd);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_memberarticledetails;
    }

    @Override
    public void onPauseMobclickAgent() {

    }

    @Override
    public void onResumeMobclickAgent() {

    }

    @Override
    public boolean isNeedRegisterEventBus() {
        // The activity must be registered on the event bus for onMessageEvent to receive payment
        // and login messages.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded so the UMeng share SDK can finish shares that returned through
        // another app's activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressedSupport() {
        // Counts the open activities whose class name contains "MainActivity". When there are
        // none, as when the article was opened from a push or a link, back starts MainActivity and
        // closes this screen instead of leaving the app.
        int mainactivtysum = 0;
        List<Activity> allActivity = ActivityUtils.getActivityList();
        for (Activity activity : allActivity) {
            if (activity.getClass().getSimpleName().contains("MainActivity")) {
                mainactivtysum++;
            }
        }

        if (mainactivtysum == 0) {
            startActivity(MainActivity.class);
            finish();
        } else {
            super.onBackPressedSupport();
        }

    }

    @Override
    public void dataArticleDetails(@NotNull MemberArticle memberArticleDetails) {
        if (mWebview != null) {
            // The loader is shown through a zero-delay post, so it appears after the current
            // message. The 3 s hide is a fallback beside pageFinished's 600 ms hide.
            new Handler().postDelayed(() -> {
                showLoading();
            }, 0);
            mWebview.loadUrl(memberArticleDetails.getOriUrl());
            new Handler().postDelayed(() -> {
                hideLoading();
            }, 3000);
        }
        Log.d("memberArticleDetails", memberArticleDetails.getOriUrl());
        this.memberArticleDetails = memberArticleDetails;
        // The pay bar is hidden only when isVip is exactly "1". An empty or any other value shows
        // it, and isPayMonthly == 1 at the end hides it again regardless.
        if (!TextUtils.isEmpty(memberArticleDetails.isVip())) {
            if (TextUtils.equals(memberArticleDetails.isVip(), "1")) {
                linColumnPay.setVisibility(View.GONE);
            } else {
                linColumnPay.setVisibility(View.VISIBLE);
            }
        } else {
            linColumnPay.setVisibility(View.VISIBLE);
        }

        AppTimeUtils appTimeUtils = AppTimeUtils.INSTANCE;
        //使用外部传入的阅读量
        if (readingNumber != 0) {
            memberArticleDetails.setClickAmount("" + readingNumber);
        }
        if (txtTitleContent != null && !TextUtils.isEmpty(memberArticleDetails.getTitle())) {
            txtTitleContent.setText(memberArticleDetails.getTitle());
            txtTitle.setText(memberArticleDetails.getTitle());
        }
        // The publish time is re-formatted from a pattern with seconds to one without seconds.
        txtTime.setText(appTimeUtils.showDataTampShowData(memberArticleDetails.getPublishTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
        //隐藏作者
        txtAuthor.setVisibility(View.INVISIBLE);
        //阅读量
        textLookNum.setText(ExtKt.getClickAmount(Integer.valueOf(memberArticleDetails.getClickAmount())));
        textColumnTitle.setText(memberArticleDetails.getProductName());
        if (memberArticleDetails.getList() != null) {
            addTag(flexboxlayoutTag, memberArticleDetails.getList());
        }
        if (memberArticleDetails.isConcern()) {
            imageviewCollected.setImageResource(R.mipmap.ic_details_already_collected);
        } else {
            imageviewCollected.setImageResource(R.mipmap.ic_details_not_collected);
        }
        // The price is shown as "¥", then the recharge amount, then the suffix "起".
        textColumnPrice.setText(ExtKt.jointPrice("¥", memberArticleDetails.getRechargeAmount(), "起"));
        Map<String, String> map = new HashMap<>();
        map.put("articleTitle", memberArticleDetails.getTitle());
        // An analytics event is logged with the article title each time details arrive, including
        // reloads after payment or login.
        MobclickAgent.onEvent(mActivity, getString(R.string.vip_article_detail_click), map);
        if (memberArticleDetails.isPayMonthly()== 1){
            linColumnPay.setVisibility(View.GONE);
        }
    }

    @Override
    public void dataRelatedArticle(@NotNull ArrayList<MemberArticle> memberArticles) {
        //相关推荐标题
        txtRelatedArticles.setVisibility(View.VISIBLE);
        // Each response creates a new adapter. A tapped item opens another instance of this
        // activity with that item's newsId.
        recyclerAdapter = new MemberArticleRecyclerAdapter(this, 1);
        mRelatedArticleRecyclerview.setAdapter(recyclerAdapter);
        recyclerAdapter.setNewData(memberArticles);
        recyclerAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!DeviceUtils.isFastDoubleClick()) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("newsId", recyclerAdapter.getData().get(position).getNewsId());
                startActivityMap(MemberArticleDetailsActivity.class, map);
            }
        });
    }

    @Override
    public void noRelatedArticle() {
        txtRelatedArticles.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        loadingLin.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingLin.setVisibility(View.GONE);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    @Override
    public void successCacheCollectArticle() {
        // Called when uncollect succeeds. It clears the flag and re-enables the button that the
        // collect click disabled while the request was pending.
        memberArticleDetails.setConcern(false);
        imageviewCollected.setEnabled(true);
        ExtKt.hintCollectionWindows(false, this);
        imageviewCollected.setImageResource(R.mipmap.ic_details_not_collected);
    }

    @Override
    public void successCollectedArticle() {
        // Called when collect succeeds. It sets the flag, re-enables the button and shows the
        // collected hint.
        memberArticleDetails.setConcern(true);
        imageviewCollected.setEnabled(true);
        ExtKt.hintCollectionWindows(true, this);
        imageviewCollected.setImageResource(R.mipmap.ic_details_already_collected);

    }

    @Override
    public void successNewsDetailsButtomAd(AdBean adBean) {
        // The ad container is made visible even when adBean is null.
        linAd.setVisibility(View.VISIBLE);
        if (adBean != null) {
            // Media type 5 is drawn as an image. Any other type is treated as a video.
            if (adBean.getMediaType() == 5) {
                imageAd.setVisibility(View.VISIBLE);

                ViewGroup.LayoutParams layoutParams = imageAd.getLayoutParams();
                // The width is the screen width minus 30dp, and the height keeps a 345:100 ratio.
                // For example, a width of 1035 px gives a height of 1035 / 345 × 100 = 300 px.
                layoutParams.width = DeviceUtils.getScreenWidth(this) - DeviceUtils.dip2px(this, 30);
                layoutParams.height = (int) (layoutParams.width / 345f * 100);
                imageAd.setLayoutParams(layoutParams);
                imageAd.setScaleType(ImageView.ScaleType.FIT_XY);

                ImageUtils.INSTANCE.setContent(mContext).loadRoundRoundImage(adBean.getImages(), imageAd, R.mipmap.ic_news_thumbnail_default, R.mipmap.ic_news_thumbnail_default, 3);

                imageAd.setOnClickListener(v -> {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        // A tap opens the ad only when it has a URL and its status is 0.
                        if (adBean != null && !TextUtils.isEmpty(adBean.getUrl()) && adBean.getStatus() == 0) {
                            ExtKt.jumpAd(mActivity, adBean);
                        }
                    }
                });
            } else {
                String videoUrl = adBean.getVideoUrl();
                if (!TextUtils.isEmpty(videoUrl)) {
                    // Escaped slashes "\/" in the URL are turned into "/" before playback. The
                    // video starts at once, and Glide loads the thumbnail from the same video URL.
                    videoUrl = videoUrl.replace("\\/", "/");
                }
                vv_video.setVisibility(View.VISIBLE);
                vv_video.setUp(videoUrl, "", 0);
                vv_video.startVideo();
                Glide.with(mActivity).load(videoUrl).into(vv_video.thumbImageView);
                vv_video.setOnClickListener(v -> {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        if (adBean != null && !TextUtils.isEmpty(adBean.getUrl()) && adBean.getStatus() == 0) {
                            ExtKt.jumpAd(mActivity, adBean);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void successRelatedAd(@Nullable AdBean adBean) {

    }

    /**
     * One handler serves every bound button, and most branches ignore taps that DeviceUtils counts
     * as fast repeated clicks.
     */
    @OnClick({R.id.image_close_ad, R.id.text_column_pay, R.id.imageview_back, R.id.imageview_collected, R.id.imageview_share, R.id.image_font_setting, R.id.image_share_qq, R.id.image_share_wx, R.id.image_share_wxqyq, R.id.image_share_wb, R.id.image_floating_window_sharing})
    @SuppressLint("ResourceType")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_font_setting:
                if (!DeviceUtils.isFastDoubleClick()) {
                    WindowsExtKt.showFontSetPopup(MemberArticleDetailsActivity.this,mWebview,imageFontSetting);
                }
                break;
            case R.id.text_column_pay:

                if (!DeviceUtils.isFastDoubleClick()) {
                    if (null != memberArticleDetails) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("rechargeId", memberArticleDetails.getRechargeId());
                        map.put("title", memberArticleDetails.getProductName());
                        map.put("themeid", memberArticleDetails.getProductId());
                        startActivityMap(MemberVipColumnPayActivity.class, map);
                    }
                }

                break;
            case R.id.image_close_ad:
                linAd.setVisibility(View.GONE);
                break;
            case R.id.imageview_back:
                onBackPressedSupport();
                break;
            case R.id.imageview_collected:
                //收藏
                ExtKt.needLoginJump(MemberArticleDetailsActivity.this, () -> {
                    imageviewCollected.setEnabled(false);
                    Map<String, Object> collectedmap = new HashMap<>();
                    collectedmap.put("aid", memberArticleDetails.getNewsId());
                    collectedmap.put("type", "5");
                    if (memberArticleDetails.isConcern()) {
                        mPresenter.postCacheCollectArticle(collectedmap);
                    } else {
                        mPresenter.postCollectedArticle(collectedmap);
                    }
                    return null;
                });
                break;
            case R.id.image_floating_window_sharing:
            case R.id.imageview_share:
                if (!DeviceUtils.isFastDoubleClick()) {
                    // The dialog is given this activity as its share listener, so a finished share
                    // reaches completed().
                    new ShareBottomDialog.Builder(MemberArticleDetailsActivity.this)
                            .setTitle(memberArticleDetails.getTitle())
                            .setContent(memberArticleDetails.getDescription())
                            .setUrl(memberArticleDetails.getShareUrl())
                            .setIconRes(R.mipmap.ic_shape_icon_common_member)
                            .setResType(10)
                            .setShareListener(MemberArticleDetailsActivity.this)
                            .show();
                }
                break;
            case R.id.image_share_wx:
                if (!DeviceUtils.isFastDoubleClick()) {
                    // The WeChat share uses the member icon, and the other platforms use the
                    // column icon. For Moments, startShare swaps the thumbnail.
                    startShare(memberArticleDetails.getShareUrl(), memberArticleDetails.getTitle(), memberArticleDetails.getDescription(), R.mipmap.ic_shape_icon_common_member, SHARE_MEDIA.WEIXIN, "weixin");
                }
                break;
            case R.id.image_share_qq:
                if (!DeviceUtils.isFastDoubleClick()) {
                    startShare(memberArticleDetails.getShareUrl(), memberArticleDetails.getTitle(), memberArticleDetails.getDescription(), R.mipmap.ic_shape_icon_common_column, SHARE_MEDIA.QQ, "qq");
                }
                break;
            case R.id.image_share_wb:
                if (!DeviceUtils.isFastDoubleClick()) {
                    startShare(memberArticleDetails.getShareUrl(), memberArticleDetails.getTitle(), memberArticleDetails.getDescription(), R.mipmap.ic_shape_icon_common_column, SHARE_MEDIA.SINA, "wb");
                }
                break;
            case R.id.image_share_wxqyq:
                if (!DeviceUtils.isFastDoubleClick()) {
                    startShare(memberArticleDetails.getShareUrl(), memberArticleDetails.getTitle(), memberArticleDetails.getDescription(), R.mipmap.ic_shape_icon_common_column, SHARE_MEDIA.WEIXIN_CIRCLE, "weixin");
                }
                break;
            default:
        }
    }

    @Override
    public void successShareCompleteddAd(@Nullable AdBean t) {
        ExtKt.showRelatedAd(this, t);
    }

    @Override
    public void successShareCodeStatistics(@Nullable String t) {
        ExtKt.shareSuccessStatistics(this, t);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every Jzvd player so the ad video stops when the screen is paused.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        HashMap<String, Object> map = new HashMap<>();
        switch (event.getEventCode()) {
            // After a payment, the details are requested again only when the paid theme id matches
            // this article's product id, so the paywall state refreshes. Related articles are not
            // reloaded.
            case EventConstants.UPDATA_MEMBER_ARTICLE:
                PayOrderCompleted eventOrder = (PayOrderCompleted) event.getData();
                if (TextUtils.equals(memberArticleDetails.getProductId(), eventOrder.getThemeId())) {
                    map.put("vipNewsId", vipArticleNewsId);
                    mPresenter.postArticleDetails(map);
                }
                break;
            case EventConstants.LOGINREFRESH:
                // After a login, the details are requested again so that user-specific fields such
                // as the collect state and the VIP flag refresh.
                map.put("vipNewsId", vipArticleNewsId);
                mPresenter.postArticleDetails(map);
                break;
            default:
        }
    }

    @Override
    public void completed() {
        // Runs after a completed share. It requests the share-completed ad with seat id "15", then
        // reports share statistics for this article with cmsType "4". Their results arrive in
        // successShareCompleteddAd and successShareCodeStatistics.
        Map<String, String> map = new HashMap<>(3);
        map.put("uniqueId", AppConstans.getUUid());
        map.put("seatId", "15");
        mPresenter.getShareCompleteddAd(map);

        Map<String, String> mmap = new HashMap<>(2);
        mmap.put("cmsId", vipArticleNewsId);
        mmap.put("cmsType", "4");
        mPresenter.shareCodeStatistics(mmap);
    }

    @Override
    public void noNewsDetailsButtomAd() {
        // When there is no bottom ad, the whole ad area is hidden.
        linAd.setVisibility(View.GONE);
    }
}
