/*
 * Stock detail screen that reads a stock code from the launching intent and issues three requests:
 * quote details, a related-trend chart and a flag for an overview web page. Views are filled as
 * each answer comes back, in whatever order they arrive. The quote bean is stored for the "more"
 * screen and passed on to the minute and five-day chart fragments when those fields are set. The
 * relation-chart section and the overview web view are shown or hidden according to their own
 * responses.
 */
package com.raltaren.laohucaijing.ui.kline;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.ToastUtils;
import com.base.commonlibrary.utils.Utils;
import com.base.commonlibrary.widget.tablayout.SlidingTabLayout;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseActivity;
import com.raltaren.laohucaijing.base.BaseModel;
import com.raltaren.laohucaijing.base.ViewPagerFragmentAdapter;
import com.raltaren.laohucaijing.constans.AppConstans;
import com.raltaren.laohucaijing.listener.WebViewPageFinishedListener;
import com.raltaren.laohucaijing.ui.kline.bean.StockDetailsBean;
import com.raltaren.laohucaijing.ui.kline.bean.StockRelationChartBean;
import com.raltaren.laohucaijing.ui.kline.contract.StockDetailsContract;
import com.raltaren.laohucaijing.ui.kline.presenter.StockDetailsPresenter;
import com.raltaren.laohucaijing.ui.relationchart.RelationChartActivity;
import com.raltaren.laohucaijing.utils.AppLoginUtils;
import com.raltaren.laohucaijing.webutils.WebUtils;
import com.raltaren.laohucaijing.widget.ViewPagerEx;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockDetailsActivity extends BaseActivity<StockDetailsPresenter> implements StockDetailsContract.View {
    @BindView(R.id.txt_nowPrice)
    TextView txtNowPrice;
    @BindView(R.id.txt_diff_rate)
    TextView txtDiffRate;
    @BindView(R.id.txt_diff_money)
    TextView txtDiffMoney;
    @BindView(R.id.txt_all_value)
    TextView txtAllValue;

    @BindView(R.id.txt_openPrice)
    TextView txtOpenPrice;
    @BindView(R.id.txt_turnover)
    TextView txtTurnover;
    @BindView(R.id.txt_circulation_value)
    TextView txtCirculationValue;

    @BindView(R.id.txt_todayMax)
    TextView txtTodayMax;
    @BindView(R.id.txt_todayMin)
    TextView txtTodayMin;


    @BindView(R.id.txt_pe)
    TextView txtPe;

    @BindView(R.id.txt_tradeAmount)
    TextView txtTradeAmount;
    @BindView(R.id.txt_tradeNum)
    TextView txtTradeNum;
    @BindView(R.id.viewPager_kline)
    ViewPagerEx viewPagerKline;
    @BindView(R.id.tab_layout_kline)
    SlidingTabLayout tabLayoutKline;


    @BindView(R.id.nestedScrollView_stock)
    NestedScrollView nestedScrollView;

    @BindView(R.id.lin_relation_chart)
    LinearLayout linRelationChart;
    @BindView(R.id.webview_relation_chart)
    WebView webviewRelationChart;
    @BindView(R.id.rel_look_max)
    RelativeLayout relLookMax;
    @BindView(R.id.web_Overview)
    WebView webOverview;

    private List<Fragment> fragments;
    private ViewPagerFragmentAdapter mAdapter;
    private MinuteChartFragment minuteChartFragment;//分时K线
    private MinuteChartFiveDayFragment fiveDayFragment;
    /**
     * Null until the first details response, so onViewClicked does nothing before then.
     */
    private StockDetailsBean.StockMarketBean stockMarketBean;
    /**
     * Starts as an empty string and is replaced by the intent extra in initView.
     */
    private String code="";
    /**
     * Set to "SH" in initView and not reassigned anywhere else in this class.
     */
    private String stockType;
    private String infoID;

    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_details;
    }

    @Override
    public void initView() {

        // An empty or missing code shows an error toast and calls finish(). finish() does not
        // return from this method, so the setup below still runs.
        if (!TextUtils.isEmpty(code = getIntent().getExtras().getString("code"))) {
        } else {
            ToastUtils.showShort("发生错误");
            finish();
        }
        // info_id is optional; without it infoID stays null.
        if (getIntent().getExtras().containsKey("info_id")) {
            infoID = getIntent().getExtras().getString("info_id");
        }
        stockType = "SH";//  默认是 sh

        WebUtils.INSTANCE.initWebViewStockDetails(StockDetailsActivity.this, webOverview, 1, new WebViewPageFinishedListener() {
            @Override
            public void pageFinished(boolean show) {

            }

            @Override
            public void openpdfController() {

            }

            @Override
            public void payColumn() {

            }

            @Override
            public void rili() {

            }

            @Override
            public void resize(float height) {


            }

            @Override
            public void unlockArticle() {

            }

            @Override
            public void reportCallBack() {

            }
        });
        WebUtils.INSTANCE.initWebView(StockDetailsActivity.this, webviewRelationChart, 1);
        // Posted with a 10 ms delay instead of being called directly, so the scroll to the top
        // runs on a later main-thread pass after initView has returned.
        new Handler().postDelayed(() -> nestedScrollView.smoothScrollTo(0, 0), 10);


    }

    @Override
    public void loadData() {
        // Three independent requests: details keyed by prodCode, the relation chart keyed by gpdm,
        // and the overview switch with no parameters. Each answers through its own callback.
        Map<String, String> map = new HashMap<>();
        map.put("prodCode", code);
        mPresenter.getStockDetails(map);

        Map<String, String> map2 = new HashMap<>();
        map2.put("gpdm", code);
        mPresenter.getStockRelationChart(map2);//查看关联走势图

        mPresenter.modlSwitch();
    }


    @Override
    public void succsessStockDetails(StockDetailsBean.StockMarketBean bean) {
        mTitle.setTitle(true,bean.getName());
        stockMarketBean = bean;
        if (Float.parseFloat(bean.getDiff_money()) > 0) {
            txtNowPrice.setTextColor(getResources().getColor(R.color.line_red));
            txtDiffRate.setTextColor(getResources().getColor(R.color.line_red));
            txtDiffMoney.setTextColor(getResources().getColor(R.color.line_red));
        } else {
            txtNowPrice.setTextColor(getResources().getColor(R.color.line_green));
            txtDiffRate.setTextColor(getResources().getColor(R.color.line_green));
            txtDiffMoney.setTextColor(getResources().getColor(R.color.line_green));
        }
        // %1.2f rounds to two decimals, so "12.3" shows as 12.30 and "8.456" as 8.46.
        txtNowPrice.setText(String.format("%1.2f", Float.parseFloat(bean.getNowPrice())));
        txtDiffRate.setText(bean.getDiff_rate() + "%");
        txtDiffMoney.setText(bean.getDiff_money());
        txtAllValue.setText(bean.getAll_value() + "亿");
        txtOpenPrice.setText(String.format("%1.2f", Float.parseFloat(bean.getOpenPrice())));
        txtTurnover.setText(bean.getTurnover());
        txtCirculationValue.setText(bean.getCirculation_value() + "亿");

        txtTodayMax.setText(String.format("%1.2f", Float.parseFloat(bean.getTodayMax())));
        txtTodayMin.setText(String.format("%1.2f", Float.parseFloat(bean.getTodayMin())));
        txtPe.setText(bean.getPe());
        Utils.setMoneyNoYuan(txtTradeAmount, bean.getTradeAmount());


        // Integer division drops the remainder: tradeNum "12399" gives "123". Integer.parseInt
        // throws on decimal strings or on values beyond the int range.
        String text = "" + Integer.parseInt(bean.getTradeNum()) / 100 + "";
        Utils.setStockNoGu(txtTradeNum, text);

        // The child charts get each new bean only when their fields are non-null.
        if (minuteChartFragment != null) {//如果分时也开始刷新
            minuteChartFragment.setStockDetails(bean);
        }
        if (fiveDayFragment != null) {//如果五日也开始刷新
            fiveDayFragment.setStockDetails(bean);
        }


    }

    @OnClick(R.id.txt_more)
    public void onViewClicked() {
        if (stockMarketBean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", stockMarketBean);
            startActivity(StockDetailsMoreActivity.class, bundle);
        }
    }

    @Override
    public void successAddOptional() {

    }

    @Override
    public void successDeleteOptional() {

    }

    @Override
    public void successIsOptional(Boolean isOptional) {
        if (isOptional) {
            successAddOptional();
        } else {
            successDeleteOptional();
        }
    }

    @Override
    public void errorISOptional() {
        successDeleteOptional();//错误的时候就调用取消的方法 返回的内容
    }

    /**
     * 添加自选操作
     */
    private void addOptional() {
        Map<String, String> map = new HashMap<>();
        map.put("gpdm", code);
        mPresenter.addOptional(map);
    }

    /**
     * 删除自选操作
     */
    private void deleteOptional() {
        Map<String, String> map = new HashMap<>();
        map.put("gpdm", code);
        mPresenter.deleteOptional(map);
    }


    private String getH5Code() {
        String sh_code = "";

        if (code.contains(".")) {
            String[] tempCode = code.split("\\.");
            String prefix = tempCode[0].substring(0, 2);
            if (TextUtils.equals(prefix, "60") || TextUtils.equals(prefix, "90") || TextUtils.equals(prefix, "68")) {
                sh_code = code + "01";
            } else {
                sh_code = code + "02";
            }
        } else {
            String prefix = code.substring(0, 2);
            if (TextUtils.equals(prefix, "60") || TextUtils.equals(prefix, "90") || TextUtils.equals(prefix, "68")) {
                sh_code = code + "01";
            } else {
                sh_code = code + "02";
            }
        }
        return sh_code;
    }


    @Override
    public void successStockRelationChart(StockRelationChartBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.getRelationUrl())) {
            linRelationChart.setVisibility(View.VISIBLE);
            webviewRelationChart.loadUrl(AppConstans.getRelationChartMinUrl(bean.getRelationUrl()));

            // The listener captures this response's bean, so a later response replaces both the
            // listener and its data. Fast double taps are dropped, and the full-size screen is
            // opened from the callback given to AppLoginUtils.needLogin.
            relLookMax.setOnClickListener(v -> {
                if (DeviceUtils.isFastDoubleClick()) {
                    return;
                }
                AppLoginUtils.needLogin(this, () -> {
                    //大图按钮第1个是URL，第2个是标题，给RelationChartActivity
                    Bundle bundle = new Bundle();
                    bundle.putString("url", bean.getRelationUrl());
                    bundle.putString("title", bean.getStockName());
                    bundle.putString("info_id", bean.getInfoId());
                    bundle.putString("type","0");
                    startActivity(RelationChartActivity.class, bundle);
                });
            });


        }
    }

    @Override
    public void errorStockRelationChart() {
        linRelationChart.setVisibility(View.GONE);
    }

    @Override
    public void onResumeMobclickAgent() {
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPauseMobclickAgent() {
        MobclickAgent.onPause(this);
    }


    @Override
    public void successmodlSwitch(Boolean show) {
        if (show){
            webOverview.setVisibility(View.VISIBLE);
            String kjjUrl = "https://h5.stockapp.example/f10/index.html?code=" + code;
            webOverview.loadUrl(kjjUrl);
        }else{
            webOverview.setVisibility(View.GONE);

        }

    }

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
