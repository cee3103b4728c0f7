/*
 * Shows a paged feed of short news items with day headers, a rotating hot-search banner, and
 * share, relation-chart and collect actions on each item. loadData sends requests through the
 * presenter, which answers through the View callbacks. successNewsletterList fills or extends the
 * adapter, dataHotSearchTag feeds the banner, and the collect and read-count callbacks update one
 * row by its list position. Ids of news already read are loaded from MMKVUtils into
 * alreadyLookData and shared with the adapter. Sharing fills a hidden layout and captures it as a
 * bitmap for a share dialog.
 */
package com.raltaren.laohucaijing.ui.home;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.commonlibrary.utils.AppTimeUtils;
import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.MMKVUtils;
import com.base.commonlibrary.widget.textview.TextBannerView;
import com.google.android.flexbox.FlexboxLayout;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseListFragment;
import com.raltaren.laohucaijing.base.BaseModel;
import com.raltaren.laohucaijing.bean.AdBean;
import com.raltaren.laohucaijing.listener.NewsletterSearchListener;
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean;
import com.raltaren.laohucaijing.ui.column.bean.TagData;
import com.raltaren.laohucaijing.ui.details.MarkDetailsActivity;
import com.raltaren.laohucaijing.ui.home.adapter.NewsletterRecyclerAdapter;
import com.raltaren.laohucaijing.ui.home.contract.NewsletterContract;
import com.raltaren.laohucaijing.ui.home.presenter.NewsletterPresenter;
import com.raltaren.laohucaijing.ui.media.bean.MediaPlayerBean;
import com.raltaren.laohucaijing.ui.relationchart.RelationChartActivity;
import com.raltaren.laohucaijing.ui.search.NewsLetterSearchActivity;
import com.raltaren.laohucaijing.utils.DateUtil;
import com.raltaren.laohucaijing.utils.ExtKt;
import com.raltaren.laohucaijing.utils.eventbus.EventConstants;
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent;
import com.raltaren.laohucaijing.views.dialog.ShareBottomDialog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class NewsletterFragment extends BaseListFragment<NewsletterPresenter> implements NewsletterContract.View,
        NewsletterSearchListener {
    @BindView(R.id.txt_head)
    TextView txtHead;
    @BindView(R.id.banner_search)
    TextBannerView bannerSearch;
    @BindView(R.id.txt_content)
    TextView txtContent;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.flexboxlayout)
    FlexboxLayout flexboxlayout;
    @BindView(R.id.lin_share_view)
    LinearLayout linShareView;
    @BindView(R.id.scrollview_share)
    ScrollView scrollviewShare;


    /**
     * News ids the user has already opened. loadData replaces this with a fresh copy of the stored
     * set every time, hands it to the adapter, and successNewsletterList checks it to flag items
     * as looked.
     */
    private Set<String> alreadyLookData = new HashSet<>();


    private NewsletterRecyclerAdapter recyclerAdapter;
    /**
     * Day label of the most recent header that was assigned. It is reset only on page 0 and
     * carries into later pages, so a day that continues across a page boundary does not get a
     * second header.
     */
    String lastHeadDate;

    private AppTimeUtils timeUtils;


    /**
     * Rebuilds the tag row from scratch. Old views are removed first so repeated shares do not
     * stack tags, then one inflated tag view is appended for each TagData, in list order.
     */
    private void addShareTag(FlexboxLayout flexboxLayout, List<TagData> list) {
        flexboxLayout.removeAllViews();
        for (TagData data : list) {
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.add_view_newsletter_tag, null);
            TextView textView = (TextView) inflate.findViewById(R.id.text_tag);
            textView.setText(data.getName());
            flexboxLayout.addView(inflate);

        }
    }


    public static NewsletterFragment newInstance() {
        Bundle args = new Bundle();
        NewsletterFragment fragment = new NewsletterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 生成分享的图片
     */
    private void productionShareBitMap(NewsletterAndNewsBean bean) {
        // Fills the offscreen share layout with the item's HTML content, formatted time and title.
        // An item with no tags clears the row, so tags left from an earlier share do not appear.
        txtContent.setText(Html.fromHtml(bean.getContent()));
        txtTime.setText(AppTimeUtils.INSTANCE.getTimeYMDAndWeekHourMin(bean.getPublishTime(), "yyyy-MM-dd HH:mm:ss"));
        txtTitle.setText(bean.getTitle());
        if (bean.getList() != null && bean.getList().size() > 0) {
            addShareTag(flexboxlayout, bean.getList());
        } else {
            flexboxlayout.removeAllViews();
        }
        // The capture runs on a later turn of the main thread. By then the text and tag changes
        // have had a chance to be laid out, so the measured heights match the new content.
        linShareView.post(() -> {
            getBitmapByView(scrollviewShare);
        });
    }

    @Override
    public void addReadingNumber(int id, String newsId) {
        //增加阅读数
        Map<String, String> map = new HashMap<>();
        // The id is passed to the presenter with the request. successFlashnewsReadCount treats its
        // own id argument as a list position.
        map.put("newsId", String.valueOf(newsId));
        mPresenter.flashnewsReadCount(map, id);
    }

    @Override
    public void cacheCollectedSuccess(int id) {
        // id is the adapter position that was passed to cacheCollectedFlushNew. The row is marked
        // not collected and redrawn, and the hint popup is shown with false.
        recyclerAdapter.getData().get(id).setConcern(false);
        recyclerAdapter.notifyItemChanged(id);
        ExtKt.hintCollectionWindows(false, mActivity);
    }

    @Override
    public void collectedSuccess(int id) {
        // Mirrors cacheCollectedSuccess for collectedFlushNew: the flag becomes true and the hint
        // popup gets true.
        recyclerAdapter.getData().get(id).setConcern(true);
        recyclerAdapter.notifyItemChanged(id);
        ExtKt.hintCollectionWindows(true, mActivity);
    }

    @Override
    public void commonTag(@NotNull TagData data) {
        // 跳转到标签详情  这种时普通标签
        Bundle bundle = new Bundle();
        // An ordinary tag opens MarkDetailsActivity, keyed only by the tag name under "markname".
        bundle.putString("markname", data.getName());
        startActivity(MarkDetailsActivity.class, bundle);
    }

    @Override
    public void dataHotSearchTag(List<String> list) {
        bannerSearch.setDatas(list);
    }

    /**
     * ScrollView截屏
     */
    public void getBitmapByView(ScrollView scrollView) {
        // Summing the children's heights gives the full content height rather than the visible
        // viewport, so the bitmap holds the whole share layout. createBitmap rejects a zero width
        // or height, so the scroll view must already be laid out.
        int h = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundColor(
                    Color.parseColor("#FFFFFF"));
        }
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        // RGB_565 has no alpha channel, so the canvas is filled white before the view is drawn,
        // which gives the image an opaque background.
        canvas.drawColor(Color.parseColor("#FFFFFF"));
        scrollView.draw(canvas);
        new ShareBottomDialog.Builder(getActivity())
                .setBitmap(bitmap)
                .setType(1)
                .show();
    }

    @Override
    public void hideLoading() {
        closeLoadingPage();
    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void initView() {
        super.initView();

        timeUtils = AppTimeUtils.INSTANCE;
        smartrefreshlayout.setEnableRefresh(true);
        smartrefreshlayout.setEnableLoadMore(true);

        /*
         * 列表适配器 设置到recyclerview
         * */
        recyclerAdapter = new NewsletterRecyclerAdapter(mActivity, R.layout.item_home_newsletter_new, this);
        recyclerview.setAdapter(recyclerAdapter);
        // Each branch reads the item at the clicked position. Share and relation-chart taps are
        // dropped on a quick repeat, while the collect action wraps its work in
        // ExtKt.needLoginJump.
        recyclerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.image_share:
                    //分享
                    if (DeviceUtils.isFastDoubleClick()) {
                        return;
                    }

                    productionShareBitMap(recyclerAdapter.getData().get(position));
                    break;
                case R.id.image_relation_chart:
                    if (DeviceUtils.isFastDoubleClick()) {
                        return;
                    }
                    NewsletterAndNewsBean newsletterBean = recyclerAdapter.getData().get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", newsletterBean.getRelationUrl());
                    bundle.putString("title", newsletterBean.getRelationTitle());
                    bundle.putString("info_id", newsletterBean.getInfoId());
                    bundle.putString("type", newsletterBean.getRelationType());
                    // Sends the same four extras as relationChartTag, through
                    // startLoginRequiredActivity.
                    startLoginRequiredActivity(RelationChartActivity.class, bundle);
                    break;
                case R.id.image_Collection:
                    ExtKt.needLoginJump(mActivity, () -> {
                        //点击收藏
                        NewsletterAndNewsBean newsletterBean1 = recyclerAdapter.getData().get(position);
                        Map<String, String> map = new HashMap<>();
                        map.put("fid", newsletterBean1.getNewsId());
                        // A collected item is uncollected and any other item is collected. The
                        // position is passed so the matching success callback updates that row.
                        // The block returns null because the callback type declares a return
                        // value.
                        if (newsletterBean1.isConcern()) {
                            mPresenter.cacheCollectedFlushNew(map, position);
                        } else {
                            mPresenter.collectedFlushNew(map, position);
                        }
                        return null;
                    });
                    break;
                default:
                    break;
            }
        });

        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Each time the scroll state changes, the sticky head shows the day of the
                    // first visible item, so it follows the list as the user scrolls. The size
                    // check skips the update when the list is empty.
                    int po = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    if (recyclerAdapter.getData().size() > 0) {
                        txtHead.setText(timeUtils.getTimeYMDAndWeek(recyclerAdapter.getData().get(po).getPublishTime(), "yyyy-MM-dd HH:mm:ss"));
                    }
                }
            }
        });
    }

    @Override
    public void loadData() {
        /*
         * 设置参数 请求快讯列表
         * */
        Map<String, String> map = new HashMap<>();
        // The page number is sent as pageIndex, with a fixed page size of 20.
        map.put("pageIndex", String.valueOf(page));
        map.put("pageSize", "20");
        // Later pages also send the publish time of the last loaded item as lastTime, so the
        // request continues after what is already shown. Page 0 sends no lastTime.
        if (page != 0) {
            if (recyclerAdapter.getData() != null && recyclerAdapter.getData().size() > 0) {
                map.put("lastTime", recyclerAdapter.getData().get(recyclerAdapter.getData().size() - 1).getPublishTime());

            }
        }
        // The boolean is true only when the adapter holds no items yet.
        mPresenter.getNewsletterList(map, recyclerAdapter.getData() == null || recyclerAdapter.getData().size() == 0);
        //从本地读取已经读过的news
        Set<String> stringSet = MMKVUtils.INSTANCE.decodeStringSet("newsletter_looked_data");
        alreadyLookData = new HashSet<>(stringSet);
        recyclerAdapter.setAlreadyLookData(alreadyLookData);
        // Hot-search tags are requested only with the first page, so loading more items does not
        // refresh the banner.
        if (page == 0) {
            /*
             * 设置参数 请求热搜标签
             * */
            HashMap<String, String> map1 = new HashMap<>();
            map1.put("type", "0");
            mPresenter.hotSearchTag(map1);
        }
    }


    @OnClick(R.id.lin_search)
    public void onClickView(View view) {
        if (view.getId() == R.id.lin_search) {
            if (!DeviceUtils.isFastDoubleClick()) {
                Map<String, Object> map = new HashMap<>();
                map.put("type", "1");//0 是输入内容进入 ，1播放热词
                // The content is the word the banner is showing at that moment, so the search
                // opens on that word. With no banner data, the fixed prompt is sent instead.
                if (bannerSearch.getDatas() != null && bannerSearch.getDatas().size() > 0) {
                    map.put("content", bannerSearch.getDatas().get(bannerSearch.getCurrentPosition()));
                } else {
                    map.put("content", "请输入您想搜索的内容");
                }
                startActivityMap(NewsLetterSearchActivity.class, map);
            }
        }
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
        switch (messageEvent.getEventCode()) {
            case EventConstants.LOGINREFRESH:
                //刷新页面
                page = 0;
                loadData();
                break;
            case EventConstants.REFRESH_COLLECTION_NEWSLETTER:
                // 根据NewsletterAndNewsBean取消收藏
                NewsletterAndNewsBean newsletterBean = (NewsletterAndNewsBean) messageEvent.getData();
                // Clears the collected flag on the first row whose newsId matches the event's item
                // and stops there. Nothing changes if no row matches.
                if (recyclerAdapter != null && recyclerAdapter.getData() != null && recyclerAdapter.getData().size() > 0) {
                    for (int i = 0; i < recyclerAdapter.getData().size(); i++) {
                        if (newsletterBean.getNewsId().equals(recyclerAdapter.getData().get(i).getNewsId())) {
                            recyclerAdapter.getData().get(i).setConcern(false);
                            recyclerAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // The banner animates only while the fragment is visible; onSupportVisible starts it
        // again.
        bannerSearch.stopViewAnimator();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        bannerSearch.startViewAnimator();
    }

    @Override
    public boolean isNeedRegisterEventBus() {
        return true;
    }

    @Override
    public void relationChartTag(@NotNull NewsletterAndNewsBean data) {
        // 关联图弹出新的界面
        Bundle bundle = new Bundle();
        // Uses the same extras as the relation-chart click in initView.
        bundle.putString("url", data.getRelationUrl());
        bundle.putString("title", data.getRelationTitle());
        bundle.putString("info_id", data.getInfoId());
        bundle.putString("type", data.getRelationType());
        startLoginRequiredActivity(RelationChartActivity.class, bundle);
    }

    @Override
    public void showLoading() {
        showLoadingPage(R.id.loading_lin);
    }

    @Override
    public void successFlashnewsReadCount(int id, int clickAmount) {
        // id is the row position, and that row is redrawn with the new click count.
        recyclerAdapter.getData().get(id).setClickAmount(clickAmount);
        recyclerAdapter.notifyItemChanged(id);
    }


    @Override
    public void successNewsletterList(List<NewsletterAndNewsBean> list) {

        // Page 0 replaces the adapter data and other pages append to it. In both cases an item
        // gets headTime (day label plus weekday) only when its day differs from lastHeadDate, and
        // items whose newsId is in alreadyLookData are flagged as looked. For example, page 0 with
        // items on days A, A, B gets headers on the first and third items and leaves lastHeadDate
        // at B. If page 1 then begins with B, C, only the C item gets a header.
        if (page == 0) {
            /*
             * 第一页就数据赋值
             * */
            lastHeadDate = "";

            if (list.size() > 0) {
                // The sticky head starts at the first item's day before any scrolling happens.
                txtHead.setText(timeUtils.getTimeYMDAndWeek(list.get(0).getPublishTime(), "yyyy-MM-dd HH:mm:ss"));
            }
            for (NewsletterAndNewsBean newsletterListBean : list) {
                // Because lastHeadDate was cleared just above, the first item of page 0 always
                // gets a header.
                if (TextUtils.isEmpty(lastHeadDate)) {
                    String showDate = timeUtils.showDataTampShowData(newsletterListBean.getPublishTime(), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日");
                    newsletterListBean.setHeadTime(showDate + DateUtil.getWeekDay(newsletterListBean.getPublishTime()));
                    lastHeadDate = showDate;
                } else {
                    String showDate = timeUtils.showDataTampShowData(newsletterListBean.getPublishTime(), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日");
                    if (!TextUtils.equals(showDate, lastHeadDate)) {
                        newsletterListBean.setHeadTime(showDate + DateUtil.getWeekDay(newsletterListBean.getPublishTime()));
                        lastHeadDate = showDate;
                    }
                }
                if (alreadyLookData.contains(newsletterListBean.getNewsId())) {
                    newsletterListBean.setAlreadyLooked(true);
                }
            }
            recyclerAdapter.setNewData(list);
        } else {
            /*
             * 第二页-多页加载更多
             * */
            for (NewsletterAndNewsBean newsletterListBean : list) {
                String showDate = timeUtils.showDataTampShowData(newsletterListBean.getPublishTime(), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日");
                if (!TextUtils.equals(showDate, lastHeadDate)) {
                    newsletterListBean.setHeadTime(showDate + DateUtil.getWeekDay(newsletterListBean.getPublishTime()));
                    lastHeadDate = showDate;
                }
                if (alreadyLookData.contains(newsletterListBean.getNewsId())) {
                    newsletterListBean.setAlreadyLooked(true);
                }

            }
            // Appends after the existing rows, matching the lastTime cursor that loadData sends
            // for later pages.
            recyclerAdapter.addData(list);

        }

    }

    @Override
    public void successShareCodeStatistics(String type) {
        // The share type is passed straight to ExtKt for success reporting.
        ExtKt.shareSuccessStatistics(mActivity, type);
    }

    @Override
    public void dataMediaBean(MediaPlayerBean data) {
    }


    @Override
    public int getLayoutId() {
        // This layout must contain every id bound above, plus loading_lin, which showLoading uses.
        return R.layout.fragment_newsletter;
    }

    @Override
    public void netWorkFinish() {
    }

    @Override
    public void onErrorCode(BaseModel model) {
    }

    @Override
    public void saveLocalData() {
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void successShareCompleteddAd(AdBean bean) {
    }
}
