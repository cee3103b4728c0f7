/*
 * Builds a two-tab theme page: a sliding tab layout over a ViewPager that holds an attention list
 * first and a full list second, with titles from a string array. Tab width and indicator width are
 * sized from the screen width when the view is set up. It listens on the event bus and jumps to
 * the second tab when a THEME_LOOK_ALL event arrives.
 */
package com.raltaren.laohucaijing.ui.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.Utils;
import com.base.commonlibrary.widget.tablayout.SlidingTabLayout;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseFragment;
import com.raltaren.laohucaijing.base.ViewPagerFragmentAdapter;
import com.raltaren.laohucaijing.ui.theme.ThemeAllFragment;
import com.raltaren.laohucaijing.ui.theme.ThemeAttentionFragment;
import com.raltaren.laohucaijing.utils.eventbus.EventConstants;
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent;

import java.util.ArrayList;
import java.util.List;

public class ThemeFragment extends BaseFragment {

    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private ViewPagerFragmentAdapter mAdapter;
    private List<Fragment> fragments;

    public static ThemeFragment newInstance(){
        Bundle args = new Bundle();
        ThemeFragment fragment = new ThemeFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_theme;
    }

    @Override
    public void initView() {
        String[] mTitles = Utils.getStringArray(R.array.home_theme_arrays);
        // The screen width is converted by px2dip, divided by 4 and truncated; a result of 361,
        // for example, gives 90 as the tab width.
        float onedp =(int) ( DeviceUtils.px2dip(getActivity(), DeviceUtils.getScreenWidth(getActivity())) / 4f);
        tablayout.setTabWidth(onedp);
        // The indicator is half a tab, truncated, so both 90 and 91 give 45.
        float xdp =(int) (onedp/2f) ;
        tablayout.setIndicatorWidth(xdp);
        fragments = new ArrayList<>();
        // The order of the adds fixes the tab indices: 0 is the attention tab and 1 the all tab.
        fragments.add(ThemeAttentionFragment.Companion.newInstance());
        fragments.add(ThemeAllFragment.Companion.newInstance());
        mAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager(),fragments,mTitles);
        viewPager.setAdapter(mAdapter);
        tablayout.setViewPager(viewPager);
        tablayout.setCurrentTab(0);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if(event.getEventCode()==EventConstants.THEME_LOOK_ALL){
            tablayout.setCurrentTab(1);
        }
    }

    /**
     * Returning true lets onMessageEvent receive bus events.
     */
    @Override
    public boolean isNeedRegisterEventBus() {
        return true;
    }

    @Override
    public void initPresenter() {

    }
}
