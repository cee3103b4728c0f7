/*
 * Shows one K-line chart page for a single product code and period. newInstance packs the code,
 * the period and a landscape flag into the arguments, and initView reads them back, creates the
 * data manager and sets up the chart. loadData asks the presenter for up to 700 bars, and
 * successKlineData reverses them, parses them into the data manager and hands that to the chart.
 * Outside landscape, a button opens the landscape activity on the page that matches this period.
 */
package com.raltaren.laohucaijing.ui.market;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.stockChart.data.KLineDataManage;
import com.github.mikephil.charting.stockChart.model.KLineDataModel;
import com.github.mikephil.charting.stockChart.view.KLineView;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseFragment;
import com.raltaren.laohucaijing.base.BaseModel;
import com.raltaren.laohucaijing.ui.market.contract.MarketKlineContract;
import com.raltaren.laohucaijing.ui.market.presenter.MarketKlinePresenter;
import com.raltaren.laohucaijing.ui.membervip.bean.KlineMarkersBean;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * describe:K线
 */
public class MarketKlineFragment extends BaseFragment<MarketKlinePresenter> implements MarketKlineContract.View {

    @BindView(R.id.image_lang)
    ImageView imageLang;
    @BindView(R.id.kline_View)
    KLineView klineView;

    private KLineDataManage kLineData;
    /**
     * Selects the indicator panel: 1 is the default, and 2 to 5 need extra calculation first.
     */
    private int indexType = 1;
    /**
     * When true, the button that opens the landscape screen is hidden.
     */
    private boolean isHorizontalScreen;
    private String productCode;
    private String periodType;

    /**
     * Stores the index first, then computes MACD, KDJ, BOLL or RSI for indexes 2 to 5 before
     * switching the panel. Index 1 switches without any calculation, and any other value is stored
     * but changes nothing.
     */
    private void loadIndexData(int index) {
        this.indexType = index;
        switch (indexType) {
            case 1:
                klineView.doBarChartSwitch(indexType);
                break;
            case 2:
                kLineData.initMACD();
                klineView.doBarChartSwitch(indexType);
                break;
            case 3:
                kLineData.initKDJ();
                klineView.doBarChartSwitch(indexType);
                break;
            case 4:
                kLineData.initBOLL();
                klineView.doBarChartSwitch(indexType);
                break;
            case 5:
                kLineData.initRSI();
                klineView.doBarChartSwitch(indexType);
                break;
        }
    }

    /**
     * The isSystem argument is stored under "isHorizontalScreen", which is the key initView reads
     * back.
     */
    public static MarketKlineFragment newInstance(String code, String period, boolean isSystem) {
        Bundle args = new Bundle();
        MarketKlineFragment fragment = new MarketKlineFragment();
        args.putString("productCode", code);
        args.putString("periodType", period);
        args.putBoolean("isHorizontalScreen", isSystem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void initView() {
        // Created here because successKlineData and loadIndexData both use it later.
        kLineData = new KLineDataManage(getActivity());
        //获取是否是横屏的标记
        isHorizontalScreen = getArguments().getBoolean("isHorizontalScreen");
        if (isHorizontalScreen) {
            imageLang.setVisibility(View.GONE);
        } else {
            imageLang.setVisibility(View.VISIBLE);
        }
        // These argument values feed the request in loadData and the button handler below.
        productCode = getArguments().getString("productCode");
        periodType = getArguments().getString("periodType");
        klineView.initChart(true);
    }

    @Override
    public void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("prodCode", productCode);
        map.put("periodType", periodType);
        // Requests a single fixed page: index 0, holding 700 items.
        map.put("pageIndex", "0");
        map.put("pageSize", "700");
        map.put("fqType", "bfq");
        mPresenter.getKlineData(map);
    }

    @OnClick(R.id.image_lang)
    public void onViewClicked() {
        Bundle mBundle = new Bundle();
        mBundle.putString("code", productCode);
        // Each period maps to its page index in the landscape activity, for example "day" to 5. An
        // unmatched period puts no position, so the activity's getInt reads 0, the one-day minute
        // page.
        if (TextUtils.equals(periodType, "5")) {
            mBundle.putInt("position", 2);
        } else if (TextUtils.equals(periodType, "30")) {
            mBundle.putInt("position", 3);
        } else if (TextUtils.equals(periodType, "60")) {
            mBundle.putInt("position", 4);
        } else if (TextUtils.equals(periodType, "day")) {
            mBundle.putInt("position", 5);
        } else if (TextUtils.equals(periodType, "week")) {
            mBundle.putInt("position", 6);
        } else if (TextUtils.equals(periodType, "month")) {
            mBundle.putInt("position", 7);
        }
        startActivity(MarketDetailsHorizontalScreenActivity.class, mBundle);
    }

    @Override
    public void successKlineData(List<KLineDataModel> stringBaseModel) {
        // Reverses the list in place, so the last item received becomes the first one parsed.
        Collections.reverse(stringBaseModel);
        kLineData.parseKlineData(stringBaseModel, productCode, periodType, true);
        // The chart is given the data manager only after parsing has filled it.
        klineView.setDataToChart(kLineData);
    }

    /**
     * Marker data, empty results, errors and loading state all have no effect on this page.
     */
    @Override
    public void successKlineMarks(List<KlineMarkersBean> stringBaseModel, List<KLineDataModel> mKlineDataModels) {

    }

    @Override
    public void noKline() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kline;
    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void netWorkFinish() {

    }
}
