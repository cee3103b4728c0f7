/*
 * Shows a single page listing all topics, with a title-bar search button that opens the
 * column/topic search screen with type 1. initView sets up the title bar and sizes the sliding tab
 * strip. It then attaches one page fragment through the adapter and links the strip to the pager.
 * The strip is hidden, so the page is all the user sees below the title.
 */
package com.raltaren.laohucaijing.ui.column.activity;

import androidx.fragment.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.widget.tablayout.SlidingTabLayout;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseActivity;
import com.raltaren.laohucaijing.base.ViewPagerFragmentAdapter;
import com.raltaren.laohucaijing.ui.column.AllTopicFragment;
import com.raltaren.laohucaijing.ui.search.ColumnTopicSearchActivity;
import com.raltaren.laohucaijing.widget.ViewPagerEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 专栏栏目-全部-话题
 */
public class AllTopicActivityNew extends BaseActivity{

    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPagerEx viewPager;
    private ArrayList<Fragment> fragments=new ArrayList<>();
    private ArrayList<String> strTitle=new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_alltopic;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        mTitle.setTitle(true,"更多话题");
        mTitle.setRightTitle(R.mipmap.ic_title_search, view -> {
            Map<String,Object> map=new HashMap<>();
            // Type 1 is the value MainColumnFragment sends while its topic page is showing.
            map.put("type",1);
            startActivityMap(ColumnTopicSearchActivity.class,map);
        });
        tablayout.setVisibility(View.GONE);
        // Tab width is a third of the screen width in dp, truncated to a whole number. A 360 dp
        // wide screen gives 120 dp tabs and, below, a 30 dp indicator.
        float width=(int)(DeviceUtils.px2dip(AllTopicActivityNew.this,DeviceUtils.getScreenWidth(AllTopicActivityNew.this))/3f);
        tablayout.setTabWidth(width);
        tablayout.setIndicatorWidth((int)(width/4));
        // Exactly one title for the single page in the list.
        String[] temp ={"11"};
        fragments.add(AllTopicFragment.Companion.newInstance());
        ViewPagerFragmentAdapter mAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments, temp);
        viewPager.setAdapter(mAdapter);
        // The strip is linked only after setAdapter, when the page is already in place.
        tablayout.setViewPager(viewPager);
        tablayout.setCurrentTab(0);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onPauseMobclickAgent() {

    }

    @Override
    public void onResumeMobclickAgent() {

    }

}
