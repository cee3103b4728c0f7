/*
 * Hosts three content pages in a ViewPager linked to a sliding tab strip, sized to the screen
 * width. Each page selection sends an analytics event chosen by page index. Two click paths, the
 * lin_search listener and the bound click handler, open ColumnTopicSearchActivity with type 0, and
 * both are guarded against rapid double taps.
 */
package com.raltaren.laohucaijing.ui.bigevent;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.Utils;
import com.base.commonlibrary.widget.tablayout.SlidingTabLayout;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseFragment;
import com.raltaren.laohucaijing.base.ViewPagerFragmentAdapter;
import com.raltaren.laohucaijing.ui.search.ColumnTopicSearchActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainBigEventFragment extends BaseFragment {

    private List<Fragment> fragments;
    private ViewPagerFragmentAdapter mAdapter;
    @BindView(R.id.tab_layout_big_event)
    SlidingTabLayout tabLayoutBigEvent;
    @BindView(R.id.viewpager_big_event)
    ViewPager viewpagerBigEvent;
    @BindView(R.id.include_search_out)
    LinearLayout include_search;
    @BindView(R.id.lin_search)
    LinearLayout lin_search;

    /**
     * Attaches an empty argument bundle; the fragment reads no arguments.
     */
    public static MainBigEventFragment newInstance() {
        Bundle args = new Bundle();
        MainBigEventFragment fragment = new MainBigEventFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bigevent;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void loadData() {
    }

    // 选中分析栏位
    public void chooseAnalyseIndex(int index) {
        // The indices follow the fragment order added in initView. Indices outside 0 to 2 send no
        // event.
        switch (index) {
            case 0://热榜
                MobclickAgent.onEvent(mActivity, getString(R.string.big_rebang_page_click));
                break;
            case 1://权威解读
                MobclickAgent.onEvent(mActivity, getString(R.string.big_quanwei_page_click));
                break;
            case 2://专栏
                MobclickAgent.onEvent(mActivity, getString(R.string.big_zhanlan_page_click));
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        // The tab width is one sixth of the screen width in dp. On a 360 dp wide screen, each tab
        // is 60 dp and the indicator is 20 dp.
        float itemWidth = DeviceUtils.px2dip(mActivity, DeviceUtils.getScreenWidth(mContext)) / 6.0F;
        tabLayoutBigEvent.setTabWidth(itemWidth);
        tabLayoutBigEvent.setIndicatorWidth(itemWidth / 3);
        // The title array order must match the fragment order below, or the tabs will label the
        // wrong pages.
        String[] titles = Utils.getStringArray(R.array.main_big_event_tab);
        fragments = new ArrayList<>();
        fragments.add(BigEventHotListFragment.Companion.newInstance());
        fragments.add(BigEventAuthorityFragment.Companion.newInstance());
        fragments.add(BigEventColumnFragment.Companion.newInstance());
        mAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), fragments,
                titles);
        viewpagerBigEvent.setAdapter(mAdapter);
        tabLayoutBigEvent.setViewPager(viewpagerBigEvent);
        // The page-change listener is added after this call, so selecting the first page here
        // sends no analytics event.
        viewpagerBigEvent.setCurrentItem(0);
        // A limit of 3 covers the two other pages, so all three fragments stay alive while
        // switching tabs.
        viewpagerBigEvent.setOffscreenPageLimit(3);

        viewpagerBigEvent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                chooseAnalyseIndex(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        lin_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The double-click guard drops a second tap that comes too quickly, so the search
                // screen is not opened twice.
                if (!DeviceUtils.isFastDoubleClick()) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("type", 0);
                    startActivityMap(ColumnTopicSearchActivity.class, map);
                }
            }
        });
    }


    /**
     * The view with this numeric id opens the same search screen as lin_search, with the same
     * guard.
     */
    @OnClick({2131362223})
    public void onClickView(View view) {
        switch (view.getId()) {
            case 2131362223:
                if (!DeviceUtils.isFastDoubleClick()) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("type", 0);
                    startActivityMap(ColumnTopicSearchActivity.class, map);
                }
                break;
        }
    }
}
