/*
 * Shows a five-day minute chart whose baseline is the previous close. Minute data comes from the
 * presenter through successMinuteChart, and stock details come separately through setStockDetails.
 * Both are cached, and whichever arrives last triggers a redraw. If minute data arrives first, it
 * is drawn with a previous close of 0.0, then redrawn once details come. loadData sends the
 * product code and sends periodType under the key "day".
 */
package com.raltaren.laohucaijing.ui.kline;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.data.MinuteChartBean;
import com.github.mikephil.charting.stockChart.data.TimeDataManage;
import com.github.mikephil.charting.stockChart.view.FiveDayView;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseFragment;
import com.raltaren.laohucaijing.base.BaseModel;
import com.raltaren.laohucaijing.ui.kline.bean.StockDetailsBean;
import com.raltaren.laohucaijing.ui.kline.contract.MinuteChartContact;
import com.raltaren.laohucaijing.ui.kline.presenter.MinuteChartPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 五日分时图
 */
public class MinuteChartFiveDayFragment extends BaseFragment<MinuteChartPresenter> implements MinuteChartContact.View {


    @BindView(R.id.fiveDayView)
    FiveDayView fiveDayView;

    @BindView(R.id.image_lang)
    ImageView imageLang;
    /**
     * Parser and holder handed to fiveDayView. Each parseTimeDataFiveDay call refills it before
     * setDataToChart.
     */
    private TimeDataManage timeDataManage;


    private String productCode, stockType;


    private String periodType;
    //是否是横屏
    private boolean isHorizontalScreen;
    /**
     * Source of the previous close. It stays null until setStockDetails is called.
     */
    private StockDetailsBean.StockMarketBean bean;
    /**
     * Cached so a later setStockDetails can re-parse without a new request.
     */
    private List<MinuteChartBean> minuteChartBeans;

    public static MinuteChartFiveDayFragment newInstance(String productCode, String type, String stockType, boolean isHorizontalScreen) {
        Bundle args = new Bundle();
        args.putString("periodType", type);
        args.putString("productCode", productCode);
        args.putString("stockType", stockType);
        args.putBoolean("isHorizontalScreen", isHorizontalScreen);

        MinuteChartFiveDayFragment fragment = new MinuteChartFiveDayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_minutechart_five_day;
    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void initView() {
        productCode = getArguments().getString("productCode");
        periodType = getArguments().getString("periodType");
        stockType = getArguments().getString("stockType");
        isHorizontalScreen = getArguments().getBoolean("isHorizontalScreen");
        timeDataManage = new TimeDataManage();
        // In landscape the button is hidden and the chart is initialised without it. In portrait
        // the button is passed to initChart as well.
        if (isHorizontalScreen) {
            imageLang.setVisibility(View.GONE);
            fiveDayView.initChart(true);
        } else {
            imageLang.setVisibility(View.VISIBLE);

            fiveDayView.initChart(true, imageLang);
        }


    }

    @Override
    public void loadData() {

        Map<String, String> map = new HashMap<>();
        map.put("prodCode", productCode);
        // The period argument travels to the server under the key "day", not "periodType".
        map.put("day", periodType);

        mPresenter.getMinuteChart(map);
    }


    @OnClick(R.id.image_lang)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("code", productCode);
        // Always opens the landscape activity at position 1, whatever periodType holds.
        bundle.putInt("position", 1);
        startActivity(StockDetailsHorizontalScreenActivity.class, bundle);
    }


    @Override
    public void successMinuteChart(List<MinuteChartBean> minuteChartBeans) {
        this.minuteChartBeans = minuteChartBeans;
        // With details present, the previous close string is parsed to a double; for example
        // "12.50" becomes 12.5. Without details, 0.0 is passed and the chart is redrawn when
        // setStockDetails arrives.
        if (bean != null) {
            timeDataManage.parseTimeDataFiveDay(minuteChartBeans, stockType, Double.parseDouble(bean.getYestodayClosePrice()));
            fiveDayView.setDataToChart(timeDataManage);
        } else {
            timeDataManage.parseTimeDataFiveDay(minuteChartBeans, stockType, 0.0);
            fiveDayView.setDataToChart(timeDataManage);
        }

    }

    /**
     * Only stores the bean when no minute data has arrived yet. Once data is cached, the bean must
     * be non-null, since its previous close is read at once.
     */
    public void setStockDetails(StockDetailsBean.StockMarketBean bean) {
        this.bean = bean;
        if (minuteChartBeans != null) {
            timeDataManage.parseTimeDataFiveDay(minuteChartBeans, stockType, Double.parseDouble(bean.getYestodayClosePrice()));
            fiveDayView.setDataToChart(timeDataManage);
        }

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String content) {

    }

    @Override
    public void netWorkFinish() {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }
}
