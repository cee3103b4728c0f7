/*
 * Hosts two swipeable pages, companies then people, under a sliding tab strip, all built once in
 * initView; no presenter, data loading or analytics hooks are used.
 */
package com.raltaren.laohucaijing.ui.usertwopage;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.base.commonlibrary.widget.tablayout.SlidingTabLayout;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseActivity;
import com.raltaren.laohucaijing.base.ViewPagerFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关系图谱：公司、人物
 */
public class MeRelationChartActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_merelationchart;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        mTitle.setTitle(true, "我的图谱");
        // Fragment order is tab order: the adapter pairs each fragment with the title at the same
        // index, so 公司 goes with the company page and 人物 with the people page.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MeRelationChartCompanyFragment.Companion.newInstance());
        fragments.add(MeRelationChartPeopleFragment.Companion.newInstance());
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments, new String[]{"公司", "人物"}));
        SlidingTabLayout tablayout = findViewById(R.id.tablayout);
        // The strip is linked after the pager has its adapter, and tab 0 opens the company page
        // first.
        tablayout.setViewPager(viewPager);
        tablayout.setCurrentTab(0);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onResumeMobclickAgent() {
    }

    @Override
    public void onPauseMobclickAgent() {
    }
}
