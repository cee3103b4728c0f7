/*
 * Hosts the home newsletter tab. initView sizes a sliding tab strip to the screen width, attaches
 * a page listener and two search entry points, and then isShowAc builds a ViewPager with one child
 * fragment and links it to the strip. Both search entries ignore a quick repeat tap, open a search
 * screen with a parameter map, and log the same analytics event. onMessageEvent handles one event
 * code by sending the strip back to its first tab.
 */
package com.raltaren.laohucaijing.ui.home;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.Utils;
import com.base.commonlibrary.widget.tablayout.SlidingTabLayout;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseFragment;
import com.raltaren.laohucaijing.base.ViewPageAdapter;
import com.raltaren.laohucaijing.ui.search.NewsSearchActivity;
import com.raltaren.laohucaijing.ui.search.SearchTotalActivity;
import com.raltaren.laohucaijing.utils.eventbus.EventConstants;
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainHomeNewsletterFragment extends BaseFragment {

    @BindView(R.id.tab_layout_big_event)
    SlidingTabLayout tabLayoutBigEvent;
    @BindView(R.id.viewpager_big_event)
    ViewPager viewpagerBigEvent;
    @BindView(R.id.lin_search)
    LinearLayout lin_search;
    @BindView(R.id.image_view_search)
    ImageView image_view_search;

    /**
     * Builds the pager's content and needs the views to be bound first. initView calls it last, so
     * the page listener is already attached when the adapter is set.
     */
    private void isShowAc() {
        List<Fragment> fragmentList = new ArrayList<>();
        // Titles come from a string array resource and go to the adapter alongside the fragment
        // list, which holds one element.
        String[] newsTitle = Utils.getStringArray(R.array.home_newsdate_arrays);
        fragmentList.add(NewsletterFragmentNew.Companion.newInstance());

        // The limit equals the page count, here 1, so the single page is kept alive when it is
        // offscreen.
        viewpagerBigEvent.setOffscreenPageLimit(fragmentList.size());
        ViewPageAdapter viewPageAdapter = new ViewPageAdapter(
                getChildFragmentManager(),
                fragmentList, newsTitle);
        viewpagerBigEvent.setAdapter(viewPageAdapter);
        tabLayoutBigEvent.setViewPager(viewpagerBigEvent);
        viewpagerBigEvent.setCurrentItem(0);

    }

    public static MainHomeNewsletterFragment newInstance() {
        return new MainHomeNewsletterFragment();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        // The tab width and the indicator width both equal the screen width passed through px2dip.
        // For example, if that yields 360, the only tab and its indicator are both 360 wide and
        // fill the strip.
        float ww = (float) DeviceUtils.px2dip(mActivity, DeviceUtils.getScreenWidth(mContext));
        float wt = ww / 1f;
        tabLayoutBigEvent.setTabWidth(wt);
        tabLayoutBigEvent.setIndicatorWidth(wt / 1f);
        viewpagerBigEvent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The search icon is visible only on the first page. With one page, position 0 is
                // the only value this can receive.
                if (position == 0) {
                    image_view_search.setVisibility(View.VISIBLE);
                } else {
                    image_view_search.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        lin_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A quick repeat tap is dropped. Otherwise NewsSearchActivity opens with an
                // integer type 0 and a fixed prompt as its content.
                if (!DeviceUtils.isFastDoubleClick()) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("type", 0);
                    map.put("content", "请输入您想搜索的内容");
                    startActivityMap(NewsSearchActivity.class, map);
                    MobclickAgent.onEvent(mActivity, getString(R.string.toutiao_search_click));
                }
            }
        });
        isShowAc();
    }

    @Override
    public boolean isNeedRegisterEventBus() {
        return true;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_newsdate;
    }

    @OnClick(R.id.image_view_search)
    public void onClickView(View view) {
        // ButterKnife routes only image_view_search here. Unlike the row click in initView, this
        // opens SearchTotalActivity and sends type as the string "0".
        if (view.getId() == R.id.image_view_search) {
            if (!DeviceUtils.isFastDoubleClick()) {
                Map<String, Object> map = new HashMap<>();
                map.put("type", "0");
                map.put("content", "请输入您想搜索的内容");
                startActivityMap(SearchTotalActivity.class, map);
                MobclickAgent.onEvent(mActivity, getString(R.string.toutiao_search_click));
            }
        }
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
        switch (messageEvent.getEventCode()) {
            case EventConstants.JUMP_HEADLINE_SUBJECT:

                // Both branches select tab 0, so the tab count does not change the result.
                if (tabLayoutBigEvent.getTabCount() == 2) {
                    tabLayoutBigEvent.setCurrentTab(0);
                } else {
                    tabLayoutBigEvent.setCurrentTab(0);
                }
                break;

        }
    }
}
