/*
 * Shows one stock's candlestick chart full screen, with a header quote and a web page tied to a
 * chosen date. initView points the chart's listeners at this activity, starts a 100 ms redraw
 * timer and prepares the WebView. loadData then asks the presenter for the stock's details and a
 * first page of 1000 candles. Results return through succsessStockDetails and successKlineMarks,
 * which fill the header and the shared klineData and klineMarkers lists that dataManage parses for
 * the chart. After that, chart callbacks rewrite the header, reload the web page for a picked
 * date, or fetch another page before endTime, and onDestroy must dispose the timer.
 */
package com.raltaren.laohucaijing.ui.membervip;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.listener.OnItemTextValueListener;
import com.github.mikephil.charting.listener.SelectDateListener;
import com.github.mikephil.charting.stockChart.CoupleChartGestureListener;
import com.github.mikephil.charting.stockChart.data.KLineDataManage;
import com.github.mikephil.charting.stockChart.model.KLineDataModel;
import com.github.mikephil.charting.utils.DataTimeUtil;
import com.github.mikephil.charting.utils.NumberUtils;
import com.github.mikephil.charting.utils.StaticUtil;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseActivity;
import com.raltaren.laohucaijing.base.BaseModel;
import com.raltaren.laohucaijing.constans.AdConst;
import com.raltaren.laohucaijing.dialog.SelectRiliDialog;
import com.raltaren.laohucaijing.listener.WebViewPageFinishedListener;
import com.raltaren.laohucaijing.ui.membervip.bean.KlineMarkersBean;
import com.raltaren.laohucaijing.ui.membervip.bean.KlineOneDetailBean;
import com.raltaren.laohucaijing.ui.membervip.contract.StockMarketKlineContract;
import com.raltaren.laohucaijing.ui.membervip.presenter.StockMarketKlinePresenter;
import com.raltaren.laohucaijing.utils.DateUtil;
import com.raltaren.laohucaijing.views.klinestock.KLineView1;
import com.raltaren.laohucaijing.webutils.WebUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The activity is its own date, text-value and edge listener, so the chart and the calendar dialog
 * call straight back into the methods below.
 */
public class HorizontalKlineOneStockActivity extends BaseActivity<StockMarketKlinePresenter> implements StockMarketKlineContract.View, View.OnClickListener, SelectDateListener, OnItemTextValueListener, CoupleChartGestureListener.OnEdgeListener {


    @BindView(R.id.kline_View)
    KLineView1 klineView;
    /**
     * Created in initView before any data can arrive, and parsed again in full whenever klineData
     * or klineMarkers change; the chart is then handed this object through setDataToChart.
     */
    KLineDataManage dataManage;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.iv_totop)
    ImageView ivTotop;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.tv_showOrhide)
    TextView tvSelect;
    @BindView(R.id.ll_showOrhide)
    LinearLayout ll_showOrhide;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.txt_nowPrice)
    TextView txtNowPrice;
    @BindView(R.id.txt_diff_money)
    TextView txtDiffMoney;
    @BindView(R.id.txt_diff_rate)
    TextView txtDiffRate;

    /**
     * Both defaults are overwritten in initView from the intent extras, and become null if the
     * launching intent did not supply them.
     */
    private String code = "000858";
    private String name = "五粮液";
    /**
     * Number of decimals bindDate uses for price, change and rate.
     */
    public int precision = 2;
    /**
     * Sent with every candle request and passed to each parse, so all pages share one period.
     */
    private String periodType = "day";
    private int scrollY = 0;
    /**
     * Tracks the marker toggle in onClick; false means markers are currently off.
     */
    private boolean isSelected = false;
    /**
     * The first successKlineMarks replaces both lists; every later one inserts a further page at
     * their head.
     */
    private boolean isFirst = true;
    /**
     * Sent to the web page: 1 when the selected date matches StaticUtil.isShowDot, else 0.
     */
    private int sign = 0;
    private int indexType = 1;
    /**
     * Last selected date, starting as DateUtil.getTime(); the calendar dialog opens on it.
     */
    private String timeDate;
    SelectDateListener dateListener;
    OnItemTextValueListener textValueListener;
    KlineOneDetailBean stockDetail;
    List<KLineDataModel> klineData;
    List<KlineMarkersBean> klineMarkers;
    CoupleChartGestureListener.OnEdgeListener edgeListener;

    Disposable refreshDisposable;
    /**
     * Taken from each response that has at least two candles and sent as maxDate when the chart
     * asks for more; null until such a response arrives.
     */
    private String endTime;

    /**
     * Fills the header from one candle: change = close - preClose and rate = change / preClose *
     * 100, e.g. preClose 10.00, close 10.50 gives "+0.50" and "+5.00%". An unchanged close takes
     * the green branch and gets no "+". A preClose of 0 makes the rate a division by zero.
     */
    private void bindDate(KLineDataModel model) {

        if (model.getClose() - model.getPreClose() > 0) {
            txtNowPrice.setTextColor(getResources().getColor(R.color.line_red));
            txtDiffRate.setTextColor(getResources().getColor(R.color.line_red));
            txtDiffMoney.setTextColor(getResources().getColor(R.color.line_red));

            String keepPrecisionR = NumberUtils.keepPrecisionR((model.getClose() - model.getPreClose()) / model.getPreClose() * 100, precision);
            String keepPrecisionR1 = NumberUtils.keepPrecisionR(model.getClose() - model.getPreClose(), precision);
            txtDiffRate.setText("+" + keepPrecisionR + "%");
            txtDiffMoney.setText("+" + keepPrecisionR1);
        } else {

            txtNowPrice.setTextColor(getResources().getColor(R.color.line_green));
            txtDiffRate.setTextColor(getResources().getColor(R.color.line_green));
            txtDiffMoney.setTextColor(getResources().getColor(R.color.line_green));

            String keepPrecisionR = NumberUtils.keepPrecisionR((model.getClose() - model.getPreClose()) / model.getPreClose() * 100, precision);
            String keepPrecisionR1 = NumberUtils.keepPrecisionR(model.getClose() - model.getPreClose(), precision);
            txtDiffRate.setText(keepPrecisionR + "%");
            txtDiffMoney.setText(keepPrecisionR1);
        }
        txtNowPrice.setText(NumberUtils.keepPrecisionR(model.getClose(), precision));
        tvTime.setText(DataTimeUtil.commonTimeToTime(model.getDateMills(), "yyyy-MM-dd"));

    }


    /**
     * Types 2 to 5 compute their indicator on dataManage before the chart switches, since the
     * switch displays data that must already exist; type 1 switches without computing, and any
     * other value is stored but changes nothing.
     */
    private void loadIndexData(int indexType) {
        this.indexType = indexType;
        switch (indexType) {
            case 1:
                klineView.doBarChartSwitch(indexType);
                break;
            case 2:
                dataManage.initMACD();
                klineView.doBarChartSwitch(this.indexType);
                break;
            case 3:
                dataManage.initKDJ();
                klineView.doBarChartSwitch(this.indexType);
                break;
            case 4:
                dataManage.initBOLL();
                klineView.doBarChartSwitch(this.indexType);
                break;
            case 5:
                dataManage.initRSI();
                klineView.doBarChartSwitch(this.indexType);
                break;

        }

    }

    /**
     * Runs when the chart is dragged to its edge; only a load-more request builds the query, which
     * mirrors loadData's first request plus maxDate = endTime to page further back.
     */
    @Override
    public void edgeLoad(float x, boolean isLoadMore) {

        if (isLoadMore) {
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
    }

    @Override
    public int getLayoutId() {
        // Window features have to be requested before content is added to the window, so the title
        // bar is dropped and full screen set here, ahead of the layout being returned.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_one_stock_kline_horizontal;
    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        // All three listener fields point at this activity, which implements each interface.
        dateListener = this;
        textValueListener = this;
        edgeListener = this;
        klineData = new ArrayList<>();
        klineMarkers = new ArrayList<>();
        timeDate = DateUtil.getTime();
        code = getIntent().getStringExtra("code");
        name = getIntent().getStringExtra("name");
        tvName.setText(name);
        tvCode.setText(code);
        // Must exist before data arrives, because successKlineMarks parses into it straight away.
        dataManage = new KLineDataManage(this);
        klineView.setEdgeListener(edgeListener);
        klineView.initChart(false);
        klineView.setMarkerView(true);
        klineView.hidebottom(false);
        klineView.setListener(textValueListener, mActivity);
        klineView.setXZoom(2);

        klineView.selectDate(dateListener);
        klineView.setOnGenericMotionListener(new View.OnGenericMotionListener() {
            @Override
            public boolean onGenericMotion(View v, MotionEvent event) {
                return false;
            }
        });
        //每100毫秒刷新k线图
        refreshDisposable = Observable.interval(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        klineView.invalidate();
                        klineView.candleChart.invalidate();
                    }

                });
        WebUtils.INSTANCE.initWebView(this, webView, 1, new WebViewPageFinishedListener() {
            @Override
            public void pageFinished(boolean isFlag) {
                new Handler().postDelayed(() -> hideLoading(), 500);//隐藏loading
            }

            @Override
            public void rili() {
                // The calendar opens on timeDate and reports the picked date to dateListener,
                // which is this activity's selectDate.
                SelectRiliDialog selectRiliDialog = new SelectRiliDialog(mActivity, timeDate, 1);
                selectRiliDialog.setCanceledOnTouchOutside(false);
                selectRiliDialog.setListener(dateListener);
                selectRiliDialog.show();
            }

            @Override
            public void reportCallBack() {
                runOnUiThread(()->{

                });

            }

            @Override
            public void unlockArticle() {

            }

            @Override
            public void payColumn() {

            }

            @Override
            public void resize(float height) {

            }

            @Override
            public void openpdfController() {

            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            /**
             * 处理JavaScript Alert事件
             *
             * @param view 接收 Alert 事件的 WebView
             * @param url Alert 事件产生的页面的 URL
             * @param message Alert 的消息内容
             * @param result 用来确认或取消一个 JS 引发的对话框
             * @return 如果不使用 WebView 内置的对话框，返回 true
             */
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                super.onJsAlert(view, url, message, result);
                return false; // 返回false
            }

        });
        // Loads the page without stock parameters; selectDate later replaces it with a URL
        // carrying code, name and date.
        if (webView != null) {
            String url = "https://h5.example/app/Notice.html?&type=1";
            webView.loadUrl(url);
        }

        ivBack.setOnClickListener(this);
        tvSelect.setOnClickListener(this);
        ll_showOrhide.setOnClickListener(this);
    }

    /**
     * Two independent requests: the quote for the header, and the newest page of up to 1000
     * candles, which has no maxDate because there is no endTime yet.
     */
    @Override
    public void loadData() {

        Map<String, String> map = new HashMap<>();
        map.put("stockCode", code);
        mPresenter.getStockDetails(map);
        Map<String, String> map1 = new HashMap<>();//第一次请求1000条数据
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
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    /**
     * endTime is read before the list is reversed, so a later load asks for data beyond the candle
     * that ends up first after reversal; a response of one candle leaves endTime unchanged.
     */
    @Override
    public void successKlineMarks(List<KlineMarkersBean> resultsData, List<KLineDataModel> dateData) {
        if (dateData != null && dateData.size() > 1) {
            endTime = dateData.get(dateData.size() - 1).getTime();
        }
        Collections.reverse(dateData);
        if (isFirst) {
            isFirst = false;
            klineData = dateData;
            // Markers are replaced only when the response has some; an empty marker list keeps the
            // empty list created in initView.
            if (klineMarkers != null) {
                if (resultsData.size() > 0) {
                    klineMarkers = resultsData;
                    StaticUtil.isShowDot = klineMarkers.get(resultsData.size() - 1).getDateStr();//第一次标记后显示日历日期
                }
            }
            dataManage.parseKlineData(klineData, klineMarkers, code, periodType, true);
            klineView.setDataToChart(dataManage);
            // After the first draw, the last marker's date is selected automatically, loading its
            // web page; a marker whose date string is empty is skipped.
            if (klineMarkers != null && !klineMarkers.isEmpty()) {
                if (!klineMarkers.get(klineMarkers.size() - 1).getDateStr().equals("")) {//标记时间日期
                    StaticUtil.isShowDot = klineMarkers.get(klineMarkers.size() - 1).getDateStr();//第一次标记后显示日历日期
                    selectDate(klineMarkers.get(klineMarkers.size() - 1).getDateStr(), klineMarkers.get(klineMarkers.size() - 1).isRise());
                }
            }
        } else {
            //头部插入数据
            klineMarkers.addAll(0, resultsData);//添加标记
            klineData.addAll(0, dateData);
            dataManage.parseKlineData(klineData, klineMarkers, code, periodType, true);
            klineView.setDataToChart(dataManage);
        }

    }

    @SuppressLint("CheckResult")
    @Override
    public void successKlineData(List<KLineDataModel> klineData) {

    }

    @Override
    public void noKline() {

    }

    /**
     * Red with a "+" when chgMoney is above 0, otherwise green with the number's own sign; values
     * are always shown with two decimals, whatever precision is, so chg 1.234 becomes "+1.23%".
     */
    @Override
    public void succsessStockDetails(KlineOneDetailBean resultsBean) {
        if (resultsBean == null || resultsBean.equals("")) {
            return;
        }
        stockDetail = resultsBean;
        if (Float.parseFloat(resultsBean.getChgMoney().toString()) > 0) {
            txtNowPrice.setTextColor(getResources().getColor(R.color.line_red));
            txtDiffRate.setTextColor(getResources().getColor(R.color.line_red));
            txtDiffMoney.setTextColor(getResources().getColor(R.color.line_red));
            txtDiffRate.setText("+" + String.format("%1.2f", Float.parseFloat(resultsBean.getChg().toString())) + "%");
            txtDiffMoney.setText("+" + String.format("%1.2f", Float.parseFloat(resultsBean.getChgMoney().toString())));
        } else {
            txtNowPrice.setTextColor(getResources().getColor(R.color.line_green));
            txtDiffRate.setTextColor(getResources().getColor(R.color.line_green));
            txtDiffMoney.setTextColor(getResources().getColor(R.color.line_green));
            txtDiffRate.setText(resultsBean.getChg() + "%");
            txtDiffMoney.setText(resultsBean.getChgMoney().toString());

            txtDiffRate.setText(String.format("%1.2f", Float.parseFloat(resultsBean.getChg().toString())) + "%");
            txtDiffMoney.setText(String.format("%1.2f", Float.parseFloat(resultsBean.getChgMoney().toString())));

        }
        txtNowPrice.setText(String.format("%1.2f", Float.parseFloat(resultsBean.getNewPrice().toString())));
        try {
            // If the create time cannot be parsed, the stack trace is printed and tvTime keeps its
            // previous text.
            tvTime.setText("更新时间：" + DateUtil.timeString1(resultsBean.getCreateTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void netWorkFinish() {

    }

    @Override
    public void selectPosition(float x, float y) {

    }

    /**
     * The chart reports the candle under the user's finger; the header then shows that candle
     * instead of the live quote, and a null model is ignored.
     */
    @Override
    public void onChangeTextValue(KLineDataModel model) {
        if (model != null) {
            bindDate(model);
        }
    }

    /**
     * Both the row and its label toggle markers: the global AdConst.IsShowMarker1 flag and the
     * icon change, and the data is parsed again through parseKlineData1 with the new on/off flag
     * before it is pushed back to the chart.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_showOrhide:
            case R.id.tv_showOrhide:
                if (!isSelected) {
                    isSelected = true;
                    AdConst.IsShowMarker1 = true;
                    ivSelect.setImageResource(R.mipmap.icon_kline_unselect);
                    if (klineData != null) {
                        if (klineMarkers != null) {
                            dataManage.parseKlineData1(klineData, klineMarkers, code, periodType, true, true);
                            klineView.setDataToChart(dataManage);
                        }

                    }
                    if (null != klineView) {
                        klineView.setMarkerView(true);
                    }


                } else {
                    isSelected = false;
                    AdConst.IsShowMarker1 = false;
                    ivSelect.setImageResource(R.mipmap.icon_kline_select);
                    if (null != klineView) {
                        klineView.setMarkerView(false);
                    }
                    if (klineData != null) {

                        if (klineMarkers != null) {
                            dataManage.parseKlineData1(klineData, klineMarkers, code, periodType, true, false);
                            klineView.setDataToChart(dataManage);
                        }

                    }
                }

                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Without disposing, the interval would keep redrawing views of a destroyed screen and
        // keep the activity referenced.
        super.onDestroy();
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
        }
    }

    @Override
    public void onPauseMobclickAgent() {
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResumeMobclickAgent() {
        MobclickAgent.onResume(this);
    }

    /**
     * Waits 2 s without blocking the main thread, then re-applies the last quote there, unless
     * the screen has been destroyed meanwhile. If stockDetail is still null, the call returns
     * without changing anything.
     */
    @Override
    public void restore() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed()) {
                    succsessStockDetails(stockDetail);
                }
            }
        }, 2000);
    }

    @Override
    public void selectDate(String datestr, boolean isRisd) {
        // Stored first, so the next calendar dialog opens on this date.
        timeDate = datestr;
        if (webView != null) {


            // Runs immediately on the main thread, or is posted there when the call comes from
            // another thread, because the WebView has to be used on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // isShowDot holds the last marker's date set on the first load, so only that
                    // exact date sends sign 1; isRise is sent as 1 or 0.
                    if (StaticUtil.isShowDot.equals(datestr)) {
                        sign = 1;
                    } else {
                        sign = 0;
                    }
                    int riseFlag = 0;
                    if (isRisd) {
                        riseFlag = 1;
                    }
                    String url = "https://h5.example/app/Notice.html?stockCode=" + code + "&stockName=" + name + "&date=" + datestr+"&sign="+sign+"&isRise="+riseFlag;
                    webView.loadUrl(url);
                }
            });

        }
    }
}
