/*
 * Shows a pager with one tab of quote figures for a stock handed over in the intent. initView
 * reads the bean, titles the screen with its name, and gives the pager a single fragment built
 * from that bean. The tab strip then follows the pager.
 */
package com.raltaren.laohucaijing.ui.kline;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.base.commonlibrary.widget.tablayout.SlidingTabLayout;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseActivity;
import com.raltaren.laohucaijing.base.ViewPagerFragmentAdapter;
import com.raltaren.laohucaijing.ui.kline.bean.StockDetailsBean;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 更多行情: the quote figures of the stock passed as the Serializable extra "bean", under a tab strip.
 */
public class StockDetailsMoreActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stockdetails_more;
    }

    @Override
    protected void initView() {
        // Null if the extra is absent, and the cast throws if a different Serializable type is
        // sent.
        StockDetailsBean.StockMarketBean bean = (StockDetailsBean.StockMarketBean) getIntent().getSerializableExtra("bean");
        // A missing bean leaves the title blank, and null is still passed on to the fragment.
        mTitle.setTitle(true, bean == null ? "" : bean.getName());
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(StockDetailsMoreHandicapFragment.newInstance(bean));
        // The title array holds exactly one entry, matching the single fragment.
        viewPager.setAdapter(new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments, new String[]{"盘口"}));
        // Called after the adapter is set, so the strip can read the pager's pages.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onResumeMobclickAgent() {
    }

    @Override
    protected void onPauseMobclickAgent() {
    }
}
