/*
 * Shows a K-line chart for one product. The chart is fed by a presenter, and taps on it open a
 * fuller chart screen. newInstance packs the code, name, period and orientation flag into the
 * arguments, and initView reads them back and wires up the click handlers. onLazyInitView then
 * asks the presenter for 110 candles. The presenter answers through successKlineData or
 * successKlineMarks, and each of them reverses the list, parses it into the shared KLineDataManage
 * and hands that to klineView. A tap on the overlay view or on the chart opens
 * KlineOneStockActivity, and a tap on image_lang opens the horizontal-screen activity at a tab
 * chosen from periodType.
 */
package com.raltaren.laohucaijing.ui.market;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.commonlibrary.utils.DeviceUtils;
import com.github.mikephil.charting.stockChart.data.KLineDataManage;
import com.github.mikephil.charting.stockChart.model.KLineDataModel;
import com.github.mikephil.charting.utils.StaticUtil;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseFragment;
import com.raltaren.laohucaijing.base.BaseModel;
import com.raltaren.laohucaijing.ui.market.contract.MarketKlineContract;
import com.raltaren.laohucaijing.ui.market.presenter.MarketKlinePresenter;
import com.raltaren.laohucaijing.ui.membervip.KlineOneStockActivity;
import com.raltaren.laohucaijing.ui.membervip.bean.KlineMarkersBean;
import com.raltaren.laohucaijing.utils.BehaviorRequest;
import com.raltaren.laohucaijing.views.klinestock.KLineView1;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ================================================================
 * 功能描述：行情 - 大事件 - K线
 * ================================================================
 */
public class BigEventMarketKlineFragment extends BaseFragment<MarketKlinePresenter>
        implements MarketKlineContract.View {

    /**
     * These four fields are filled and cleared by BigEventMarketKlineFragment_ViewBinding, so
     * their types and ids must match that class.
     */
    @BindView(R.id.image_lang)
    ImageView imageLang;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.kline_View)
    KLineView1 klineView;
    @BindView(R.id.ll_fragment)
    RelativeLayout ll_fragment;

    /**
     * Set to false once the first K-line list has been parsed.
     */
    private boolean isFirstRequest = true;//是否第一次加载K线数据

    /**
     * Created in initView. It holds the parsed candles that loadIndexData and both success
     * callbacks work on, so it must exist before any presenter callback arrives.
     */
    private KLineDataManage kLineData;
    private boolean isHorizontalScreen;
    private String productCode;//code
    private String productName;//产品名称
    private String periodType;
    //指标类型1无 2 MACD 3 KDJ 4 BOLL 5 RSI 默认无
    private int indexType = 1;


    /**
     * The argument keys written here must match the keys initView reads. A fragment created any
     * other way has no arguments, and initView would fail at getArguments().
     */
    public static BigEventMarketKlineFragment newInstance(String code, String name,
                                                          String periodType,
                                                          boolean isHorizontalScreen) {
        Bundle args = new Bundle();
        args.putString("productCode", code);
        args.putString("productName", name);
        args.putString("periodType", periodType);
        args.putBoolean("isHorizontalScreen", isHorizontalScreen);
        BigEventMarketKlineFragment fragment = new BigEventMarketKlineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 切换指标
     */
    private void loadIndexData(int indexType) {
        this.indexType = indexType;
        // Type 1 only switches the lower chart. Types 2 to 5 first compute MACD, KDJ, BOLL or RSI
        // on kLineData and then switch. Any other value is stored in indexType but changes nothing
        // on screen. Computing an indicator needs candles already parsed by a success callback.
        if (indexType == 1) {
            klineView.doBarChartSwitch(indexType);
        } else if (indexType == 2) {
            kLineData.initMACD();
            klineView.doBarChartSwitch(this.indexType);
        } else if (indexType == 3) {
            kLineData.initKDJ();
            klineView.doBarChartSwitch(this.indexType);
        } else if (indexType == 4) {
            kLineData.initBOLL();
            klineView.doBarChartSwitch(this.indexType);
        } else if (indexType == 5) {
            kLineData.initRSI();
            klineView.doBarChartSwitch(this.indexType);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kline_bigevent;
    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void initView() {
        // Created before the arguments are read, so the data holder exists before onLazyInitView
        // can start a request.
        kLineData = new KLineDataManage(getActivity());

        isHorizontalScreen = getArguments().getBoolean("isHorizontalScreen");
        if (isHorizontalScreen) {
            imageLang.setVisibility(View.GONE);
        } else {
            imageLang.setVisibility(View.GONE);
        }
        productCode = getArguments().getString("productCode");
        productName = getArguments().getString("productName");
        periodType = getArguments().getString("periodType");
        // The chart is initialised here, before any data is set; setDataToChart is only called
        // later, from the presenter callbacks.
        klineView.initChart(true);

        // A tap on the overlay view is debounced. It then sends a behaviour record with positionId
        // "16" and opens KlineOneStockActivity with the product's name and code.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isFastDoubleClick drops taps that come in rapid succession, so a double tap does
                // not open two activities.
                if (DeviceUtils.isFastDoubleClick()) {
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("positionId", "16");
                BehaviorRequest.request(map);

                Intent intent = new Intent(mContext, KlineOneStockActivity.class);
                intent.putExtra("name", productName);
                intent.putExtra("code", productCode);
                startActivity(intent);
            }
        });

        // A tap on the chart itself opens the same screen, but sends no behaviour record.
        klineView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DeviceUtils.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(mContext, KlineOneStockActivity.class);
                intent.putExtra("name", productName);
                intent.putExtra("code", productCode);
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // This runs after initView, so productCode, productName and periodType are already set
        // from the arguments. It asks for page 0, with the page size and the data count both set
        // to 110, to match the cap in successKlineData.
        Map<String, String> map = new HashMap<>();
        map.put("prodCode", productCode);
        map.put("prodName", productName);
        map.put("periodType", periodType);
        map.put("pageIndex", "0");
        map.put("pageSize", "110");
        map.put("dataNum", "110");
        map.put("fqType", "bfq");
        mPresenter.getKlineData(map);
    }

    /**
     * 在可见状态下
     */
    @Override
    public void onResume() {
        super.onResume();
        // StaticUtil.isShowDot is static and shared, so it is reset every time this fragment
        // resumes.
        StaticUtil.isShowDot = "";
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @OnClick(R.id.image_lang)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("code", productCode);
        // Maps periodType to the tab position on the horizontal screen: "5"→2, "30"→3, "60"→4,
        // "day"→5, "week"→6, "month"→7. Any other value puts no position into the bundle.
        if (TextUtils.equals(periodType, "5")) {//5分钟
            bundle.putInt("position", 2);
        } else if (TextUtils.equals(periodType, "30")) {//30分钟
            bundle.putInt("position", 3);
        } else if (TextUtils.equals(periodType, "60")) {//60分钟
            bundle.putInt("position", 4);
        } else if (TextUtils.equals(periodType, "day")) {//日K
            bundle.putInt("position", 5);
        } else if (TextUtils.equals(periodType, "week")) {//周K
            bundle.putInt("position", 6);
        } else if (TextUtils.equals(periodType, "month")) {//月K
            bundle.putInt("position", 7);
        }
        startActivity(MarketDetailsHorizontalScreenActivity.class, bundle);
    }

    /**
     * 返回「个股」K线
     */
    @Override
    public void successKlineData(List<KLineDataModel> list) {
        // tempList is the caller's list, or a subList view of its first 110 entries when it is
        // longer. For example, a list of 150 keeps entries 0 to 109. Because a subList is a view,
        // the reverse below also reorders those entries inside the caller's list.
        List<KLineDataModel> tempList = list;

        if (list.size() > 110) {
            tempList = list.subList(0, 110);
        }

        isFirstRequest = false;
        Collections.reverse(tempList);
        kLineData.parseKlineData(tempList, productCode,
                periodType, true);
        klineView.setDataToChart(kLineData);
        // Resets the zoom to 1.0 after each new data set, so a zoom left over from earlier data
        // does not carry over.
        klineView.setXZoom(1.0f);
    }


    @Override
    public void noKline() {
    }

    @Override
    public void showError(String s) {

    }

    @Override
    public void onErrorCode(BaseModel baseModel) {

    }

    @Override
    public void netWorkFinish() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void successKlineMarks(List<KlineMarkersBean> markerlist,
                                  List<KLineDataModel> list) {
        // Reverses the caller's list in place. Unlike successKlineData, there is no 110-entry cap
        // here. The markers are passed in with the candles, and the marker view is switched on
        // before the data reaches the chart.
        Collections.reverse(list);
        kLineData.parseKlineData(list, markerlist, productCode,
                periodType, true);
        klineView.setMarkerView(true);
        klineView.setDataToChart(kLineData);
        klineView.setXZoom(1.0f);
    }
}
