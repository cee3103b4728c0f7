/*
 * Shows a paged news list with an optional image-banner header, and sends taps to web, news-detail
 * or theme screens. Each time the fragment becomes visible it resets page to zero and calls
 * loadData(int). That method asks the presenter for 20 items of this fragment's type and, for type
 * 0 on the first page, for banners as well. Presenter callbacks then replace or append list rows
 * depending on page, and add, refill or remove the banner header. The set of opened news ids lives
 * as long as this fragment instance and is handed to the adapter on every load.
 */
package com.raltaren.laohucaijing.ui.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.widget.banner.listener.OnBannerListener;
import com.base.commonlibrary.widget.textview.TextBannerView;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseListFragment;
import com.raltaren.laohucaijing.base.BaseModel;
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean;
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity;
import com.raltaren.laohucaijing.ui.details.ThemeDetailsActivity;
import com.raltaren.laohucaijing.ui.hotspot.adapter.RelatedArticlesRecyclerAdapter;
import com.raltaren.laohucaijing.ui.news.bean.NewsBean;
import com.raltaren.laohucaijing.ui.news.bean.XNewsBanner;
import com.raltaren.laohucaijing.ui.news.contract.NewsContract;
import com.raltaren.laohucaijing.ui.news.presenter.NewsPresenter;
import com.raltaren.laohucaijing.ui.relationchart.CommonWebActivity;
import com.raltaren.laohucaijing.widget.CustomizeDecoration;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AllNewsFragment extends BaseListFragment<NewsPresenter> implements NewsContract.View, OnBannerListener {
    /**
     * List type read from the "type" argument; it is sent with every list request and decides
     * whether banners are requested (only for 0).
     */
    private int type;
    XBanner xBanner;
    QMUILinearLayout shadowLayout;
    TextBannerView textBannerView;
    private RelatedArticlesRecyclerAdapter relatedArticlesRecyclerAdapter;
    private List<String> images = new ArrayList<>();
    /**
     * Filled by successNewsBanners; OnBannerClick indexes into it, so a banner list must have
     * arrived before any banner click.
     */
    private List<XNewsBanner> newsBanners;


    //缓存已读消息
    private Set<String> articleLookedData = new HashSet<>();

    /**
     * Turns on autoplay and clip-children mode, and routes item taps by status. Status "1" with a
     * non-empty url opens CommonWebActivity with isShow false. Status "2" opens
     * NewsDetailsActivity with the id as a string, plus the type when it is non-empty. An empty or
     * other status does nothing.
     */
    private void initBanner(XBanner mBanner) {
        mBanner.setPageTransformer(Transformer.Default);
        mBanner.setAutoPlayAble(true);
        mBanner.setIsClipChildrenMode(true);
        mBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object object, View view, int position) {
                // Drops a tap that comes right after the previous one, so a double tap cannot open
                // two screens.
                if (!DeviceUtils.isFastDoubleClick()) {
                    XNewsBanner bean = (XNewsBanner) object;
                    if (!TextUtils.isEmpty(bean.getStatus())) {
                        if (TextUtils.equals(bean.getStatus(), "1")) {
                            if (!TextUtils.isEmpty(bean.getUrl())) {
                                final Map<String, Object> dataMap = new HashMap<>();
                                dataMap.put("url", bean.getUrl());
                                dataMap.put("isShow", false);
                                startActivityMap(CommonWebActivity.class, dataMap);
                            }
                        } else if (TextUtils.equals(bean.getStatus(), "2")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("newsId", String.valueOf(bean.getNewId()));
                            if (!TextUtils.isEmpty(bean.getIsType().toString())) {
                                bundle.putString("type", bean.getIsType().toString());
                            }
                            startActivity(NewsDetailsActivity.class, bundle);
                        }
                    }
                }
            }
        });
        mBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {

            }
        });
    }

    /**
     * Inflates the banner header, styles its shadow card and fills the text banner with five
     * copies of one HTML line before wiring the image banner. It is only called when the adapter
     * has no header yet, so xBanner, shadowLayout and textBannerView always point at the header
     * currently shown.
     */
    private View initHeadView() {

        View headview = LayoutInflater.from(getActivity()).inflate(R.layout.head_add_banner, null);
        shadowLayout = headview.findViewById(R.id.shadowLayout);
        shadowLayout.setShadowColor(R.color.color_E6E6E6);
        // Corner radius of 5dp, shadow elevation of 14dp and shadow alpha of 0.5, with the dp
        // values converted to pixels for this screen.
        shadowLayout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getContext(), 5), QMUIDisplayHelper.dp2px(getContext(), 14), 0.5f);
        xBanner = headview.findViewById(R.id.xBanner_new);
        textBannerView = headview.findViewById(R.id.textBannerView);
        List<String> startDatas = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        builder.append("<font color='#000000'><strong>学好Java、Android</strong></font>");
        builder.append("<font color= '#000000'>不是我吹，就怕你做不到，哈哈</font>");
        startDatas.add(builder.toString());
        startDatas.add(builder.toString());
        startDatas.add(builder.toString());
        startDatas.add(builder.toString());
        startDatas.add(builder.toString());
        textBannerView.setDatas(startDatas);

        initBanner(xBanner);
        return headview;
    }

    @Override
    public void initView() {
        super.initView();
        // Expects the fragment to be built through newInstance; without arguments, getArguments()
        // returns null here.
        type = getArguments().getInt("type");
        relatedArticlesRecyclerAdapter = new RelatedArticlesRecyclerAdapter(getActivity(), R.layout.item_relatedarticles);
        recyclerview.setAdapter(relatedArticlesRecyclerAdapter);
        smartrefreshlayout.setEnableLoadMore(true);
        CustomizeDecoration decoration = new CustomizeDecoration(getActivity());
        decoration.setColor(R.color.global_line_color).setMargin(10f).setDividerHeight(0.4f);
        recyclerview.addItemDecoration(decoration);

        relatedArticlesRecyclerAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!DeviceUtils.isFastDoubleClick()) {
                NewsBean mrelatedPositionsBean = (NewsBean) adapter.getData().get(position);
                if (mrelatedPositionsBean != null) {
                    if (mrelatedPositionsBean.getNewsId() != 0) {
                        // The id is recorded before the row is refreshed, so that the rebind
                        // already sees the id in the set shared with the adapter.
                        articleLookedData.add(String.valueOf(mrelatedPositionsBean.getNewsId()));
                        // Adapter positions count the header row. With the banner header present,
                        // data item 3 is shown in row 4, so notifying position 3 would redraw the
                        // wrong row.
                        if (relatedArticlesRecyclerAdapter.getHeaderLayoutCount() > 0) {
                            //   设置了头布局,要么位置需要+1 ,不然刷新的是底部
                            relatedArticlesRecyclerAdapter.notifyItemChanged(position + 1);
                        } else {
                            relatedArticlesRecyclerAdapter.notifyItemChanged(position);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("newsId", String.valueOf(mrelatedPositionsBean.getNewsId()));
                        if (!TextUtils.isEmpty(mrelatedPositionsBean.getIsType())) {
                            bundle.putString("type", mrelatedPositionsBean.getIsType());
                        }
                        // The item's click count goes to the detail screen as reading_number
                        // alongside the id and type.
                        bundle.putInt("reading_number", mrelatedPositionsBean.getClickAmount());
                        startActivity(NewsDetailsActivity.class, bundle);
                    }
                }
            }
        });
        // Only taps on the author view are handled, and only items whose isType is "2" open the
        // theme screen, with productId passed as themeid.
        relatedArticlesRecyclerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.txt_author) {
                if (!DeviceUtils.isFastDoubleClick()) {
                    NewsBean newsBean = (NewsBean) adapter.getData().get(position);
                    if (!TextUtils.isEmpty(newsBean.getIsType())) {
                        if (TextUtils.equals(newsBean.getIsType(), "2")) {
                            Map<String, Object> dataMap = new HashMap<>();
                            dataMap.put("themeid", newsBean.getProductId());
                            dataMap.put("from_page", "AllNewsFragment");
                            startActivityMap(ThemeDetailsActivity.class, dataMap);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }


    @Override
    public void loadData() {
        // Uses whatever page the base list class currently holds, unlike onSupportVisible, which
        // forces page 0.
        loadData(page);
    }

    @Override
    public void showLoading() {
        // The full-page loader appears only for the first page, so a load-more request does not
        // cover rows already shown.
        if (page == 0) {
            showLoadingPage(R.id.loading_lin);
        }
    }

    @Override
    public void hideLoading() {
        closeLoadingPage();
    }

    /**
     * Stores type in the arguments bundle so initView can read it back.
     */
    public static AllNewsFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        AllNewsFragment fragment = new AllNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Autoplay is stopped while the fragment is hidden, and only when a banner has been built
        // and holds at least one item.
        if (xBanner != null) {
            if (xBanner.getRealCount() > 0) {
                xBanner.stopAutoPlay();
            }
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Every return to view reloads from page 0, so getListsSuccess replaces the list instead
        // of appending to it.
        page = 0;
        loadData(0);
        if (xBanner != null) {
            if (xBanner.getRealCount() > 0) {
                xBanner.startAutoPlay();
            }
        }
    }


    /**
     * 设置轮播
     */
    private void setNewsBanner() {

        // Autoplay is enabled only when there is more than one banner. With a single banner it
        // stays still even though startAutoPlay is called.
        xBanner.setAutoPlayAble(newsBanners.size() > 1);
        xBanner.setBannerData(R.layout.xbanner_allnews_top, newsBanners);
        xBanner.startAutoPlay();
    }

    /**
     * 加载新闻
     *
     * @param page
     */
    private void loadData(int page) {
        Map<String, String> args = new HashMap<>();
        args.put("pageIndex", String.valueOf(page));
        args.put("type", String.valueOf(type));
        args.put("pageSize", "20");
        // Besides the query, the presenter is told whether the adapter currently has no rows.
        mPresenter.getNewsLists(args, relatedArticlesRecyclerAdapter.getData().isEmpty());
        // Banners are fetched only for type 0 on the first page, so other types and load-more
        // pages never change the header.
        if (page == 0 && type == 0) {
            Map<String, Object> bannersMaps = new HashMap<>();
            bannersMaps.put("type", 0);
            mPresenter.getNewsBanner(bannersMaps);
        }
        // The same set instance is passed on each load, so ids added by item clicks are visible to
        // the adapter without passing it again.
        relatedArticlesRecyclerAdapter.setArticleLookedData(articleLookedData);
    }

    @Override
    public void getListsSuccess(List<NewsBean> lists) {
        // On page 0 the old rows are replaced; any other page appends after them.
        if (page == 0) {
            relatedArticlesRecyclerAdapter.setNewData(lists);
        } else {
            relatedArticlesRecyclerAdapter.addData(lists);
        }
    }

    @Override
    public void netWorkFinish() {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    @Override
    public void showError(String errorMsg) {

    }
    //获取新闻快报列表数据成功
    @Override
    public void getListsSuccessNew(List<NewsletterAndNewsBean> lists) {

    }

    //获取研报数据成功
    @Override
    public void getResearchReportListSuccess(List<NewsletterAndNewsBean> lists) {

    }

    @Override
    public void noResearchReportList() {

    }

    @Override
    public void successNewsBanners(List<XNewsBanner> lists) {
        newsBanners = lists;
        // Reuses the existing header and only refreshes its data; otherwise the header is built
        // first, because initHeadView is what assigns xBanner before setNewsBanner uses it.
        if (relatedArticlesRecyclerAdapter.getHeaderLayoutCount() > 0) {
            setNewsBanner();
        } else {
            relatedArticlesRecyclerAdapter.addHeaderView(initHeadView());
            setNewsBanner();
        }
    }

    @Override
    public void noNewsBanners() {
        // Removing the header when there are no banners also removes the +1 position offset that
        // the item click handler applies.
        if (relatedArticlesRecyclerAdapter.getHeaderLayoutCount() > 0) {
            relatedArticlesRecyclerAdapter.removeAllHeaderView();
        }
    }

    /**
     * Routes banner clicks the same way as the XBanner item listener, but looks the item up in
     * newsBanners by position and has no double-tap guard.
     */
    @Override
    public void OnBannerClick(int position) {
            XNewsBanner bean = newsBanners.get(position);
            if (!TextUtils.isEmpty(bean.getStatus())) {
                if (TextUtils.equals(bean.getStatus(), "1")) {
                    if (!TextUtils.isEmpty(bean.getUrl())) {
                        final Map<String, Object> dataMap = new HashMap<>();
                        dataMap.put("url", bean.getUrl());
                        dataMap.put("isShow", false);
                        startActivityMap(CommonWebActivity.class, dataMap);
                    }
                } else if (TextUtils.equals(bean.getStatus(), "2")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("newsId", String.valueOf(bean.getNewId()));
                    if (!TextUtils.isEmpty(bean.getIsType().toString())) {
                        bundle.putString("type", bean.getIsType().toString());
                    }
                    startActivity(NewsDetailsActivity.class, bundle);
                }
            }
    }

}
