/*
 * Builds the bottom part of a QMUI continuous nested-scroll layout for the hot-spot search screen.
 * The framework calls onCreateHeaderView to get a text header that stays pinned at 60dp, and
 * onCreateContentView to build a RecyclerView. That RecyclerView's adapter carries a header
 * holding a banner container. Callers push rows in through setNewRecyclerData and hide the banner
 * container through noHotSpotNewsList. Both methods depend on fields that exist only after
 * onCreateContentView has run, so they must be called after the framework has built the content
 * view.
 */
package com.raltaren.laohucaijing.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.commonlibrary.utils.DeviceUtils;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.ui.main.adapter.HotsPotCompanyRecyclerAdapter;
import com.raltaren.laohucaijing.ui.main.bean.HotSpotNewsBean;
import com.raltaren.laohucaijing.ui.main.bean.HotsPotCompanyBean;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedBottomDelegateLayout;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedBottomRecyclerView;

import java.util.List;

/**
 * ================================================================
 * 功能描述：新闻搜索页面-热点页面-底部RecyclerView
 * ================================================================
 */
public class SearchASearchHotSpotButtomView extends QMUIContinuousNestedBottomDelegateLayout {

    private Context mContext;
    /**
     * Banner container found inside the adapter header, kept so noHotSpotNewsList can hide it
     * without searching the view tree again.
     */
    private RelativeLayout relBGABanner;
    /****************************** RecyclerView ******************/
    private QMUIContinuousNestedBottomRecyclerView bottomRecyclerView;
    private HotsPotCompanyRecyclerAdapter recyclerAdapter;//适配器
    private View recyclerHeadView;

    public SearchASearchHotSpotButtomView(Context context) {
        super(context);
        mContext = context;
    }

    public SearchASearchHotSpotButtomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public SearchASearchHotSpotButtomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * Inflates with a null parent, so the layout params on the XML root are not applied at
     * inflation time; the adapter's header container decides how the header is laid out. Both the
     * header and its banner container are stored in fields as a side effect.
     */
    private View initRecyclerHeadView() {
        recyclerHeadView = LayoutInflater.from(getContext())
                .inflate(R.layout.head_search_bgabanner, null);
        relBGABanner = recyclerHeadView.findViewById(R.id.rel_BGABanner);
        return recyclerHeadView;
    }

    @NonNull
    @Override
    protected View onCreateContentView() {
        bottomRecyclerView = new QMUIContinuousNestedBottomRecyclerView(getContext());

        // The anonymous LinearLayoutManager overrides generateDefaultLayoutParams, so rows that
        // have no params of their own get MATCH_PARENT in both directions instead of the default
        // wrap-content.
        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
            }
        });

        // One adapter instance is created for each content view, and every row is inflated from
        // item_hotspotcompany.
        recyclerAdapter = new HotsPotCompanyRecyclerAdapter(R.layout.item_hotspotcompany);

        bottomRecyclerView.setAdapter(recyclerAdapter);

        // The header is added only after setAdapter, so relBGABanner is set only once onCreateContentView() has run.
        recyclerAdapter.addHeaderView(initRecyclerHeadView());

        return bottomRecyclerView;
    }

    @NonNull
    @Override
    protected View onCreateHeaderView() {
        // Returns the view that sits above the RecyclerView in the nested scroll. It is inflated
        // with a null parent, so any root layout params in the XML are dropped.
        return LayoutInflater.from(getContext())
                .inflate(R.layout.include_search_textview, null);
    }

    @Override
    protected int getHeaderHeightLayoutParam() {
        // Keeps the height rule of the parent class unchanged.
        return super.getHeaderHeightLayoutParam();
    }

    @Override
    protected int getHeaderStickyHeight() {
        // The pinned header height is 60dp, converted to device pixels with DeviceUtils.dip2px so
        // it looks the same size on every screen density.
        return DeviceUtils.dip2px(getContext(), 60);
    }

    public void successHotSpotNewsList(List<HotSpotNewsBean> newsBeanList) {

    }

    /**
     * Throws a NullPointerException if called before onCreateContentView() has inflated the header, because
     * relBGABanner is still null then.
     */
    public void noHotSpotNewsList() {
        relBGABanner.setVisibility(GONE);
    }

    /**
     * The null check lets data that arrives before onCreateContentView() has built the adapter be dropped silently
     * rather than crash.
     */
    public void setNewRecyclerData(List<HotsPotCompanyBean> hotsPotCompanyBeanList) {
        if (recyclerAdapter != null) {
            recyclerAdapter.setNewData(hotsPotCompanyBeanList);
        }
    }
}
