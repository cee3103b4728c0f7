/*
 * Shows one stock's detail screen. It reads the stock name and code from the launching Intent or
 * from a deep-link Uri, shows them in the header, and builds a two-page ViewPager tied to a
 * SlidingTabLayout: page one is the K-line chart fragment and page two is the news list for that
 * name. Tapping the header sends a scroll-to-top request to a statically registered
 * ScrollToTopListener, and repeated taps within 300 ms are ignored. loadData sends one behaviour
 * report, and onDestroy clears shared static chart state.
 */
package com.raltaren.laohucaijing.ui.membervip;

import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.LogUtil;
import com.base.commonlibrary.utils.Utils;
import com.base.commonlibrary.widget.tablayout.SlidingTabLayout;
import com.github.mikephil.charting.utils.StaticUtil;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseActivity;
import com.raltaren.laohucaijing.base.ViewPagerFragmentAdapter;
import com.raltaren.laohucaijing.listener.ScrollToTopListener;
import com.raltaren.laohucaijing.ui.membervip.presenter.StockMarketKlinePresenter;
import com.raltaren.laohucaijing.utils.BehaviorRequest;
import com.raltaren.laohucaijing.widget.ViewPagerEx;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//个股详情里面 k线
public class KlineOneStockActivity extends BaseActivity<StockMarketKlinePresenter> implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.lin_belong_top)
    RelativeLayout rlTop;
    /**
     * Placeholder values only: initView always overwrites both, from the extras or the Uri, and
     * turns null into an empty string.
     */
    private String code = "000858";
    private String name = "五粮液";
    @BindView(R.id.accident_screen)
    ImageView imageview_shape;
    private List<Fragment> fragmentList;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPagerEx viewpager;
    private String selectTime="";
    private String timeDate;
    ViewPagerFragmentAdapter pagerAdapter;

    private static final long CLICK_INTERVAL_TIME = 300;//两次双击时间模板均在300毫秒内
    /**
     * Static, so the tap window is shared by every instance of this activity; only accepted taps
     * update it.
     */
    private static long lastClickTime;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_code)
    TextView tvCode;
    private String endTime;
    private int indexType=1;
  /**
   * Static field set through setListenertoTop; the header tap calls it directly, so a listener
   * must be registered before the first accepted tap.
   */
  static ScrollToTopListener scrollToTopListener;

    public static  void setListenertoTop(ScrollToTopListener listener){
        scrollToTopListener=listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_stock_kline;
    }

    @Override
    public void initView() {
        mActivity = this;
        // A deep-link Uri, when present, overrides the extras; with a Uri missing either query
        // parameter, name or code becomes empty.
        code = getIntent().getStringExtra("code");
        name = getIntent().getStringExtra("name");
        Uri uri = getIntent().getData();
        if (uri != null) {
            name = uri.getQueryParameter("stockName");
            code = uri.getQueryParameter("stockCode");
        }
        if (name == null) name = "";
        if (code == null) code = "";
        LogUtil.e("code=="+code+" name=="+name);
        tvName.setText(name);
        tvCode.setText(code);
        ivBack.setOnClickListener(this);
        imageview_shape.setOnClickListener(this);
        rlTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Worked example: a tap at 1000 ms is accepted, one at 1200 ms is only logged
                // because 200 < 300, and one at 1350 ms is accepted because it is measured from
                // 1000, not from 1200.
                long doubleClick = SystemClock.uptimeMillis();
                if (doubleClick - lastClickTime < CLICK_INTERVAL_TIME) {
                    Log.d("btn listener:", "btn is doubleClicked!");
                } else {
                    lastClickTime = doubleClick;
                    Log.d("btn listener:", "btn is clicked!");
                    scrollToTopListener.scrolltoTop();
                }
            }
        });
        // Tab width is half the value px2dip returns for the screen width, truncated, and the
        // indicator is a fifth of that: for 360 the tabs are 180 wide and the indicator is 36.
        float wid = (DeviceUtils.px2dip(this, DeviceUtils.getScreenWidth(this))/2);
        int tabWidth = (int) wid;
        tabLayout.setTabWidth(tabWidth);
        int indexWidth = (int) (tabWidth/5f);
        tabLayout.setIndicatorWidth(indexWidth);
        fragmentList = new ArrayList<>();
        String[] title = Utils.getStringArray(R.array.kline_attention_type);
        // The page order here is the tab order, index 0 chart and index 1 news; both pages receive
        // the name already defaulted to empty, and the chart also receives the code.
        fragmentList.add(KlineOneStockFragment.newInstance(name,code));
        fragmentList.add(KlineNewsListFragment.Companion.newInstance(name));
        pagerAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragmentList, title);
        viewpager.setAdapter(pagerAdapter);
        viewpager.setCurrentItem(0);
        tabLayout.setViewPager(viewpager);
        tabLayout.setCurrentTab(0);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Re-selects the page the pager has just reported as selected.
                viewpager.setCurrentItem(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


    }

    @Override
    public void loadData() {
        HashMap<String, String> params = new HashMap<>();
        // Reports position id 18 through BehaviorRequest on each loadData call.
        params.put("positionId",18+"");
        BehaviorRequest.request(params);

    }

    @Override
    public void initPresenter() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        selectTime = "";
        // isShowDot is static in the charting utilities, so it is reset here to keep it from
        // carrying over into the next chart screen.
        StaticUtil.isShowDot = "";
    }


    @Override
    public void onPauseMobclickAgent() {
        // Forwards the pause to Umeng analytics; onResumeMobclickAgent is the matching resume
        // call.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onResumeMobclickAgent() {
        MobclickAgent.onResume(this);
    }

}
