/*
 * Shows a hot-spot screen as one continuous nested scroll: a banner header on top and a company
 * list view below, both filled from presenter callbacks. initView builds the two areas from the
 * bound scroll layout and turns pull-to-refresh off. loadData then asks the presenter for news,
 * the company ranking and banner data. Company results go to the bottom view, and banner results
 * rebuild the header banner. The news, H5 url, empty-result, loading and error callbacks are left
 * empty here, so those outcomes change nothing on screen.
 */
package com.raltaren.laohucaijing.ui.main;

import android.os.Bundle;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.base.commonlibrary.widget.banner.Banner;
import com.base.commonlibrary.widget.banner.listener.OnBannerListener;
import com.base.commonlibrary.widget.banner.transformer.ZoomOutSlideTransformer;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseFragment;
import com.raltaren.laohucaijing.base.BaseModel;
import com.raltaren.laohucaijing.ui.main.bean.HotSpotNewsBean;
import com.raltaren.laohucaijing.ui.main.bean.HotsPotCompanyBean;
import com.raltaren.laohucaijing.ui.main.contract.SearchASearchHotSpotContract;
import com.raltaren.laohucaijing.ui.main.presenter.SearchASearchHotSpotPresenter;
import com.raltaren.laohucaijing.ui.main.view.SearchASearchHotSpotButtomView;
import com.raltaren.laohucaijing.ui.news.bean.XNewsBanner;
import com.raltaren.laohucaijing.widget.loader.GlideImageLoader;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedBottomAreaBehavior;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedScrollLayout;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedTopAreaBehavior;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedTopDelegateLayout;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchASearchHotSpotQMUIFragment extends BaseFragment<SearchASearchHotSpotPresenter> implements OnBannerListener, SearchASearchHotSpotContract.View {
    @BindView(R.id.coordinator)
    QMUIContinuousNestedScrollLayout mCoordinatorLayout;
    @BindView(R.id.qmuipullrefreshlayout)
    QMUIPullRefreshLayout qmuipullrefreshlayout;
    /**
     * Root of the inflated header; it becomes the top area's header view.
     */
    private View headBannerView;
    private Banner bannerTopImage;
    private SearchASearchHotSpotButtomView mBottomView;
    /**
     * Last banner list received; position i here matches image i and title i shown by the banner.
     */
    private List<XNewsBanner> newsBanners;
    /**
     * Top area of the nested layout, holding the banner header.
     */
    private QMUIContinuousNestedTopDelegateLayout mTopDelegateLayout;

    public static SearchASearchHotSpotQMUIFragment newInstance() {
        Bundle args = new Bundle();
        SearchASearchHotSpotQMUIFragment fragment = new SearchASearchHotSpotQMUIFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_searchasearchhotspot_qmui;
    }

    @Override
    public void initView() {
        qmuipullrefreshlayout.setEnabled(false);
        // Reports that the child can still scroll up whenever the nested layout's current scroll
        // is above zero, so a pull is only considered at its very top.
        qmuipullrefreshlayout.setChildScrollUpCallback((parent, child) -> mCoordinatorLayout.getCurrentScroll()>0 );
        mTopDelegateLayout = new QMUIContinuousNestedTopDelegateLayout(getContext());
        // initHeadView also sets bannerTopImage, which successHotsPotBanner relies on later.
        mTopDelegateLayout.setHeaderView(initHeadView());
        CoordinatorLayout.LayoutParams topAreaLayoutParams = new CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT,
                CoordinatorLayout.LayoutParams.MATCH_PARENT);
        // The top and bottom area behaviors let the nested layout pass one scroll gesture from the
        // header to the bottom view.
        topAreaLayoutParams.setBehavior(new QMUIContinuousNestedTopAreaBehavior(getContext()));
        mCoordinatorLayout.setTopAreaView(mTopDelegateLayout, topAreaLayoutParams);

        mBottomView = new SearchASearchHotSpotButtomView(getContext());
        CoordinatorLayout.LayoutParams bottomAreaLayoutParams = new CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT,
                CoordinatorLayout.LayoutParams.MATCH_PARENT);
        bottomAreaLayoutParams.setBehavior(new QMUIContinuousNestedBottomAreaBehavior());
        // mBottomView must exist before company results arrive, or successHotSpotCompanyList drops
        // them.
        mCoordinatorLayout.setBottomAreaView(mBottomView, bottomAreaLayoutParams);

    }

    @Override
    public void loadData() {
        mPresenter.getHotSpotNewsList();
        mPresenter.getHotSpotCompanyList(false);
        Map<String, String> map = new HashMap<>();
        // The banner query goes out as a string map; the presenter converts the map before making
        // the request.
        map.put("type", "1");
        mPresenter.getHotsPotBanner(map);
    }

    @Override
    public void successHotSpotNewsList(List<HotSpotNewsBean> hspList) {
    }

    @Override
    public void noHotSpotNewsList() {
    }

    @Override
    public void successHotSpotCompanyList(List<HotsPotCompanyBean> hotSpotCompanyList) {
        // Results that arrive while the bottom view does not yet exist are ignored rather than
        // crashing.
        if (mBottomView != null) {
            mBottomView.setNewRecyclerData(hotSpotCompanyList);
        }
    }

    @Override
    public void successH5Url(String url, String title) {
    }

    @Override
    public void successHotsPotBanner(List<XNewsBanner> newsBanners) {
        // The banner is only made visible once data arrives; an empty or failed request leaves it
        // as the layout set it.
        bannerTopImage.setVisibility(View.VISIBLE);
        this.newsBanners = newsBanners;
        List<String> titleList = new ArrayList<>();
        List<String> imageList = new ArrayList<>();
        // Builds parallel lists, so three banners give three images and three titles in the same
        // order.
        for (XNewsBanner newsBanner : newsBanners) {
            imageList.add(newsBanner.getImages());
            titleList.add(newsBanner.getTitle());
        }
        bannerTopImage.setImages(imageList)
                .setBannerTitles(titleList)
                .setBannerStyle(4)
                .setImageLoader(new GlideImageLoader())
                .setOnBannerListener(this)
                .start();

    }

    @Override
    public void noHotsPotBanner() {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String meg) {

    }

    @Override
    public void netWorkFinish() {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    private View initHeadView() {
        headBannerView = LayoutInflater.from(getActivity()).inflate(R.layout.head_searchasearchhotspot_banner, null);
        bannerTopImage = headBannerView.findViewById(R.id.banner_top_image);
        // Page changes in the header banner use a zoom-out slide animation.
        bannerTopImage.setBannerAnimation(ZoomOutSlideTransformer.class);
        return headBannerView;
    }


    /**
     * Receives an index into newsBanners; no action is taken on it.
     */
    @Override
    public void OnBannerClick(int position) {

    }
}
