/*
 * Shows one stock's candlestick chart, a quote header and a web page of notices for a chosen date.
 * initView points the chart and dialog listeners at this fragment and sets up the WebView, and
 * loadData asks the presenter for the quote details and the newest page of up to 1000 candles.
 * Candle and marker lists arrive through successKlineMarks: the first reply replaces the chart
 * data and selects the newest marker date, and later replies, requested by edgeLoad when the chart
 * reaches its edge, put older candles in front before rebuilding. Touching a candle redraws the
 * header through onChangeTextValue. Picking a date reloads the WebView through selectDate. State
 * shared across calls includes endTime, the two data lists, and the statics isSelected, mcontext
 * and StaticUtil.isShowDot.
 */
package com.raltaren.laohucaijing.ui.membervip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;

import butterknife.BindView;

import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.LogUtil;
import com.base.commonlibrary.utils.Utils;
import com.github.mikephil.charting.listener.OnItemTextValueListener;
import com.github.mikephil.charting.listener.SelectDateListener;
import com.github.mikephil.charting.renderer.CandleStickChartRenderer;
import com.github.mikephil.charting.stockChart.CoupleChartGestureListener;
import com.github.mikephil.charting.stockChart.PopupWindowList;
import com.github.mikephil.charting.stockChart.data.KLineDataManage;
import com.github.mikephil.charting.stockChart.model.KLineDataModel;
import com.github.mikephil.charting.utils.DataTimeUtil;
import com.github.mikephil.charting.utils.NumberUtils;
import com.github.mikephil.charting.utils.StaticUtil;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseFragment;
import com.raltaren.laohucaijing.base.BaseModel;
import com.raltaren.laohucaijing.dialog.SelectRiliDialog;
import com.raltaren.laohucaijing.listener.ScrollToTopListener;
import com.raltaren.laohucaijing.listener.WebViewPageFinishedListener;
import com.raltaren.laohucaijing.ui.membervip.bean.KlineMarkersBean;
import com.raltaren.laohucaijing.ui.membervip.bean.KlineOneDetailBean;
import com.raltaren.laohucaijing.ui.membervip.contract.StockMarketKlineContract;
import com.raltaren.laohucaijing.ui.membervip.presenter.StockMarketKlinePresenter;
import com.raltaren.laohucaijing.utils.BehaviorRequest;
import com.raltaren.laohucaijing.utils.DateUtil;
import com.raltaren.laohucaijing.views.NestedScrollWebView;
import com.raltaren.laohucaijing.views.SmartScrollView;
import com.raltaren.laohucaijing.views.klinestock.KLineView1;
import com.raltaren.laohucaijing.webutils.WebUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 历史所有k线
 */

public class KlineOneStockFragment1 extends BaseFragment<StockMarketKlinePresenter> implements StockMarketKlineContract.View, View.OnClickListener, SelectDateListener, OnItemTextValueListener, CoupleChartGestureListener.OnEdgeListener, SmartScrollView.ISmartScrollChangedListener, CandleStickChartRenderer.OnValueChartListener, ScrollToTopListener {

    /**
     * Each listener field here is set to this fragment in initView and then handed to the chart
     * view or the calendar dialog.
     */
    SelectDateListener dateListener;
    /**
     * Marker entries parsed together with the candles; the date string of the last entry becomes
     * the selected notice date.
     */
    List<KlineMarkersBean> markersBeans;
    /**
     * Dismissed and cleared in onDestroyView when it is showing.
     */
    PopupWindowList popupWindowList;
    OnItemTextValueListener textValueListener;
    CoupleChartGestureListener.OnEdgeListener edgeListener;
    /**
     * Created in initView, fed the whole candle and marker lists on every data change, and reset
     * in onDestroy.
     */
    KLineDataManage klineDataManage;
    /**
     * Candles in the order produced by reversing each reply; the first reply replaces this list
     * and later replies are added at its front.
     */
    List<KLineDataModel> klineDataModels;
    CandleStickChartRenderer.OnValueChartListener valueChartListener;
    /**
     * Digits after the decimal point that bindDate uses for prices and differences.
     */
    public int precision = 2;//小数点精度
    @BindView(R.id.kline_View)
    KLineView1 klineView;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.image_lang)
    ImageView image_lang;
    @BindView(R.id.tv_showOrhide)
    TextView tvSelect;
    /**
     * Set per instance from the arguments bundle written by newInstance.
     */
    private String code = "000858";
    private String name = "五粮液";
    /**
     * Last date passed to selectDate; it seeds the calendar dialog and is written back to
     * StaticUtil.isShowDot in onResume.
     */
    private String timeDate;
    private View contentView;
    /**
     * Subscription of the 100 ms redraw ticker started in initView; disposed in onDestroy.
     */
    private Disposable disposable;

    @BindView(R.id.txt_nowPrice)
    TextView txtNowPrice;//实时价格

    @BindView(R.id.txt_diff_rate)
    TextView txtDiffRate;//差分率

    @BindView(R.id.txt_diff_money)
    TextView txtDiffMoney;//差值

    @BindView(R.id.txt_openPrice)
    TextView txtOpenPrice;//开盘价

    @BindView(R.id.txt_todayMax)
    TextView txtTodayMax;//最高价

    @BindView(R.id.txt_todayMin)
    TextView txtTodayMin;//最低价

    @BindView(R.id.txt_tradeAmount)
    TextView txt_tradeAmount;//成交量

    @BindView(R.id.webview)
    NestedScrollWebView webView;

    /**
     * Shows the candle date from bindDate or the update time from succsessStockDetails.
     */
    @BindView(2131363021)
    TextView tvTime;

    @BindView(R.id.ll_top)
    LinearLayout ll_top;

    @BindView(R.id.iv_totop)
    ImageView ivTotop;

    /**
     * Last quote details received, kept so restore can show them again.
     */
    private KlineOneDetailBean beans;
    /**
     * Sent as periodType in both kline requests and passed to every parseKlineData call.
     */
    private String periodType = "day";

    private int scrollY = 0;
    private Boolean isLongUpDown = false;
    private static long lastClickTime;
    private final static long CLICK_INTERVAL_TIME = 300L;
    /**
     * True until the first successKlineMarks call, which decides between replacing and prepending
     * data.
     */
    private boolean isFirst = true;
    private String selectTime = "";

    /**
     * Time of the last candle in a reply before it is reversed, so of the candle that ends up
     * first; edgeLoad sends it as maxDate.
     */
    private String endTime;
    /**
     * Sent as the sign query value when the notice page is loaded.
     */
    private int sign = 1;
    /**
     * Static, so the buy and sell point toggle state is shared by every instance of this fragment.
     */
    public static boolean isSelected = true;


    /**
     * 1 when the selected date is marked as a rise, 0 otherwise; sent as isRise.
     */
    private int riseFlag = 1;

    /**
     * Indicator last chosen through loadIndexData, 1 to 5.
     */
    private int indexType = 1;

    /**
     * 全局context
     */
    public static Context mcontext;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_one_stock_kline1;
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
    public void noKline() {
    }

    @Override
    public void edgeLoad(float x, boolean isEdge) {
        if (DeviceUtils.isFastDoubleClick() || !isEdge) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("prodCode", code);
        map.put("prodName", name);
        map.put("periodType", periodType);
        map.put("pageIndex", "0");
        map.put("pageSize", "1000");
        map.put("dataNum", "1000");
        map.put("maxDate", endTime);
        map.put("fqType", "bfq");
        mPresenter.getKlineData(map);
    }

    @Override
    public void netWorkFinish() {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    @Override
    public void setPosition(float positiony, float positionx, int selectIndex, Canvas canvas) {

    }

    private void doOnBorderListener() {

    }

    @Override
    public void scrolltoTop() {
    }

    @Override
    public void onScrolledToTop() {//滑动到顶部

    }

    @Override
    public void onScrolledToBottom() {//滑动到底部
        if (webView != null) {
            if (DeviceUtils.isFastDoubleClick()) {
                return;
            }
            LogUtil.e("===滑动到底部啦");
            webView.loadUrl("javascript:load()");
        }
    }


    public static KlineOneStockFragment1 newInstance(String name1, String code1) {
        Bundle args = new Bundle();
        // The stock is kept in the arguments bundle, so each instance keeps its own.
        args.putString("name", name1);
        args.putString("code", code1);
        KlineOneStockFragment1 fragment = new KlineOneStockFragment1();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }


    @SuppressLint("NewApi")
    private void scrollviewListener() {
    }


    @Override
    public void initView() {
        // Set first because every color lookup below and in later callbacks goes through mcontext.
        mcontext = mActivity;
        // Reads back what newInstance stored; a missing key keeps the field's current value.
        Bundle args = getArguments();
        if (args != null) {
            code = args.getString("code", code);
            name = args.getString("name", name);
        }
        dateListener = this;
        textValueListener = this;
        edgeListener = this;
        valueChartListener = this;
        klineDataModels = new ArrayList<>();
        markersBeans = new ArrayList<>();
        webView.setNestedScrollingEnabled(true);
        // Registers this fragment with the host activity through a static setter as its
        // scroll-to-top listener.
        KlineOneStockActivity.setListenertoTop(this);

        //上报
        Map<String, String> map = new HashMap<>();
        // Sends one behavior report with the fixed position id shown here.
        map.put("positionId", "18");
        BehaviorRequest.request(map);

        // The WebView's first child is taken only once, even if initView runs again.
        if (contentView == null) {
            contentView = webView.getChildAt(0);
        }
        //初始化k线
        klineDataManage = new KLineDataManage(mActivity);
        klineView.setEdgeListener(edgeListener);//滑动左右加载监听
        klineView.setListener(textValueListener, mActivity);//设置选中数据监听
        klineView.setPositionListener(valueChartListener, mActivity);//设置选中数据监听
        klineView.selectDate(dateListener);//重要事项日历
        klineView.initChart(true);
        // Starting horizontal zoom of the chart.
        klineView.setXZoom(2f);


        scrollviewListener();
        //初始化webView
        WebUtils.INSTANCE.initWebView(mActivity, webView, 1, new WebViewPageFinishedListener() {
            @Override
            public void pageFinished(boolean isfinish) {
                // Page load end schedules hideLoading 500 ms later on a new Handler.
                new Handler().postDelayed(() -> {
                    hideLoading();
                }, 500);
            }

            @Override
            public void reportCallBack() {

            }

            @Override
            public void unlockArticle() {

            }


            // Called from page script with the content height in CSS pixels. The height is
            // multiplied by the screen density, so a height of 800 at density 3 gives 2400 px, and
            // the width is set to the screen width. The change is posted to the view so the layout
            // update runs on its UI thread.
            @Override
            public void resize(float height) {//js方法回调
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        WebView mWebView = webView;
                        if (mWebView != null) {
                            ViewGroup.LayoutParams p = mWebView.getLayoutParams();
                            p.width = mContext.getResources().getDisplayMetrics().widthPixels;
                            p.height = (int) (height * mContext.getResources().getDisplayMetrics().density);
                            webView.setLayoutParams(p);
                        }
                    }
                });
            }

            @Override
            public void rili() {//日历点击
                SelectRiliDialog selectRiliDialog = new SelectRiliDialog(mActivity, timeDate, 0);
                selectRiliDialog.setCanceledOnTouchOutside(false);
                selectRiliDialog.setListener(dateListener);
                selectRiliDialog.show();
            }

            @Override
            public void openpdfController() {

            }

            @Override
            public void payColumn() {

            }
        });

        if (webView != null) {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    // Returning false after super leaves the alert to the WebView's default
                    // handling.
                    super.onJsAlert(view, url, message, result);
                    return false;
                }
            });

            webView.setWebViewClient(new WebViewClient() {
                //页面加载结束后会回调如下方法
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Measures the page with unspecified specs so it can take its natural size.
                    // After 1.5 s it asks the page to pass its body height to App.resize.
                    int w = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    int h = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    //重新测量
                    webView.measure(w, h);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            webView.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
                        }
                    }, 1500);
                }
            });
        }

        // The timer runs on an io scheduler and each tick is delivered on the main thread, where
        // both the chart view and its candle chart are redrawn every 100 ms until onDestroy
        // disposes it.
        disposable = Observable.interval(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {

                        klineView.invalidate();
                        klineView.candleChart.invalidate();
                    }
                });

        // onClick handles the full-screen icon and the buy and sell point toggle.
        image_lang.setOnClickListener(this);
        tvSelect.setOnClickListener(this);
        ivTotop.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        //请求股票行情数据
        Map<String, String> map = new HashMap<>();
        map.put("stockCode", code);
        mPresenter.getStockDetails(map);

        //初始化数据
        Map<String, String> map1 = new HashMap<>();
        map1.put("prodCode", code);
        map1.put("prodName", name);
        map1.put("periodType", periodType);
        map1.put("pageIndex", "0");
        map1.put("pageSize", "1000");
        map1.put("dataNum", "1000");
        map1.put("fqType", "bfq");
        mPresenter.getKlineData(map1);
    }

    @Override
    public void onChangeTextValue(KLineDataModel kLineDataModel) {
        // A null candle leaves the header unchanged.
        if (kLineDataModel != null) {
            bindDate(kLineDataModel);
        }
    }

    private void bindDate(KLineDataModel kLineDataModel) {
        // Red only when close is above preClose. Equal or lower is shown green without a sign.
        // Rate = (close - preClose) / preClose * 100; for example, preClose 10.00 and close 10.50
        // gives "+5.00%" and "+0.50" at precision 2.
        if (kLineDataModel.getClose() - kLineDataModel.getPreClose() > 0) {
            txtNowPrice.setTextColor(mcontext.getResources().getColor(R.color.line_red));
            txtDiffRate.setTextColor(mcontext.getResources().getColor(R.color.line_red));
            txtDiffMoney.setTextColor(mcontext.getResources().getColor(R.color.line_red));
            txtDiffRate.setText("+" + NumberUtils.keepPrecisionR((kLineDataModel.getClose() - kLineDataModel.getPreClose()) / kLineDataModel.getPreClose() * 100, precision) + "%");
            txtDiffMoney.setText("+" + NumberUtils.keepPrecisionR(kLineDataModel.getClose() - kLineDataModel.getPreClose(), precision));
        } else {
            txtNowPrice.setTextColor(mcontext.getResources().getColor(R.color.line_green));
            txtDiffRate.setTextColor(mcontext.getResources().getColor(R.color.line_green));
            txtDiffMoney.setTextColor(mcontext.getResources().getColor(R.color.line_green));
            txtDiffRate.setText(NumberUtils.keepPrecisionR((kLineDataModel.getClose() - kLineDataModel.getPreClose()) / kLineDataModel.getPreClose() * 100, precision) + "%");
            txtDiffMoney.setText(NumberUtils.keepPrecisionR(kLineDataModel.getClose() - kLineDataModel.getPreClose(), precision));
        }

        txtNowPrice.setText(NumberUtils.keepPrecisionR(kLineDataModel.getClose(), precision));
        // Open, high and low turn green when the previous close is above them and red otherwise,
        // equality included; for example, preClose 10.00 and open 9.80 gives a green open.
        if (kLineDataModel.getPreClose() > kLineDataModel.getOpen()) {
            txtOpenPrice.setTextColor(mcontext.getResources().getColor(R.color.color_25AF68));
        } else {
            txtOpenPrice.setTextColor(mcontext.getResources().getColor(R.color.color_ff4242));
        }
        if (kLineDataModel.getPreClose() > kLineDataModel.getMax()) {
            txtTodayMax.setTextColor(mcontext.getResources().getColor(R.color.color_25AF68));
        } else {
            txtTodayMax.setTextColor(mcontext.getResources().getColor(R.color.color_ff4242));

        }
        if (kLineDataModel.getPreClose() > kLineDataModel.getMin()) {
            txtTodayMin.setTextColor(mcontext.getResources().getColor(R.color.color_25AF68));
        } else {
            txtTodayMin.setTextColor(mcontext.getResources().getColor(R.color.color_ff4242));
        }

        txtOpenPrice.setText(NumberUtils.keepPrecisionR(kLineDataModel.getOpen(), precision));
        txtTodayMax.setText(NumberUtils.keepPrecisionR(kLineDataModel.getMax(), precision));
        txtTodayMin.setText(NumberUtils.keepPrecisionR(kLineDataModel.getMin(), precision));

        //成交手/万手
        if (kLineDataModel.getVolumn() < 10000) {
            txt_tradeAmount.setText(((Double) kLineDataModel.getVolumn()).intValue() + "手");
        } else {
            txt_tradeAmount.setText(String.format("%1.2f", kLineDataModel.getVolumn() / 10000) + "万手");
        }
        // The candle's date is shown in yyyy-MM-dd form.
        tvTime.setText(DataTimeUtil.commonTimeToTime(kLineDataModel.getDateMills(),"yyyy-MM-dd"));
    }

    @Override
    public void selectPosition(float positionx, float positiony) {
        // Inflates the marker layout into a new popup that is not stored in a field. After 100 ms
        // it is shown as a drop-down anchored to that same view, offset by the touch position cast
        // to int.
        View categoryTopdownView = LayoutInflater.from(mActivity).inflate(R.layout.topdown_markerview, null, false);
        PopupWindowList popupWindow = new PopupWindowList(mActivity, categoryTopdownView);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PopupWindowCompat.showAsDropDown(popupWindow, categoryTopdownView, (int) positionx, (int) positiony, Gravity.CENTER);
            }
        }, 100);
    }

    /**
     * 重要事项日志选择日期监听
     */
    @Override
    public void selectDate(String date, boolean position) {
        // Kept for the calendar dialog and for onResume, which copies it to StaticUtil.isShowDot.
        timeDate = date;

        if (webView != null) {
            // The reload runs on the UI thread, whichever thread the chart or dialog called from.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (date.equals(StaticUtil.isShowDot)) {
                        sign=1;
                    } else {
                        sign=1;
                    }
                    // A date marked as a rise sends isRise 1, any other date sends 0.
                    if (position){//涨
                    riseFlag = 1;
                    }else {//跌
                        riseFlag = 0;
                    }
                    // The current page and its child views are cleared first. Then the notice page
                    // loads with the stock code, name, date, sign and rise flag as query values.
                    if (webView!=null) {
                        webView.removeAllViews();
                        webView.loadUrl(null);
                    }
                    webView.loadUrl("https://h5.stocknotice.example/notice/Notice.html?" + "stockCode=" + code + "&stockName=" + name+ "&date=" + date+ "&sign=" + sign+ "&isRise=" + riseFlag);
                }
            });
        }
    }

    @Override
    public void successKlineData(List<KLineDataModel> datas) {
        Collections.reverse(datas);
        //将数据按照日期顺序
    }

    @Override
    public void successKlineMarks(List<KlineMarkersBean> bean, List<KLineDataModel> data) {
        // endTime changes only when the reply holds more than one candle. It is read before the
        // reversal, so it names the candle that becomes first.
        if (data != null && data.size() > 1) {
            endTime = data.get(data.size() - 1).getTime();
        }
        // Reversed in place without a null check, so data must not be null here.
        Collections.reverse(data);

        if (isFirst) {
            isFirst = false;
            // The first reply becomes the list itself, not a copy.
            klineDataModels = data;
            // Markers are replaced only when the reply has any, and the newest marker date becomes
            // the shared selected date.
            if (markersBeans != null && bean.size() > 0) {
                markersBeans = bean;
                StaticUtil.isShowDot = markersBeans.get(markersBeans.size() - 1).getDateStr();
            }
            klineDataManage.parseKlineData(klineDataModels, markersBeans, code, periodType, true);
            klineView.setDataToChart(klineDataManage);

            // The newest marker's notice page loads automatically only when there are at least two
            // markers and its date is not empty.
            if (markersBeans != null && markersBeans.size() > 1  && !markersBeans.get(markersBeans.size() - 1).getDateStr().equals("")) {
                StaticUtil.isShowDot = markersBeans.get(markersBeans.size() - 1).getDateStr();
                selectDate(markersBeans.get(markersBeans.size() - 1).getDateStr(), markersBeans.get(markersBeans.size() - 1).isRise());
            }
        } else {
            // Older pages go in front of the existing lists and the whole chart is rebuilt; for
            // example, two replies of 1000 candles leave 2000 candles with the second reply's
            // candles first.
            markersBeans.addAll(0, bean);
            klineDataModels.addAll(0, data);

            klineDataManage.parseKlineData(klineDataModels, markersBeans, code, periodType, true);
            klineView.setDataToChart(klineDataManage);
        }
    }


    @Override
    public void succsessStockDetails(final KlineOneDetailBean bean) {
        // Stored before the null check, so restore may show a null bean again, which just returns.
        this.beans = bean;
        if (bean == null || bean.equals("")) {
            return;
        }
        try {
            // The sign and color follow chgMoney alone. Rate and amount use two decimals, so chg
            // 1.234 with a positive chgMoney shows "+1.23%".
            if (Float.parseFloat(bean.getChgMoney().toString()) > 0) {
                txtNowPrice.setTextColor(mcontext.getResources().getColor(R.color.line_red));
                txtDiffRate.setTextColor(mcontext.getResources().getColor(R.color.line_red));
                txtDiffMoney.setTextColor(mcontext.getResources().getColor(R.color.line_red));
                txtDiffRate.setText("+" + String.format("%1.2f", Float.parseFloat(bean.getChg().toString())) + "%");
                txtDiffMoney.setText("+" + String.format("%1.2f", Float.parseFloat(bean.getChgMoney().toString())));
            } else {
                txtNowPrice.setTextColor(mcontext.getResources().getColor(R.color.line_green));
                txtDiffRate.setTextColor(mcontext.getResources().getColor(R.color.line_green));
                txtDiffMoney.setTextColor(mcontext.getResources().getColor(R.color.line_green));
                txtDiffRate.setText(String.format("%1.2f", Float.parseFloat(bean.getChg().toString())) + "%");
                txtDiffMoney.setText(String.format("%1.2f", Float.parseFloat(bean.getChgMoney().toString())));
            }

            txtNowPrice.setText(String.format("%1.2f", Float.parseFloat(bean.getNewPrice().toString())));
            // Open, high and low colors change only when the previous close is positive; otherwise
            // they keep their last colors.
            if (bean.getYesterdayClose().compareTo(BigDecimal.ZERO) > 0) {
                if (bean.getYesterdayClose().compareTo(bean.getBeginPrice()) > 0) {
                    txtOpenPrice.setTextColor(mcontext.getResources().getColor(R.color.color_25AF68));
                } else {
                    txtOpenPrice.setTextColor(mcontext.getResources().getColor(R.color.color_ff4242));
                }
                if (bean.getYesterdayClose().compareTo(bean.getMaxPrice()) > 0) {
                    txtTodayMax.setTextColor(mcontext.getResources().getColor(R.color.color_25AF68));
                } else {
                    txtTodayMax.setTextColor(mcontext.getResources().getColor(R.color.color_ff4242));

                }
                if (bean.getYesterdayClose().compareTo(bean.getMinPrice()) > 0) {
                    txtTodayMin.setTextColor(mcontext.getResources().getColor(R.color.color_25AF68));
                } else {
                    txtTodayMin.setTextColor(mcontext.getResources().getColor(R.color.color_ff4242));
                }
            }

            txtOpenPrice.setText(String.format("%1.2f", Float.parseFloat((bean.getBeginPrice().toString()))));
            txtTodayMax.setText(String.format("%1.2f", Float.parseFloat((bean.getMaxPrice().toString()))));
            txtTodayMin.setText(String.format("%1.2f", Float.parseFloat((bean.getMinPrice().toString()))));

            //手
            Utils.setMoneyNoYuan1(txt_tradeAmount, bean.getVolumn().toString());

            // A ParseException from the helpers in this block is printed, and fields not yet set
            // keep their old text.
            tvTime.setText("更新时间：" + DateUtil.timeString1(bean.getCreateTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void restore() {
        // A Handler on the main looper, so the 1.5 s delayed call runs on the UI thread from any
        // calling thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The cached details are shown again after a 1.5 s delay on the UI thread.
                succsessStockDetails(beans);
            }
        }, 1500);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the landscape chart for the same stock, passing name and code as extras.
            case R.id.image_lang:
                //全屏
                Intent intent = new Intent(mActivity, HorizontalKlineOneStockActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("code", code);
                startActivity(intent);
                break;
            case R.id.tv_showOrhide:
                //买卖点开关
                if (!isSelected) {
                    isSelected = true;
                    ivSelect.setImageResource(R.mipmap.icon_kline_unselect);
                    if (klineView != null) {
                        klineView.setMarkerView(false);
                    }
                    if (klineDataModels != null && markersBeans != null) {
                        klineView.initChart(true);
                        klineDataManage.parseKlineData1(klineDataModels, markersBeans, code, periodType, true, true);
                        klineView.setDataToChart(klineDataManage);
                    }
                } else {
                    isSelected = false;
                    ivSelect.setImageResource(R.mipmap.icon_kline_select);
                    if (klineView != null) {
                        klineView.setMarkerView(false);
                    }
                    // Only this branch also turns off the renderer's static marker flag.
                    CandleStickChartRenderer.setIsShowMarker(false);
                    if (klineDataModels != null && markersBeans != null) {
                        klineView.initChart(true);
                        klineDataManage.parseKlineData1(klineDataModels, markersBeans, code, periodType, true, false);
                        klineView.setDataToChart(klineDataManage);
                    }
                }
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared selected date so later screens do not see this fragment's date.
        selectTime = "";
        StaticUtil.isShowDot = "";
        // Stops the redraw ticker so no invalidate reaches the chart after destruction.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (klineDataManage != null) {
            klineDataManage.resetKLineData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The popup is dismissed only when it exists and is showing.
        if (popupWindowList != null && popupWindowList.isShowing()) {
            popupWindowList.dismiss();
            popupWindowList = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Puts this fragment's last date back into the shared static, which another instance or
        // onDestroy may have changed.
        StaticUtil.isShowDot = timeDate;
    }

    /**
     * 配置指标类型
     * 1.默认
     * 2.MACD
     * 3.KDJ
     * 4.BOLL
     * 5.RSI
     */
    private void loadIndexData(int i) {
        // Value 1 only switches the lower chart. Values 2 to 5 first compute MACD, KDJ, BOLL or
        // RSI in the data manager and then switch. Any other value only updates indexType.
        indexType = i;
        switch (i) {
            case 1:
                klineView.doBarChartSwitch(i);
                break;
            case 2:
                klineDataManage.initMACD();
                klineView.doBarChartSwitch(indexType);
                break;
            case 3:
                klineDataManage.initKDJ();
                klineView.doBarChartSwitch(indexType);
                break;
            case 4:
                klineDataManage.initBOLL();
                klineView.doBarChartSwitch(indexType);
                break;
            case 5:
                klineDataManage.initRSI();
                klineView.doBarChartSwitch(indexType);
                break;
        }
    }


}
