/*
 * Shows one article and its surroundings. initView reads the article id and type from a "raltaren"
 * deep link, a push JSON payload or launch extras, then wires up the related-list adapter, the
 * WebView and the scroll effects. loadData asks the presenter for the article, the recommendation
 * list and ad slots, and the presenter answers through the success and no-data callbacks, which
 * fill the header, load the article URL into the WebView and build tag chips. newsDetailsBean and
 * ColumnBean hold the loaded article and its column; the collect, follow, share and restart paths
 * read them, so those actions depend on successNewsDetails (and, for follow, successThemeDetails)
 * having run first. Sharing runs from onViewClicked to an ImgUtil icon fetch, then to onFinish,
 * which opens ShareBottomDialog, then to completed(), which requests a post-share ad and reports
 * share statistics.
 */
package com.raltaren.laohucaijing.ui.details;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.base.commonlibrary.utils.ActivityUtils;
import com.base.commonlibrary.utils.AppTimeUtils;
import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.ImageUtils;
import com.base.commonlibrary.utils.MMKVUtils;
import com.base.commonlibrary.utils.ToastUtils;
import com.base.commonlibrary.widget.seekbar.Utils;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseListActivity;
import com.raltaren.laohucaijing.base.BaseModel;
import com.raltaren.laohucaijing.bean.AdBean;
import com.raltaren.laohucaijing.constans.AppConstans;
import com.raltaren.laohucaijing.data.ColumnAttentionDataConstans;
import com.raltaren.laohucaijing.data.LatestReadDataConstans;
import com.raltaren.laohucaijing.listener.HttpImgIconCallBackListener;
import com.raltaren.laohucaijing.listener.ShareCompleteListener;
import com.raltaren.laohucaijing.listener.WebViewPageFinishedListener;
import com.raltaren.laohucaijing.ui.adapter.ArticleCommonAdapter;
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean;
import com.raltaren.laohucaijing.ui.column.bean.TagData;
import com.raltaren.laohucaijing.ui.details.contract.NewsDetailsContract;
import com.raltaren.laohucaijing.ui.details.presenter.NewsDetailsPresenter;
import com.raltaren.laohucaijing.ui.main.MainActivity;
import com.raltaren.laohucaijing.ui.membervip.KlineOneStockActivity;
import com.raltaren.laohucaijing.ui.membervip.companystock.CompanyStockActivity;
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean;
import com.raltaren.laohucaijing.ui.webview.ShowWebImageActivity;
import com.raltaren.laohucaijing.utils.BehaviorRequest;
import com.raltaren.laohucaijing.utils.ExtKt;
import com.raltaren.laohucaijing.utils.ImgUtil;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章详情页
 */
public class NewsDetailsActivity extends BaseListActivity<NewsDetailsPresenter>
        implements NewsDetailsContract.View, ShareCompleteListener, UMShareListener, HttpImgIconCallBackListener {
    private static final String TAG = "NewDetailActivity";
    @BindView(R.id.image_theme_logo)
    ImageView imageViewThemeLogo;
    @BindView(R.id.text_theme_title)
    TextView textThemeTitle;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.lin_loading)
    LinearLayout linLoading;
    @BindView(R.id.txt_related_articles)
    TextView txtRelatedArticles;
    @BindView(R.id.lin_theme_content)
    LinearLayout linThemeContent;
    @BindView(R.id.txt_title_content)
    TextView txtTitleContent;
    @BindView(R.id.lin_article_time)
    LinearLayout linArticleTime;
    @BindView(R.id.txt_Lead)
    TextView txtLead;
    @BindView(R.id.text_theme_attention)
    TextView textThemeAttention;
    @BindView(R.id.flexboxlayout_tag)
    FlexboxLayout flexboxlayoutTag;
    @BindView(R.id.lin_belong_top)
    RelativeLayout linBelongTop;
    @BindView(R.id.txt_author)
    TextView txtAuthor;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.text_attention_num)
    TextView textColumAttentionNum;
    @BindView(R.id.text_look_num)
    TextView textLookNum;
    @BindView(R.id.image_view_collected)
    ImageView imageViewCollected;
    @BindView(R.id.image_font_setting)
    ImageView imageFontSetting;
    @BindView(R.id.image_floating_window_sharing)
    ImageView imagefloatingWindowShare;
    @BindView(R.id.nestedScrollView)
    NestedScrollView scrollViewOut;
    @BindView(R.id.lin_main)
    LinearLayout linMain;
    @BindView(R.id.lin_ad)
    LinearLayout linAd;
    @BindView(R.id.ll_ad_bottom)
    LinearLayout lladBottom;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.image_ad)
    ImageView imageAd;
    @BindView(R.id.vv_video)
    MyJZVDStd vv_video;
    @BindView(R.id.iv_headcenter)
    ImageView iv_headcenter;
    @BindView(R.id.ll_sdk_ad)
    LinearLayout llSdkAd;

    /**
     * Adapter for the related-articles list; clicking a row opens another instance of this
     * activity for that row's article.
     */
    private ArticleCommonAdapter allNewsRecyclerAdapter;

    /**
     * Set only in successNewsDetails and null until then; the collect and share click paths check
     * it for null before use.
     */
    private NewsletterAndNewsBean newsDetailsBean;

    /**
     * Required: if no source supplies it, initView shows a toast and calls finish(). It is also
     * joined with fromType as "id_type" to key ad requests and read tracking.
     */
    private String newsId;

    /**
     * Overwritten by a deep link, a push payload or the "type" extra. The value "2" switches on
     * the column header and the theme-details request in successNewsDetails and onRestart.
     */
    private String fromType = "0";//2=专栏

    /**
     * Column product id taken from the loaded article; sent as "tids" when following or
     * unfollowing the column.
     */
    private String themeId = "";

    private String fromPage = "0";

    /**
     * Read from the "fromSoure" extra and sent to the server as "soure" in loadData.
     */
    private int fromSoure = 0;

    /**
     * When nonzero (from the "reading_number" extra), it replaces the server's click amount before
     * that amount is shown.
     */
    private int readingNumber = 0;
    /**
     * Share source code derived from the article's news source: 0→7, 1→6, 2→1, 3→8. It is appended
     * to the share URL and passed to the share dialog as its resource type.
     */
    private int shareFrom = 0;

    /**
     * Named like its type, but Java resolves an ambiguous simple name to the variable first, so
     * every "ColumnBean." expression here uses this field. It is set in successThemeDetails and
     * stays null for non-column articles.
     */
    private ColumnBean ColumnBean;
    /**
     * From the "isshowwindowsad" extra; when true, loadData requests the seat "11" related ad
     * after a 3-second delay.
     */
    private boolean isShowWindowsAd = false;
    /**
     * Points to this activity; passed to ImgUtil and to the share dialog so that onFinish receives
     * the fetched icon bitmap.
     */
    HttpImgIconCallBackListener iconCallBackListener;

    /**
     * Points to this activity; handed to ShareBottomDialog so that completed() runs after a share.
     */
    ShareCompleteListener shareCompleteListener;
    /**
     * Boxed and read once in initView; the click handlers and onBackPressedSupport unbox it, so
     * they rely on initView having run. While it is false, most actions show the browse-mode toast
     * instead.
     */
    private Boolean isShowPrivacyAgreement;

    private Handler deliver = new Handler(Looper.getMainLooper());

    @Override
    public int getLayoutId() {
        return R.layout.activity_newsdetails;
    }

    /**
     * Returning true makes the base class register for bus events, which is what delivers
     * LOGINREFRESH to onMessageEvent.
     */
    @Override
    public boolean isNeedRegisterEventBus() {
        return true;
    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    @SuppressLint("JavascriptInterface")
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initView() {
        super.initView();
        iconCallBackListener = this;
        shareCompleteListener = this;
        Log.d(TAG, "msg 来到详情界面");
        // Hidden through alpha rather than visibility, so it keeps its space in the layout.
        txtTitle.setAlpha(0);
        isShowPrivacyAgreement = MMKVUtils.INSTANCE.decodeBoolean("PrivacyAgreement", false);
        // URI data is parsed before extras, so a "newsId" or "type" extra overrides any value
        // taken from a deep link or a push payload.
        if (getIntent() != null) {
            if (getIntent().getData() != null) {
                String data = getIntent().getData().toString();
                // A "raltaren" scheme link carries newsId and type as query parameters. Any other
                // URI string is treated as a push JSON payload.
                if (TextUtils.equals(getIntent().getData().getScheme(), "raltaren")) {
                    Uri uri = getIntent().getData();
                    newsId = uri.getQueryParameter("newsId");
                    fromType = uri.getQueryParameter("type");
                } else {
                    pushMessageHandle(data);
                }
            }
            if (getIntent().getExtras() != null) {
                Bundle bundle = getIntent().getExtras();
                // Push launches can carry the same JSON payload in the "JMessageExtra" extra
                // instead of the URI.
                if (bundle.containsKey("JMessageExtra")) {
                    Log.d(TAG, "包含 JMessageExtra");
                    pushMessageHandle(getIntent().getExtras().getString("JMessageExtra"));
                }
                if (bundle.containsKey("newsId")) {
                    newsId = bundle.getString("newsId");
                }
                if (bundle.containsKey("from_page")) {
                    fromPage = bundle.getString("from_page");
                }
                if (bundle.containsKey("type")) {
                    fromType = bundle.getString("type");
                }
                if (bundle.containsKey("reading_number")) {
                    readingNumber = bundle.getInt("reading_number");
                }
                if (bundle.containsKey("fromSoure")) {
                    fromSoure = bundle.getInt("fromSoure");
                }
                if (bundle.containsKey("isshowwindowsad")) {
                    isShowWindowsAd = bundle.getBoolean("isshowwindowsad", false);
                }
            }
        }
        // Also reached when a push payload's n_extras lacked newsId, because optString yields an
        // empty string there.
        if (TextUtils.isEmpty(newsId)) {
            ToastUtils.showShort("发生错误");
            finish();
        }
        // Both refresh and load-more are off: the recommendation list is fetched once in loadData
        // and never paged.
        smartrefreshlayout.setEnableLoadMore(false);
        smartrefreshlayout.setEnableRefresh(false);
        allNewsRecyclerAdapter = new ArticleCommonAdapter(this);
        recyclerview.setAdapter(allNewsRecyclerAdapter);
        allNewsRecyclerAdapter.setOnItemClickListener((adapter, view, position) -> {
            final NewsletterAndNewsBean item = allNewsRecyclerAdapter.getData().get(position);
            Bundle bundle = new Bundle();
            // Rows whose showTagType is "1" open their article with the delayed related ad
            // enabled.
            if (item.getShowTagType().equals("1")) {
                bundle.putBoolean("isshowwindowsad", true);
            }
            bundle.putString("newsId", item.getNewsId());
            if (!TextUtils.isEmpty(item.isType())) {
                bundle.putString("type", item.isType());
            }
            startActivity(NewsDetailsActivity.class, bundle);
            // Re-binds the clicked row 2 seconds after launching the new page, so state the row
            // reads at bind time is refreshed once that page has had time to load.
            new Handler().postDelayed(() -> allNewsRecyclerAdapter.notifyItemChanged(position), 2000);
        });
        // Only the author label reacts, and only for column articles (type "2"); it opens that
        // column's theme page. Fast double taps are ignored.
        allNewsRecyclerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.txt_author) {
                if (!DeviceUtils.isFastDoubleClick()) {
                    //专栏
                    final NewsletterAndNewsBean item = allNewsRecyclerAdapter.getData().get(position);
                    if (!TextUtils.isEmpty(item.isType()) && TextUtils.equals(item.isType(), "2")) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("themeid", item.getProductId());
                        map.put("from_page", "AllNewsFragment");
                        startActivityMap(ThemeDetailsActivity.class, map);
                    }
                }
            }
        });
        // The page-finished callback hides the loading overlay after 500 ms. The report callback
        // opens the report popup; the other callbacks do nothing on this page.
        WebUtils.INSTANCE.initWebView(mActivity, mWebView, 1, new WebViewPageFinishedListener() {

            @Override
            public void pageFinished(boolean isReload) {
                new Handler().postDelayed(() -> hideLoading(), 500);
            }

            @Override
            public void resize(float newscale) {

            }

            @Override
            public void unlockArticle() {

            }

            @Override
            public void openpdfController() {

            }

            @Override
            public void payColumn() {

            }

            @Override
            public void reportCallBack() {
                // The popup is built on the UI thread because view work must happen there,
                // whatever thread delivers the callback.
                NewsDetailsActivity.this.runOnUiThread(() -> {
                    // The reason picked in the popup is sent to the presenter together with the
                    // current article id and type.
                    ExtKt.showReportPopWindows(NewsDetailsActivity.this, linMain, "举报文章问题", R.array.report_content_article, content -> {
                        Map<String, Object> map = new HashMap<>();
                        map.put("articleId", newsId);
                        map.put("articleType", fromType);
                        map.put("reportContent", content.toString());
                        mPresenter.reportArticle(map);
                        // The callback is a Kotlin function returning Unit; from Java, returning
                        // null satisfies it.
                        return null;
                    });
                });
            }

            @Override
            public void rili() {

            }
        });
        scrollViewOut.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Scrolling the content upward hides the floating share button, and nothing in this
            // listener shows it again.
            if (scrollY > oldScrollY) {
                //手指向上滑动
                imagefloatingWindowShare.setVisibility(View.GONE);
            }

            Rect bounds = new Rect();
            scrollViewOut.getHitRect(bounds);
            //标题控件可以看到的意思
            if (txtTitleContent.getLocalVisibleRect(bounds)) {
                iv_headcenter.setAlpha(scrollY / (float) 300);
                iv_headcenter.setVisibility(View.VISIBLE);
            } else {
                //看不到
                iv_headcenter.setAlpha(1f);
                iv_headcenter.setVisibility(View.VISIBLE);
            }

        });
    }

    @Override
    public void loadData() {
        // The same map keys the article request and the recommendation request, so both use the
        // id, type and source parsed in initView.
        Map<String, String> map = new HashMap<>();
        map.put("newsId", newsId);
        map.put("type", fromType);
        map.put("soure", fromSoure + "");
        mPresenter.getArticleRecommendList(map);
        mPresenter.getNewsDetails(map);
        Map<String, String> mapButtom = new HashMap<>();
        mapButtom.put("uniqueId", AppConstans.getUUid());
        mapButtom.put("seatId", "4");
        // The ad key combines id and type, e.g. newsId "123" with type "2" gives "123_2". The
        // bottom ad uses seat "4".
        mapButtom.put("newsId", newsId + "_" + fromType);
        mPresenter.getNewsDetailsButtomAd(mapButtom);
        if (isShowWindowsAd) {
            // The delayed related-ad request reuses this map with seat "11", keeping the same
            // uniqueId and newsId key.
            mapButtom.put("seatId", "11");
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    mPresenter.getRelatedAd(mapButtom);
                }
            };
            new Handler().postDelayed(runnable, 3000);
        }
    }

    /**
     * Adds a channel query parameter unless the URL already has one. For example, ("a?b=1", "x")
     * gives "a?b=1&channel=x" and ("a", "x") gives "a?channel=x". Any URL containing "channel="
     * anywhere, including inside another parameter name, is returned unchanged.
     */
    private String addChannel(String url, String channel) {
        if (url.contains("channel=")) {
            return url;
        }
        if (url.contains("?")) {
            return url + "&channel=" + channel;
        } else {
            return url + "?channel=" + channel;
        }
    }

    private void addTag(FlexboxLayout rootView, List<TagData> data) {
        // Clears earlier chips first, so calling this again after a reload does not duplicate
        // tags.
        rootView.removeAllViews();
        for (TagData bean : data) {
            View view = LayoutInflater.from(this).inflate(R.layout.add_view_newsdetails_tag, null);
            final TextView viewById = view.findViewById(R.id.text_tag);
            viewById.setText(bean.getName());
            viewById.setOnClickListener(v -> {
                if (!DeviceUtils.isFastDoubleClick()) {
                    // Tags of type 25 that have a name and a stock code open the K-line page. The
                    // code is cut to its first six characters (for example "600519.SH" becomes
                    // "600519"), so it must be at least six long or substring throws. Every other
                    // tag opens the mark-details page by name.
                    if (Integer.valueOf(bean.getType()) == 25 && !TextUtils.isEmpty(bean.getName()) && !TextUtils.isEmpty(bean.getStockCode())) {
                        Intent intent = new Intent(mContext, KlineOneStockActivity.class);
                        intent.putExtra("name", bean.getName());
                        intent.putExtra("code", bean.getStockCode().substring(0, 6));
                        startActivity(intent);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("markname", bean.getName());
                        startActivity(MarkDetailsActivity.class, bundle);
                    }

                }
            });

            rootView.addView(view);
        }
    }


    /**
     * The payload is JSON whose "n_extras" field is itself a JSON string holding newsId and type.
     * When n_extras is present but lacks a key, optString sets the field to an empty string.
     * Malformed JSON is only printed, leaving the earlier values in place.
     */
    private void pushMessageHandle(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(str);
            String extraMap = jsonObject.optString("n_extras");
            if (!TextUtils.isEmpty(extraMap)) {
                JSONObject extra = new JSONObject(extraMap);
                newsId = extra.optString("newsId");
                fromType = extra.optString("type");
            }
            Log.w(TAG, "msg content is " + extraMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Dispatches the bound clicks by view id; ids without a case in the switch do nothing.
     */
    @OnClick({R.id.image_close_ad, R.id.im_collect_back, R.id.lin_theme_content, R.id.text_theme_attention,
            R.id.image_view_collected, R.id.image_font_setting, R.id.image_floating_window_sharing,
            R.id.icon_share_wechat, R.id.icon_share_wechat_friends, R.id.icon_microblogging, R.id.icon_share_qzone, R.id.icon_more})
    @SuppressLint("CheckResult")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_collect_back:
                onBackPressedSupport();
                break;
            case R.id.lin_theme_content:
                //专栏详情
                if (!DeviceUtils.isFastDoubleClick() && ColumnBean != null) {
                    if (isShowPrivacyAgreement) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("themeid", ColumnBean.getId());
                        startActivityMap(ThemeDetailsActivity.class, map);
                    } else {
                        ToastUtils.showShort("浏览模式下不支持");
                    }
                }
                break;
            case R.id.text_theme_attention:
                if (isShowPrivacyAgreement) {
                    // Sends the inverse of the current follow state. The label, background and
                    // count change only when successThemeAttention arrives.
                    ExtKt.needLoginJump(this, () -> {
                        Map<String, Object> map = new HashMap<>();
                        if (ColumnBean == null) {
                            return null;
                        }
                        map.put("tids", themeId);
                        map.put("isConcern", !ColumnBean.isConcern());
                        mPresenter.themeAttention(map);
                        return null;
                    });
                } else {
                    ToastUtils.showShort("浏览模式下不支持");
                }
                break;
            case R.id.image_view_collected:
                if (isShowPrivacyAgreement) {
                    ExtKt.needLoginJump(this, () -> {
                        if (newsDetailsBean == null) {
                            return null;
                        }
                        // The button stays disabled until a success callback re-enables it, so
                        // repeated taps cannot stack requests.
                        imageViewCollected.setEnabled(false);
                        Map<String, Object> map = new HashMap<>();
                        map.put("aid", newsDetailsBean.getNewsId());
                        map.put("type", fromType);
                        // An article already collected is uncollected through cacheCollectArticle;
                        // otherwise getCollectedArticle collects it. The matching success callback
                        // flips isConcern.
                        if (newsDetailsBean.isConcern()) {
                            mPresenter.cacheCollectArticle(map);
                        } else {
                            mPresenter.getCollectedArticle(map);
                        }
                        return null;
                    });
                } else {
                    ToastUtils.showShort("浏览模式下不支持");
                }
                break;
            case R.id.image_close_ad:
                if (!DeviceUtils.isFastDoubleClick()) {
                    linAd.setVisibility(View.GONE);
                }
                break;
            case R.id.image_font_setting:
                WindowsExtKt.showFontSetPopup(this, mWebView, imageFontSetting);
                break;
            case R.id.image_floating_window_sharing:
            // Both share buttons pick a default icon and shareFrom code from the news source, then
            // fetch a remote icon by index (source 0→1, 1→3, 2→2, 3→3). ImgUtil delivers the
            // bitmap to onFinish, which opens the dialog. A source outside 0–3, or an article not
            // yet loaded, does nothing.
            case R.id.icon_more:
                if (isShowPrivacyAgreement) {
                    if (newsDetailsBean != null) {
                        if (newsDetailsBean.getNewsSoure() == 0) {
                            shareResId = R.mipmap.ic_shape_icon_common_original;
                            shareFrom = 7;
                            ImgUtil.getImage(MainActivity.getImgUrl(1), iconCallBackListener);
                        } else if (newsDetailsBean.getNewsSoure() == 1) {
                            shareResId = R.mipmap.ic_shape_icon_common_information;
                            shareFrom = 6;
                            ImgUtil.getImage(MainActivity.getImgUrl(3), iconCallBackListener);
                        } else if (newsDetailsBean.getNewsSoure() == 2) {
                            shareResId = R.mipmap.ic_shape_icon_common_column;
                            shareFrom = 1;
                            ImgUtil.getImage(MainActivity.getImgUrl(2), iconCallBackListener);
                        } else if (newsDetailsBean.getNewsSoure() == 3) {
                            shareResId = R.mipmap.ic_shape_icon_common_authority;
                            shareFrom = 8;
                            ImgUtil.getImage(MainActivity.getImgUrl(3), iconCallBackListener);
                        }
                    }
                } else {
                    ToastUtils.showShort("浏览模式下不支持");
                }
                break;
        }
    }

    @Override
    public void successArticleRecommendList(List<NewsletterAndNewsBean> data) {
        txtRelatedArticles.setVisibility(View.VISIBLE);
        allNewsRecyclerAdapter.setNewData(data);
    }

    @Override
    public void noArticleRecommendList() {
        txtRelatedArticles.setVisibility(View.GONE);
    }

    @Override
    public void successThemeDetails(ColumnBean data) {
        // Shows the column logo cropped round with a light grey border, using the same default
        // graphic while loading and on error.
        ImageUtils.INSTANCE
                .setContent(this)
                .loadRoundCropCircleWithBorderImage(data.getImages(), imageViewThemeLogo,
                        R.mipmap.ic_round_default_graph,
                        R.mipmap.ic_round_default_graph,
                        Color.rgb(0xE6, 0xE6, 0xE6));
        textThemeTitle.setText(data.getProductName());
        if (data.isConcern()) {
            textThemeAttention.setText("已关注");
            textThemeAttention.setBackgroundResource(R.drawable.shape_bg_cccccc_4dp);
        } else {
            textThemeAttention.setText("+关注");
            textThemeAttention.setBackgroundResource(R.drawable.shape_bg_359ffb_4dp);
        }
        // Stored last, so the follow and header click handlers see the column only after its UI
        // has been filled.
        ColumnBean = data;
    }

    /**
     * Ignores the returned flag and flips the local follow state instead. Following adds 1 to
     * productNum and records the column id in the shared followed set; unfollowing reverses both.
     */
    @Override
    public void successThemeAttention(boolean data) {
        ColumnBean.setConcern(!ColumnBean.isConcern());
        if (ColumnBean.isConcern()) {
            ColumnBean.setProductNum(ColumnBean.getProductNum() + 1);
            ColumnAttentionDataConstans.INSTANCE.addColumnId(String.valueOf(ColumnBean.getId()));
            textThemeAttention.setText("已关注");
            textThemeAttention.setBackgroundResource(R.drawable.shape_bg_cccccc_4dp);
            ExtKt.showAttentionAlertPopWindows(this, ColumnBean.getProductName());
        } else {
            ColumnBean.setProductNum(ColumnBean.getProductNum() - 1);
            ColumnAttentionDataConstans.INSTANCE.removeColumnId(String.valueOf(ColumnBean.getId()));
            textThemeAttention.setText("+关注");
            textThemeAttention.setBackgroundResource(R.drawable.shape_bg_359ffb_4dp);
        }
    }

    @Override
    public void noDataThemeDetails() {

    }

    @Override
    public void netWorkFinish() {

    }

    @Override
    public void successCollectedArticle() {
        // Completes the collect request from onViewClicked: marks the article collected,
        // re-enables the button and shows the collection hint.
        newsDetailsBean.setConcern(true);
        imageViewCollected.setEnabled(true);
        ExtKt.hintCollectionWindows(true, this);
        imageViewCollected.setImageResource(R.mipmap.ic_details_already_collected);
    }

    @Override
    public void successCacheCollectArticle() {
        newsDetailsBean.setConcern(false);
        imageViewCollected.setEnabled(true);
        ExtKt.hintCollectionWindows(false, this);
        imageViewCollected.setImageResource(R.mipmap.ic_details_not_collected);
    }

    @Override
    public void showLoading() {
        linLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        linLoading.setVisibility(View.GONE);
    }

    @Override
    public void showError(String errorMsg) {
    }


    @Override
    public void successShareCodeStatistics(String newsUrl) {
        ExtKt.shareSuccessStatistics(this, newsUrl);
    }

    public class JavaScriptInterface {
        @JavascriptInterface
        public void openImage(String url) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            startActivity(ShowWebImageActivity.class, bundle);
        }

        @JavascriptInterface
        public void reportCallBack() {
            NewsDetailsActivity.this.runOnUiThread(() -> {
                ExtKt.showReportPopWindows(NewsDetailsActivity.this, linMain, "举报文章问题", R.array.report_content_article, content -> {
                    Map<String, Object> map = new HashMap<>();
                    map.put("articleId", newsId);
                    map.put("articleType", fromType);
                    map.put("reportContent", content.toString());
                    mPresenter.reportArticle(map);
                    return null;
                });
            });
        }

        @JavascriptInterface
        public void smthingsStockDetail(final String companyname, final String code) {
            deliver.post(() -> {
                Intent intent = new Intent(mContext, CompanyStockActivity.class);
                intent.putExtra("name", companyname);
                intent.putExtra("code", code);
                startActivity(intent);
            });
        }
    }

    /**
     * Drawable used as the share thumbnail; set from the news source in onViewClicked and
     * startShare.
     */
    @DrawableRes
    private int shareResId = R.mipmap.ic_shape_icon_common_original;

    /**
     * Asks the share SDK whether the app for the given platform is installed on the device.
     */
    private boolean isInstall(SHARE_MEDIA platforms) {
        boolean isapkinstall = UMShareAPI.get(this).isInstall(this, platforms);
        return isapkinstall;
    }

    /**
     * Returns true when the package manager knows the package, and false for an empty name or an
     * unknown package. The GET_UNINSTALLED_PACKAGES flag also matches packages that were
     * uninstalled but kept their data.
     */
    public static boolean isApkInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName))
            return false;
        try {
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Shares a web link with a title, description and thumbnail to one platform, appending the
     * channel parameter to the URL. Results come back to this activity's UMShareListener methods.
     * If the platform app is missing, only a toast is shown. It reads newsDetailsBean, so the
     * article must be loaded.
     */
    private void startShare(String url, String title, String desc, SHARE_MEDIA shareType, String analysisParams) {
        if (isInstall(shareType)) {
            int shareImgRes;
            if (newsDetailsBean.getNewsSoure() == 0) {
                shareResId = R.mipmap.ic_shape_icon_common_original;
                shareFrom = 7;
            } else if (newsDetailsBean.getNewsSoure() == 1) {
                shareResId = R.mipmap.ic_shape_icon_common_information;
                shareFrom = 6;
            } else if (newsDetailsBean.getNewsSoure() == 2) {
                shareResId = R.mipmap.ic_shape_icon_common_column;
                shareFrom = 1;
            } else if (newsDetailsBean.getNewsSoure() == 3) {
                shareResId = R.mipmap.ic_shape_icon_common_authority;
                shareFrom = 8;
            }
            // A zero resource id falls back to the app logo.
            if (shareResId == 0) {
                shareImgRes = R.mipmap.ic_logo;
            } else {
                shareImgRes = shareResId;
            }
            UMImage image = new UMImage(this, shareImgRes);//分享图标
            // WeChat Moments gets its own icon set chosen by shareFrom; every other platform keeps
            // the image chosen above.
            if (shareType == SHARE_MEDIA.WEIXIN_CIRCLE) {
                //朋友圈
                if (shareFrom == 1) {
                    if (shareResId == 0) {
                        image = new UMImage(mActivity, R.mipmap.ic_logo);
                    } else {
                        image = new UMImage(mActivity, R.mipmap.ic_shape_icon_wxq_column);
                    }

                } else if (shareFrom == 6) {
                    if (shareResId == 0) {
                        image = new UMImage(mActivity, R.mipmap.ic_logo);
                    } else {
                        image = new UMImage(mActivity, R.mipmap.ic_shape_icon_wxq_information);
                    }
                } else if (shareFrom == 7) {
                    if (shareResId == 0) {
                        image = new UMImage(mActivity, R.mipmap.ic_logo);
                    } else {
                        image = new UMImage(mActivity, R.mipmap.ic_shape_icon_wxq_original);
                    }

                } else if (shareFrom == 10) {
                    if (shareResId == 0) {
                        image = new UMImage(mActivity, R.mipmap.ic_logo);
                    } else {
                        image = new UMImage(mActivity, R.mipmap.ic_shape_icon_wxq_member);
                    }

                } else if (shareFrom == 9) {
                    if (shareResId == 0) {
                        image = new UMImage(mActivity, R.mipmap.ic_logo);
                    } else {
                        image = new UMImage(mActivity, R.mipmap.ic_shape_icon_wxq_subject);
                    }

                } else if (shareFrom == 8) {
                    if (shareResId == 0) {
                        image = new UMImage(mActivity, R.mipmap.ic_logo);
                    } else {
                        image = new UMImage(mActivity, R.mipmap.ic_shape_icon_wxq_authority);
                    }

                }

            }
            UMWeb web = new UMWeb(addChannel(url, analysisParams));
            web.setTitle(title);//标题
            web.setDescription(desc);//描述
            web.setThumb(image);  //缩略图
            new ShareAction(mActivity)
                    .setPlatform(shareType)
                    .setCallback(this)
                    .withMedia(web)
                    .share();
        } else {
            ToastUtils.showShort("请提前下载应用");
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    /**
     * Both a finished share and a cancelled one run completed(); onError does nothing.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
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
    public void successNewsDetails(NewsletterAndNewsBean data) {
        // Records a view-behaviour event (position "13") for this article id and type before
        // updating the UI.
        HashMap<String, String> behaviorData = new HashMap<>();
        behaviorData.put("positionId", "13");
        behaviorData.put("infoId", data.getNewsId());
        behaviorData.put("extId", data.isType());
        BehaviorRequest.request(behaviorData);
        if (readingNumber != 0) {
            data.setClickAmount(readingNumber);

        }
        // Column articles show the column header and request theme details for it.
        // textColumAttentionNum shows the publish time reformatted from "yyyy-MM-dd HH:mm:ss" to
        // "yyyy-MM-dd".
        if (TextUtils.equals(fromType, "2") && !TextUtils.isEmpty(data.getProductId())) {
            //专栏
            themeId = data.getProductId();
            Map<String, String> map = new HashMap<>();
            map.put("tid", themeId);
            linArticleTime.setVisibility(View.VISIBLE);
            linThemeContent.setVisibility(View.VISIBLE);
            mPresenter.getThemeDetails(map);
            textLookNum.setText(ExtKt.getClickAmount(data.getClickAmount()));
            textColumAttentionNum.setText(AppTimeUtils.INSTANCE.showDataTampShowData(data.getPublishTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        } else {
            linArticleTime.setVisibility(View.VISIBLE);
            linThemeContent.setVisibility(View.GONE);
            textLookNum.setText(ExtKt.getClickAmount(data.getClickAmount()));
        }
        // Stored before the UI is filled, so the click and share paths can use the article from
        // this point on.
        newsDetailsBean = data;
        if (mWebView != null) {
            mWebView.loadUrl(data.getOriUrl());
            // Hides the loading overlay after 2 seconds even if the page-finished callback has not
            // fired.
            new Handler().postDelayed(() -> {
                hideLoading();
            }, 2000);
        }
        if (txtTitleContent != null && !TextUtils.isEmpty(data.getTitle())) {
            txtTitleContent.setText(data.getTitle());
            txtTitle.setText(data.getTitle());
        }
        // The title text is only replaced when the server sent a non-empty title; time and author
        // are always set.
        txtTime.setText(data.getPublishTime());
        txtAuthor.setText(data.getUName());
        if (data.getList() != null) {
            addTag(flexboxlayoutTag, data.getList());
        }

        // The collect icon mirrors the server's isConcern flag, and the button is re-enabled in
        // case a request left it disabled.
        if (data.isConcern()) {
            imageViewCollected.setImageResource(R.mipmap.ic_details_already_collected);
        } else {
            imageViewCollected.setImageResource(R.mipmap.ic_details_not_collected);
        }
        imageViewCollected.setEnabled(true);

        //未读列表关联新闻ID，用于详情页面做已读
        LatestReadDataConstans.INSTANCE.addNewsId(data.getNewsId() + "_" + data.isType());
        HashMap<String, String> map = new HashMap<>();
        map.put("articleTitle", data.getTitle());
        // Sends an analytics event carrying the article title.
        MobclickAgent.onEvent(mActivity, getString(R.string.lh_article_detail_click), map);
    }

    @Override
    public void onError(Exception e) {

    }

    /**
     * Forwards results to the share SDK, which needs them to finish shares that return through
     * another app.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Counts activities whose simple class name contains "MainActivity". If none is alive (for
     * example, after opening from a push) and the agreement was accepted, it starts the main
     * screen before finishing, so Back does not leave the app. In browse mode it just finishes.
     */
    @Override
    public void onBackPressedSupport() {
        int mainIndex = 0;
        List<Activity> activitys = ActivityUtils.getActivityList();
        for (Activity activity : activitys) {
            if (activity.getClass().getSimpleName().contains("MainActivity")) {
                mainIndex++;
            }
        }
        if (isShowPrivacyAgreement) {
            if (mainIndex == 0) {
                startActivity(MainActivity.class);
                finish();
            } else {
                super.onBackPressedSupport();
            }
        } else {
            finish();
        }
    }

    /**
     * Runs after a share finishes or is cancelled: requests the post-share ad (seat "14") and
     * reports share statistics. cmsType is "3" for column articles (source 2) and "2" otherwise.
     * It reads newsDetailsBean.
     */
    @Override
    public void completed() {
        Map<String, String> map = new HashMap<>(2);
        map.put("uniqueId", AppConstans.getUUid());
        map.put("seatId", "14");
        mPresenter.getShareCompleteddAd(map);
        Log.d(TAG, "分享完成回调");
        Map<String, String> map1 = new HashMap<>(2);
        map1.put("cmsId", newsDetailsBean.getNewsId());
        map1.put("cmsType", newsDetailsBean.getNewsSoure() == 2 ? "3" : "2");
        Log.d("shareCodeStatistics", map1.toString());
        mPresenter.shareCodeStatistics(map1);
    }

    /**
     * Receives the share icon bitmap and opens the share dialog on the UI thread. The URL gets
     * "&shareFrom=" plus the code, e.g. "…&shareFrom=7" for source 0, which assumes shareUrl
     * already has a query string.
     */
    @Override
    public void onFinish(Bitmap bitmap) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new ShareBottomDialog.Builder(mActivity).setTitle(newsDetailsBean.getTitle())
                        .setContent(newsDetailsBean.getDescription()).setUrl(newsDetailsBean.getShareUrl() + "&shareFrom=" + shareFrom)
                        .setShareBitMap(bitmap).setIconFinshListener(iconCallBackListener).setResType(shareFrom)
                        .setShareListener(shareCompleteListener).show();
            }
        });

    }

    @Override
    public void successShareCompleteddAd(AdBean data) {
        //请求成功
        ExtKt.showRelatedAd(this, data);
    }

    /**
     * Shows the related ad, then tells the server that seat "11" was shown for this article's
     * "id_type" key.
     */
    @Override
    public void successRelatedAd(AdBean data) {
        ExtKt.showRelatedAd(this, data);
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", AppConstans.getUUid());
        map.put("seatId", "11");
        map.put("newsId", newsId + "_" + fromType);
        mPresenter.noticeAlreadyShown(map);
    }

    /**
     * A non-null ad reveals the ad block; an empty partner name hides the source row. Media type 0
     * is an image and any other value is a video. In both cases a tap opens the ad only when its
     * URL is non-empty and its status is 0.
     */
    @Override
    public void successNewsDetailsButtomAd(AdBean data) {
        if (data != null) {
            linAd.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.getPartner())) {
                tvSource.setText(data.getPartner());
            } else {
                lladBottom.setVisibility(View.GONE);
            }
            if (data.getMediaType() == 0) {
                //图片
                imageAd.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = imageAd.getLayoutParams();
                int padding = 34;
                // The image fills the screen width minus 34dp; adjustViewBounds with wrap_content
                // height lets the height follow the bitmap's aspect ratio.
                layoutParams.width = DeviceUtils.getScreenWidth(this) - DeviceUtils.dip2px(this, padding);
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                imageAd.setLayoutParams(layoutParams);
                imageAd.setAdjustViewBounds(true);
                imageAd.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageUtils.INSTANCE
                        .setContent(mContext)
                        .loadRoundRoundImage(data.getImages(), imageAd, R.mipmap.ic_news_thumbnail_default, R.mipmap.ic_news_thumbnail_default, 2);
                imageAd.setOnClickListener(view -> {
                    if (!DeviceUtils.isFastDoubleClick()) {//不是快速点击
                        if (data != null && !TextUtils.isEmpty(data.getUrl())) {//不为空
                            if (data.getStatus() == 0) {
                                ExtKt.jumpAd(this, data);
                            }
                        }
                    }
                });
            } else {
                //视频
                ViewGroup.LayoutParams layoutParams = vv_video.getLayoutParams();
                final int padding = 30;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // Keeps a 345:190 ratio against the screen width minus 30dp. For example, a 1080px
                // screen at density 3 gives (1080 − 90) / 345 × 190 ≈ 545px.
                layoutParams.height = (int) ((float) (DeviceUtils.getScreenWidth(mActivity) - Utils.dp2px(mActivity, padding)) / (float) 345 * (float) 190);
                vv_video.setLayoutParams(layoutParams);
                vv_video.setVisibility(View.VISIBLE);
                vv_video.setUp("http://media.example/ca3a92e1-4394-48cb-8bd9-f4bbf27e806f.mp4", "", 0);
                vv_video.startVideo();
                Glide.with(mActivity)
                        .load("http://vfx.mtime.cn/Video/2019/03/18/mp4/190318214226685784.mp4")
                        .into(vv_video.thumbImageView);
                // Hides the player's thin bottom progress bar.
                vv_video.bottomProgressBar.setVisibility(View.GONE);
                vv_video.setOnClickListener(v -> {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        if (data != null && !TextUtils.isEmpty(data.getUrl())) {
                            if (data.getStatus() == 0) {
                                ExtKt.jumpAd(this, data);
                            }
                        }
                    }
                });
            }

        }

    }

    @Override
    public void noNewsDetailsButtomAd() {
        linAd.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Session timing hooks for analytics, called by the base class on resume and pause.
     */
    @Override
    public void onResumeMobclickAgent() {
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPauseMobclickAgent() {
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases every Jzvd player, so the ad video does not keep playing after the
        // page loses focus.
        Jzvd.releaseAllVideos();
    }

    /**
     * When returning to the page, it refreshes the column follow state and, for theme type "1",
     * resumes the WebView and calls the page's play() script. If the article has not loaded,
     * newsDetailsBean is null; the resulting exception is caught and printed and the step is
     * skipped.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        try {
            //专栏详情
            if (TextUtils.equals(fromType, "2") && !TextUtils.isEmpty(newsDetailsBean.getProductId())) {
                themeId = newsDetailsBean.getProductId();
                Map<String, String> map = new HashMap<>();
                map.put("tid", themeId);
                mPresenter.getThemeDetails(map);
            }
            if (ColumnBean != null && !TextUtils.isEmpty(ColumnBean.getThemeType()) && TextUtils.equals(ColumnBean.getThemeType(), "1")) {
                mWebView.onResume();
                mWebView.loadUrl("javascript:play()");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: NewDetailActivity 被销毁");

    }

    /**
     * After a login refresh it re-requests only the article, so login-dependent fields such as the
     * collect state update; the list and the ads are not requested again.
     */
    @Override
    public void onMessageEvent(MessageEvent eventBean) {
        super.onMessageEvent(eventBean);
        if (eventBean.getEventCode() == EventConstants.LOGINREFRESH) {
            Map<String, String> map = new HashMap<>();
            map.put("newsId", newsId);
            map.put("type", fromType);
            mPresenter.getNewsDetails(map);
        }
    }

    @Override
    public void onErrorCode(BaseModel baseBean) {

    }
}
