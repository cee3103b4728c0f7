/*
 * Shows a K-line chart for one product and period, taking product code, period and screen
 * orientation from the fragment arguments. initView sets the chart's parse and display time
 * patterns from the period and hides the landscape button when already in horizontal mode.
 * loadData packs product, period and the current fq type into a request map for the presenter,
 * which answers through the KlineContract.View callbacks. The fq type starts as "bfq" and changes
 * through setFqType, or in horizontal mode by copying
 * StockDetailsHorizontalScreenActivity.strFqType when the fragment becomes visible. Each change
 * triggers a new loadData.
 */
package com.raltaren.laohucaijing.ui.kline;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.commonlibrary.utils.LogUtil;
import com.github.mikephil.charting.stockChart.model.KLineDataModel;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseFragment;
import com.raltaren.laohucaijing.base.BaseModel;
import com.raltaren.laohucaijing.ui.kline.contract.KlineContract;
import com.raltaren.laohucaijing.ui.kline.presenter.KlinePresenter;
import com.raltaren.laohucaijing.views.kline.KLineView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * K线
 */
public class KlineFragment extends BaseFragment<KlinePresenter> implements KlineContract.View {
    @BindView(R.id.kline_View)
    KLineView mKLineView;

    private String periodType, productCode;
    /**
     * Sent as "fqType" in every request; the only places that change it are setFqType and
     * onSupportVisible.
     */
    private String fqtype = "bfq";
    @BindView(R.id.image_lang)
    ImageView imageLang;
    //是否是横屏
    private boolean isHorizontalScreen;

    /**
     * The argument keys written here must match the keys initView reads back; a fragment built
     * without this factory has no arguments for initView to read.
     */
    public static KlineFragment newInstance(String productCode, String type, boolean isHorizontalScreen) {
        Bundle args = new Bundle();
        args.putString("periodType", type);
        args.putString("productCode", productCode);
        args.putBoolean("isHorizontalScreen", isHorizontalScreen);
        KlineFragment fragment = new KlineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kline_stock;
    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void initView() {

        // In horizontal mode the landscape button is hidden, so onViewClicked can only fire from
        // the portrait layout.
        isHorizontalScreen = getArguments().getBoolean("isHorizontalScreen");
        if (isHorizontalScreen) {
            imageLang.setVisibility(View.GONE);
        } else {
            imageLang.setVisibility(View.VISIBLE);
        }
        periodType = getArguments().getString("periodType");
        productCode = getArguments().getString("productCode");
        mKLineView.setCrossHairMoveMode(2);
        mKLineView.setOnRequestDataListListener(new KLineView.OnRequestDataListListener() {
            @Override
            public void requestData() {
                //嵌入fragment,这里不需要在这里请求数据
            }
        });
        // Minute periods "5", "30" and "60" parse 12-digit yyyyMMddHHmm stamps and show month, day
        // and time. Day, week and month periods parse 8-digit yyyyMMdd stamps and show the full
        // date. Any other period string leaves the view's own time patterns unchanged.
        if (TextUtils.equals(periodType, "5") || TextUtils.equals(periodType, "30") || TextUtils.equals(periodType, "60")) {
            //分时
            mKLineView.setTimeType("yyyyMMddHHmm");
            mKLineView.setShowTimeType("MM-dd HH:mm");
        } else if (TextUtils.equals(periodType, "day") || TextUtils.equals(periodType, "week") || TextUtils.equals(periodType, "month")) {
            //日k
            mKLineView.setTimeType("yyyyMMdd");
            mKLineView.setShowTimeType("yyyy-MM-dd");
        }
    }

    @Override
    public void loadData() {
        LogUtil.e( "fqtype==" + fqtype);
        LogUtil.e( "periodType==" + periodType);
        // Always asks for page index 0 with a page size of 700, so each load fetches the first
        // page again.
        Map<String, String> map = new HashMap<>();
        map.put("prodCode", productCode);
        map.put("periodType", periodType);
        map.put("fqType", fqtype);
        map.put("pageIndex", "0");
        map.put("pageSize", "700");
        LogUtil.e("map====" + map.toString());
        mPresenter.getKlineData(map);
    }

    @Override
    public void successKlineData(List<KLineDataModel> klineDataList) {

    }

    @Override
    public void noKline() {

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Only the landscape instance syncs with the activity's shared static fq type. It reloads
        // only when the value differs, so becoming visible again without a change makes no
        // request. TextUtils.equals also counts two nulls as equal.
        if (isHorizontalScreen) {
            if (!TextUtils.equals(fqtype, StockDetailsHorizontalScreenActivity.strFqType)) {

                fqtype = StockDetailsHorizontalScreenActivity.strFqType;
                loadData();

            }
        }


    }

    @OnClick(R.id.image_lang)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("code", productCode);
        // Maps the period to the landscape activity's "position" extra: "5"→2, "30"→3, "60"→4,
        // "day"→5, "week"→6, "month"→7. For example, "day" puts 5. An unmatched period puts no
        // "position" at all.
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

    /**
     * Unlike onSupportVisible, this reloads even when the new value equals the current one.
     */
    public void setFqType(String fqType) {
        this.fqtype = fqType;
        loadData();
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
