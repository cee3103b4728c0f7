/*
 * Shows an intraday price chart for one stock next to a two-tab panel, laid out for portrait or
 * landscape according to its arguments. initView reads the arguments, sizes the two panes and
 * builds the tabs. loadData asks the presenter for the minute series, and the parent screen pushes
 * quote details in through setStockDetails. The minute list and the quote bean are kept in fields
 * because either can arrive first. Each arrival stores its own value and redraws the chart if the
 * other is already present, using the bean's previous close as the chart's reference price.
 */
package com.raltaren.laohucaijing.ui.kline;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.commonlibrary.utils.Utils;
import com.base.commonlibrary.widget.tablayout.SegmentTabLayout;
import com.github.mikephil.charting.data.MinuteChartBean;
import com.github.mikephil.charting.stockChart.data.TimeDataManage;
import com.github.mikephil.charting.stockChart.view.OneDayView;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseFragment;
import com.raltaren.laohucaijing.base.BaseModel;
import com.raltaren.laohucaijing.ui.kline.bean.StockDetailsBean;
import com.raltaren.laohucaijing.ui.kline.contract.MinuteChartContact;
import com.raltaren.laohucaijing.ui.kline.presenter.MinuteChartPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MinuteChartFragment extends BaseFragment<MinuteChartPresenter> implements MinuteChartContact.View {
    @BindView(R.id.chart)
    OneDayView chart;
    @BindView(R.id.segmentTabLayout)
    SegmentTabLayout segmentTabLayout;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    @BindView(R.id.image_lang)
    ImageView imageLang;

    @BindView(R.id.rel_left)
    RelativeLayout relLeft;

    @BindView(R.id.rel_right)
    RelativeLayout relRight;

    /**
     * Pages shown in frameLayout under the tab bar: index 0 is the five-levels panel and index 1
     * is the 50-trade list, in the same order as the tab titles.
     */
    private ArrayList<Fragment> fragments;
    private String productCode;//股票代码
    private String periodType;//日期
    /**
     * Upper-cased in initView, so "sh" is stored as "SH" before it reaches the chart parser.
     */
    private String stockType;//sh,sz

    private FiveLevelsBuyingSellingfragment fiveLevelsBuyingSellingfragment;
    /**
     * Latest quote from the parent screen. It stays null until setStockDetails runs, and it
     * decides whether the chart gets a real previous close or 0.
     */
    private StockDetailsBean.StockMarketBean bean;
    private TimeDataManage timeDataManage;
    private boolean isHorizontalScreen;//是否是横屏


    /**
     * Last minute series from the presenter. It is kept so a later setStockDetails can parse the
     * same list again with the correct previous close.
     */
    private List<MinuteChartBean>minuteChartBeans;

    /**
     * All four values travel in the argument bundle so they survive fragment re-creation; initView
     * reads them back under the same keys.
     */
    public static MinuteChartFragment newInstance(String productCode, String periodType,String stockType,boolean isHorizontalScreen) {
        Bundle args = new Bundle();
        args.putString("periodType", periodType);
        args.putString("productCode", productCode);
        args.putString("stockType", stockType);
        args.putBoolean("isHorizontalScreen", isHorizontalScreen);
        MinuteChartFragment fragment = new MinuteChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_minutechart;
    }

    @Override
    public void initView() {
        fragments = new ArrayList<>();
        productCode = getArguments().getString("productCode");
        periodType = getArguments().getString("periodType");
        stockType = getArguments().getString("stockType").toUpperCase();
        isHorizontalScreen = getArguments().getBoolean("isHorizontalScreen");
        timeDataManage = new TimeDataManage();
        // Landscape hides the rotate button and starts the chart without it, while portrait shows
        // the button and hands it to the chart. Otherwise only the pane weights differ: 2.0 and
        // 5.0 for the left and right panes in landscape, 1.3 and 3.0 in portrait.
        if (isHorizontalScreen){
            imageLang.setVisibility(View.GONE);
            chart.initChart(true);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT,2.0f);
            relLeft.setLayoutParams(params2);
            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT,5.0f);
            relRight.setLayoutParams(params3);

        }else{
            imageLang.setVisibility(View.VISIBLE);
            chart.initChart(true,imageLang);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT,1.3f);
            relLeft.setLayoutParams(params2);
            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT,3.0f);
            relRight.setLayoutParams(params3);

        }


        // Titles are set first, then set again with the fragment list and the frameLayout id so
        // that each tab swaps its page into that container. Fragments are added in title order.
        String[] mTitles = Utils.getStringArray(R.array.minutechart_stock_array);
        segmentTabLayout.setTabData(mTitles);

        fiveLevelsBuyingSellingfragment = FiveLevelsBuyingSellingfragment.newInstance();
        fragments.add(fiveLevelsBuyingSellingfragment);
        fragments.add(MinuteChartNewsTransaction50Fragment.newInstance(productCode));
        segmentTabLayout.setTabData(mTitles, getActivity(), R.id.frameLayout, fragments);


    }

    @Override
    public void loadData() {
        // Sent under the keys prodCode and day; the presenter answers through successMinuteChart.
        Map<String, String> map = new HashMap<>();
        map.put("prodCode", productCode);
        map.put("day", periodType);
        mPresenter.getMinuteChart(map);
    }


    /**
     * The five-levels panel gets every bean, but the chart is redrawn only once a minute series
     * exists. Example: the series arrived first and was drawn with a previous close of 0; this
     * call parses the same list again with, say, 10.50 parsed from the bean's string.
     */
    public void setStockDetails(StockDetailsBean.StockMarketBean bean) {
        this.bean = bean;
        if (fiveLevelsBuyingSellingfragment != null) {
            fiveLevelsBuyingSellingfragment.setStockDetails(bean);
        }
        if(minuteChartBeans!=null){
            timeDataManage.parseTimeDataOneDay(minuteChartBeans,stockType, Double.parseDouble(bean.getYestodayClosePrice()));
            chart.setDataToChart(timeDataManage);
        }

    }


    @Override
    public void successMinuteChart(List<MinuteChartBean> minuteChartBeans) {
        this.minuteChartBeans = minuteChartBeans;
        if (bean != null) {
            timeDataManage.parseTimeDataOneDay(minuteChartBeans, stockType, Double.parseDouble(bean.getYestodayClosePrice()));
            chart.setDataToChart(timeDataManage);
        } else {
            timeDataManage.parseTimeDataOneDay(minuteChartBeans, stockType, 0);
            chart.setDataToChart(timeDataManage);
        }
    }

    /**
     * Opens the landscape detail screen for this product code, passing position 0.
     */
    @OnClick(R.id.image_lang)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("code",productCode);
        bundle.putInt("position",0);
        startActivity(StockDetailsHorizontalScreenActivity.class,bundle);

    }

    /**
     * The loading and error callbacks do nothing, so a failed request leaves the chart on whatever
     * it last showed.
     */
    @Override
    public void hideLoading() {}

    @Override
    public void netWorkFinish() {}

    @Override
    public void onErrorCode(BaseModel model) {}

    @Override
    public void showError(String s) {}

    @Override
    public void showLoading() {}
}
