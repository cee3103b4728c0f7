/*
 * Shows one day's minute chart for a product and follows the same sequence as the five-day
 * fragment. newInstance stores the product code, stock type and landscape flag, and initView reads
 * them and sets up the OneDayView. loadData asks the presenter for data with day "1".
 * successMinuteChart parses the result with parseTimeDataOneDay, logs the computed max, min and
 * base value, and passes the data to the chart. The image_lang button appears only in portrait and
 * opens the landscape screen at position 0.
 */
package com.raltaren.laohucaijing.ui.market;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.commonlibrary.utils.LogUtil;
import com.github.mikephil.charting.data.MinuteChartBean;
import com.github.mikephil.charting.stockChart.data.TimeDataManage;
import com.github.mikephil.charting.stockChart.view.OneDayView;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseFragment;
import com.raltaren.laohucaijing.base.BaseModel;
import com.raltaren.laohucaijing.ui.market.contract.MarketMinuteChartContact;
import com.raltaren.laohucaijing.ui.market.presenter.MarketMinuteChartPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一天的k线
 */
public class MarketKlineMinuteChartOneDayFragment extends BaseFragment<MarketMinuteChartPresenter> implements MarketMinuteChartContact.View {
    @BindView(R.id.onDayView)
    OneDayView onDayView;
    @BindView(R.id.image_lang)
    ImageView imageLang;
    private String productCode;
    private TimeDataManage timeDataManage;
    String stockType = "";
    private boolean isHorizontalScreen;//是否横屏

    /**
     * The keys written here must match the ones initView reads; without this factory,
     * getArguments() is null in initView.
     */
    public static MarketKlineMinuteChartOneDayFragment newInstance(String productCode, String stockType, boolean isHorizontalScreen) {
        MarketKlineMinuteChartOneDayFragment fragment = new MarketKlineMinuteChartOneDayFragment();
        Bundle args = new Bundle();
        args.putString("productCode", productCode);
        args.putString("stockType", stockType);
        args.putBoolean("isHorizontalScreen", isHorizontalScreen);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void initView() {
        productCode = getArguments().getString("productCode");
        stockType = getArguments().getString("stockType");
        timeDataManage = new TimeDataManage();


        isHorizontalScreen = getArguments().getBoolean("isHorizontalScreen");
        timeDataManage = new TimeDataManage();

        // Landscape: the button is hidden and the chart is set up without it. Portrait: the chart
        // also receives the ImageView.
        if (isHorizontalScreen) {
            imageLang.setVisibility(View.GONE);

            onDayView.initChart(true);
        } else {
            imageLang.setVisibility(View.VISIBLE);
            onDayView.initChart(true, imageLang);
        }


    }

    @Override
    public void loadData() {

        //请求

        Map<String, String> map = new HashMap<>();
        map.put("prodCode", productCode);
        // "1" asks for a single day of minute data, where the five-day fragment sends "5" to the
        // same presenter method.
        map.put("day", "1");

        mPresenter.getMinuteChart(map);

    }

    @OnClick(R.id.image_lang)
    public void onViewClicked() {

        Bundle bundle = new Bundle();
        bundle.putString("code", productCode);
        // Position 0 goes to the details activity together with the product under the key "code";
        // the five-day fragment passes 1.
        bundle.putInt("position", 0);
        startActivity(MarketDetailsHorizontalScreenActivity.class, bundle);

    }

    @Override
    public void successMinuteChart(List<MinuteChartBean> minuteChartBeans) {
        //处理数据

        timeDataManage.parseTimeDataOneDay(minuteChartBeans, stockType, 0);

        // These logs show what parseTimeDataOneDay computed, which helps when the chart's price
        // range looks off. They run on every successful response.
        LogUtil.e("timeDataManageMax==" + timeDataManage.getMax());
        LogUtil.e("timeDataManagemin==" + timeDataManage.getMin());
        LogUtil.e("timeDataManagebaseValue==" + timeDataManage.getBaseValue());
        // The chart reads the TimeDataManage that was just filled, so this call must come after
        // parsing.
        onDayView.setDataToChart(timeDataManage);
    }

    @Override
    public int getLayoutId() {

        return R.layout.fragment_marketkline_minutechart_oneday;
    }

    /**
     * These callbacks do nothing, so a failed or slow request gives the user no feedback and the
     * chart stays empty.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void netWorkFinish() {

    }



}
