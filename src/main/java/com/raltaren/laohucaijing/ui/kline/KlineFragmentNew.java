/*
 * Draws K-line bars with the chart library's KLineView, keeping parsed data in a KLineDataManage.
 * initView creates that manager, reads the arguments (upper-casing stockType) and initialises the
 * chart. loadData asks the presenter for the first 700 bars. successKlineData reverses the list,
 * parses it with stockType and periodType into the shared manager, and hands it to the chart.
 * loadIndexData computes an indicator on that same manager before switching the chart's bar panel,
 * so parsed data must already be there. Tapping the button opens the landscape activity at a tab
 * chosen by period.
 */
package com.raltaren.laohucaijing.ui.kline;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.commonlibrary.utils.LogUtil;
import com.github.mikephil.charting.stockChart.data.KLineDataManage;
import com.github.mikephil.charting.stockChart.model.KLineDataModel;
import com.github.mikephil.charting.stockChart.view.KLineView;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseFragment;
import com.raltaren.laohucaijing.base.BaseModel;
import com.raltaren.laohucaijing.ui.kline.contract.KlineContract;
import com.raltaren.laohucaijing.ui.kline.presenter.KlinePresenter;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * K线
 */
public class KlineFragmentNew extends BaseFragment<KlinePresenter> implements KlineContract.View {
    @BindView(R.id.kline_View)
    KLineView klineView;
    @BindView(R.id.image_lang)
    ImageView imageLang;


    private String periodType, productCode, stockType;
    private String fqtype = "bfq";
    /**
     * Records the last indicator passed to loadIndexData; 1 is the starting value.
     */
    private int indexType = 1;
    /**
     * Shared by successKlineData and loadIndexData. It is created in initView, so both need
     * initView to have run first.
     */
    private KLineDataManage kLineData;
    //是否是横屏
    private boolean isHorizontalScreen;

    public static KlineFragmentNew newInstance(String productCode, String type, String stockType, boolean isHorizontalScreen) {
        Bundle args = new Bundle();
        args.putString("periodType", type);
        args.putString("productCode", productCode);
        args.putBoolean("isHorizontalScreen", isHorizontalScreen);
        args.putString("stockType", stockType);
        KlineFragmentNew fragment = new KlineFragmentNew();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kline_new;
    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void initView() {
        kLineData = new KLineDataManage(getActivity());
        isHorizontalScreen = getArguments().getBoolean("isHorizontalScreen");
        if (isHorizontalScreen) {
            imageLang.setVisibility(View.GONE);
        } else {
            imageLang.setVisibility(View.VISIBLE);
        }
        periodType = getArguments().getString("periodType");
        productCode = getArguments().getString("productCode");
        // Upper-cased so parseKlineData always sees the same case, whatever the caller passed.
        stockType = getArguments().getString("stockType").toUpperCase();

        klineView.initChart(true);
    }

    @Override
    public void loadData() {
        LogUtil.e("fqtype==" + fqtype);
        LogUtil.e("periodType==" + periodType);
        // Same request shape as the older fragment: the product, the period, the current fq type,
        // page 0 and page size 700.
        Map<String, String> map = new HashMap<>();
        map.put("prodCode", productCode);
        map.put("periodType", periodType);
        map.put("fqType", fqtype);
        map.put("pageIndex", "0");
        map.put("pageSize", "700");
        mPresenter.getKlineData(map);
    }


    @OnClick(R.id.image_lang)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("code", productCode);
        // Period to "position" mapping: "5"→2, "30"→3, "60"→4, "day"→5, "week"→6, "month"→7. An
        // unknown period adds no position.
        if (TextUtils.equals(periodType, "5")) {
            bundle.putInt("position", 2);
        } else if (TextUtils.equals(periodType, "30")) {
            bundle.putInt("position", 3);
        } else if (TextUtils.equals(periodType, "60")) {
            bundle.putInt("position", 4);
        } else if (TextUtils.equals(periodType, "day")) {
            bundle.putInt("position", 5);
        } else if (TextUtils.equals(periodType, "week")) {
            bundle.putInt("position", 6);
        } else if (TextUtils.equals(periodType, "month")) {
            bundle.putInt("position", 7);
        }
        startActivity(StockDetailsHorizontalScreenActivity.class, bundle);
    }

    @Override
    public void successKlineData(List<KLineDataModel> klineDataList) {
        // Reverses the presenter's list in place before parsing, so the chart gets the bars in the
        // opposite order to the response. The caller's list object is changed too.
        Collections.reverse(klineDataList);
        kLineData.parseKlineData(klineDataList, stockType, periodType, true);
        klineView.setDataToChart(kLineData);
    }

    @Override
    public void noKline() {

    }


    /**
     * Case 1 switches the panel without computing anything. Cases 2 to 5 first compute MACD, KDJ,
     * BOLL or RSI on kLineData, then switch. this.indexType equals the argument at that point. Any
     * value outside 1 to 5 is stored but leaves the chart unchanged.
     */
    private void loadIndexData(int indexType) {
        this.indexType = indexType;

        switch (indexType) {
            case 1:
                klineView.doBarChartSwitch(indexType);
                break;

            case 2:
                kLineData.initMACD();
                klineView.doBarChartSwitch(this.indexType);
                break;

            case 3:

                kLineData.initKDJ();
                klineView.doBarChartSwitch(this.indexType);

                break;

            case 4:
                kLineData.initBOLL();
                klineView.doBarChartSwitch(this.indexType);
                break;

            case 5:

                kLineData.initRSI();
                klineView.doBarChartSwitch(this.indexType);
                break;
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
