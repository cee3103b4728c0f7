/*
 * Shows one stock's quote header, a K-line chart with a switchable indicator pane, and a notice
 * web page, all stacked in one scroll view. initView wires this fragment into klineView as its
 * listener and sets up the WebView. It also starts a 100 ms redraw timer. loadData asks the
 * presenter for the stock details and the first 500 bars; the details fill the header in
 * succsessStockDetails and the bars and markers reach the chart through successKlineMarks.
 * Dragging the chart to its left edge fetches older bars, which are prepended, and choosing a date
 * on the chart or calendar reloads the notice page through selectDate. The page reports its height
 * back so the WebView and scroll view grow to fit it; the static isSelected, mcontext and
 * StaticUtil.isShowDot are shared beyond this instance.
 */
package com.raltaren.laohucaijing.ui.membervip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
 * Single-stock K-line screen: a candle chart with switchable indicator panes above a WebView
 * notice page, both inside one SmartScrollView. The stock name and code come from the
 * fragment arguments set in newInstance.
 */
public class KlineOneStockFragment extends BaseFragment<StockMarketKlinePresenter> implements StockMarketKlineContract.View,
        View.OnClickListener, SelectDateListener, OnItemTextValueListener, CoupleChartGestureListener.OnEdgeListener, SmartScrollView.ISmartScrollChangedListener,
        CandleStickChartRenderer.OnValueChartListener, ScrollToTopListener {
    /**
     * 显示的数字位数
     */
    public int precision = 2;
    /**
     * These four listener fields are all set to this fragment in initView and then handed to
     * klineView and to the calendar dialog.
     */
    SelectDateListener selectDateListener;
    OnItemTextValueListener itemTextValueListener;
    CoupleChartGestureListener.OnEdgeListener edgeListener;
    CandleStickChartRenderer.OnValueChartListener valueChartListener;
    /**
     * Only read in onDestroyView, where it is dismissed if showing and then cleared.
     */
    PopupWindowList popupWindowList;
    /**
     * Static, so the marker toggle state is shared by every instance; it starts true, so the first
     * tap on tv_showOrhide takes the branch that turns markers off.
     */
    public static boolean isSelected = true;
    /**
     * Static context set to mActivity in initView; bindDate and succsessStockDetails read colours
     * through it, so they must not run before initView.
     */
    public static Context mcontext;
    /**
     * Created in initView; it holds the parsed bars and computes the MACD, KDJ, BOLL and RSI
     * series that loadIndexData asks for.
     */
    KLineDataManage klineDataManage;
    /**
     * Bars after reversal; the first reply replaces this list and later pages are inserted at its
     * front.
     */
    List<KLineDataModel> klineDataList;
    @BindView(R.id.kline_View)
    KLineView1 klineView;
    @BindView(R.id.txt_openPrice)
    TextView txtOpenPrice;
    @BindView(R.id.txt_nowPrice)
    TextView txtNowPrice;
    @BindView(R.id.txt_diff_rate)
    TextView txtDiffRate;
    @BindView(R.id.txt_diff_money)
    TextView txtDiffMoney;
    @BindView(R.id.txt_todayMin)
    TextView txtTodayMin;
    @BindView(R.id.txt_tradeAmount)
    TextView txt_tradeAmount;
    @BindView(R.id.txt_todayMax)
    TextView txtTodayMax;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    /**
     * Hosts both the chart block (ll_top) and the WebView; its first child is cached as
     * contentView for the bottom check in doOnBorderListener.
     */
    @BindView(R.id.sv_view)
    SmartScrollView scrollview;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.tv_showOrhide)
    TextView tvSelect;
    @BindView(R.id.image_lang)
    ImageView image_lang;
    @BindView(R.id.iv_totop)
    ImageView ivTotop;
    /**
     * First child of the scroll view, cached once in initView; its measured height tells
     * doOnBorderListener when the bottom has been reached.
     */
    private View contentView;
    /**
     * Defaults used only when the arguments Bundle lacks a "code" or "name" key.
     */
    private String code = "000858";
    private String name = "五粮液";
    /**
     * Sent as periodType with every K-line request and passed to each parseKlineData call.
     */
    private String periodType = "day";
    /**
     * Last details reply, kept so restore can bind it again; it is stored even when null.
     */
    private KlineOneDetailBean beans;
    private Disposable disposable;
    /**
     * Time of the last element of a K-line reply, read before that list is reversed; edgeLoad
     * sends it as maxDate. It is only updated when a reply has at least two bars.
     */
    private String endTime;

    /**
     * Updated with the scroll offset each time the touch handler finds that scrolling has stopped.
     */
    int scrollY = 0;
    private Boolean isLongUpDown = false;

    List<KlineMarkersBean> markersList;//k线弹窗标记
    /**
     * Last date passed to selectDate; onResume copies it into StaticUtil.isShowDot and the
     * calendar dialog opens on it.
     */
    private String timeDate;
    /**
     * True until the first successKlineMarks call, which replaces the data; every later call
     * prepends instead.
     */
    private boolean isFirst = true;
    private String selectTime = "";
    /**
     * Sent as the sign query parameter of the notice page URL built in selectDate.
     */
    private int sign = 1;
    private int riseFlag = 1;//是否上涨：1 是，0 否
    /**
     * X position of the last ACTION_DOWN on the scroll view, used to measure horizontal drift
     * during moves.
     */
    float touchDownX = 0f;
    /**
     * Current indicator pane, 1 to 5 as listed on loadIndexData; 1 (volume bars) at start.
     */
    private int indexType = 1;

    /**
     * 绑定 或 刷新 数据
     *
     * @param model
     */
    private void bindDate(KLineDataModel model) {
        // Change is close minus preClose. For example, preClose 10.00 and close 10.50 gives +0.50
        // and +5.00%. Zero change takes the green branch, and a preClose of 0 makes the rate
        // divide by zero.
        if (model.getClose() - model.getPreClose() > 0) {
            txtNowPrice.setTextColor(mcontext.getResources().getColor(R.color.line_red));
            txtDiffRate.setTextColor(mcontext.getResources().getColor(R.color.line_red));
            txtDiffMoney.setTextColor(mcontext.getResources().getColor(R.color.line_red));
            txtDiffRate.setText("+" + NumberUtils.keepPrecisionR((model.getClose() - model.getPreClose()) / (model.getPreClose()) * 100, precision) + "%");
            txtDiffMoney.setText("+" + NumberUtils.keepPrecisionR(model.getClose() - model.getPreClose(), precision));
        } else {
            txtNowPrice.setTextColor(mcontext.getResources().getColor(R.color.line_green));
            txtDiffRate.setTextColor(mcontext.getResources().getColor(R.color.line_green));
            txtDiffMoney.setTextColor(mcontext.getResources().getColor(R.color.line_green));
            txtDiffRate.setText(NumberUtils.keepPrecisionR((model.getClose() - model.getPreClose()) / (model.getPreClose()) * 100, precision) + "%");
            txtDiffMoney.setText(NumberUtils.keepPrecisionR(model.getClose() - model.getPreClose(), precision));
        }
        txtNowPrice.setText(NumberUtils.keepPrecisionR(model.getClose(), precision));
        // Open, high and low are each coloured against preClose: green when preClose is larger,
        // red otherwise, so equal values go red. For example, preClose 10.00 and open 9.80 gives a
        // green open.
        if (model.getPreClose() > model.getOpen()) {
            txtOpenPrice.setTextColor(mcontext.getResources().getColor(R.color.color_25AF68));
        } else {
            txtOpenPrice.setTextColor(mcontext.getResources().getColor(R.color.color_ff4242));
        }
        if (model.getPreClose() > model.getMax()) {
            txtTodayMax.setTextColor(mcontext.getResources().getColor(R.color.color_25AF68));
        } else {
            txtTodayMax.setTextColor(mcontext.getResources().getColor(R.color.color_ff4242));
        }
        if (model.getPreClose() > model.getMin()) {
            txtTodayMin.setTextColor(mcontext.getResources().getColor(R.color.color_25AF68));
        } else {
            txtTodayMin.setTextColor(mcontext.getResources().getColor(R.color.color_ff4242));
        }
        txtOpenPrice.setText(NumberUtils.keepPrecisionR(model.getOpen(), precision));
        txtTodayMax.setText(NumberUtils.keepPrecisionR(model.getMax(), precision));
        txtTodayMin.setText(NumberUtils.keepPrecisionR(model.getMin(), precision));
        // Volume is shown in 手; below 10000 it is cut to an integer (5230 shows "5230手"),
        // otherwise it is scaled down by 10000 and shown with two decimals plus "万手".
        if (model.getVolumn() < 10000) {
            txt_tradeAmount.setText(Double.valueOf(model.getVolumn()).intValue() + "手");
        } else {
            txt_tradeAmount.setText(String.format("%1.2f", Double.valueOf(model.getVolumn() / 10000)) + "万手");
        }
        // The bar's millisecond timestamp is shown as a yyyy-MM-dd date.
        tvTime.setText(DataTimeUtil.commonTimeToTime(model.getDateMills(), "yyyy-MM-dd"));
    }

    /**
     * 滚动停止后根据位置隐藏回到顶部按钮
     */
    final void doOnBorderListener() {
        // Every branch hides the button. The only case that leaves it unchanged is an offset of 1
        // to 30 px while the content is not yet scrolled to its end; when contentView is null,
        // only the offset tests apply.
        if (contentView != null && contentView.getMeasuredHeight() <= scrollview.getScrollY() + scrollview.getHeight()) {
            ivTotop.setVisibility(View.GONE);
        } else if (scrollview.getScrollY() == 0) {
            ivTotop.setVisibility(View.GONE);
        } else if (scrollview.getScrollY() > 30) {
            ivTotop.setVisibility(View.GONE);
        }
    }

    /**
     * 加载指标
     * 1：成交柱
     * 2：MACD
     * 3：KDJ
     * 4：BOLL
     * 5：RSI
     *
     * @param indexType
     */
    private void loadIndexData(int indexType) {
        // The type is stored before the switch, so each case passes this.indexType. Case 1
        // computes nothing before switching the pane, cases 2 to 5 first build their series in
        // klineDataManage, and any other value is stored but changes nothing.
        this.indexType = indexType;
        switch (indexType) {
            case 1:
                //加载成交柱
                klineView.doBarChartSwitch(indexType);
                break;
            case 2:
                //加载MACD
                klineDataManage.initMACD();
                klineView.doBarChartSwitch(this.indexType);
                break;
            case 3:
                klineDataManage.initKDJ();
                klineView.doBarChartSwitch(this.indexType);
                break;
            case 4:
                klineDataManage.initBOLL();
                klineView.doBarChartSwitch(this.indexType);
                break;
            case 5:
                klineDataManage.initRSI();
                klineView.doBarChartSwitch(this.indexType);
                break;
        }
    }

    /**
     * The name and code go into the arguments Bundle, so each instance keeps its own stock, also
     * when recreated.
     */
    public static KlineOneStockFragment newInstance(String stockName, String stockcode) {
        Bundle args = new Bundle();
        // The keys "name" and "code" must match the ones initView reads back.
        args.putString("name", stockName);
        args.putString("code", stockcode);
        KlineOneStockFragment fragment = new KlineOneStockFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("NewApi")
    private void scrollviewListener() {
        // The scroll view has no end-of-fling callback here, so after the finger lifts this
        // listener polls getScrollY every 5 ms until two reads match, then treats scrolling as
        // stopped.
        scrollview.setOnTouchListener(new View.OnTouchListener(){

            // lastY holds the previous polled offset; touchEventId tags the poll messages so
            // handleMessage ignores any others.
            int lastY = 0;
            int touchEventId = -9983761;

            // The Handler is bound to the looper of the thread that builds the listener, so
            // polling and handleStop run there.
            Handler handler = new Handler(){

                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    View scrollView = (View) msg.obj;
                    if (msg.what == touchEventId) {
                        // For example, with lastY 0 and reads of 120, 180, 180: the first two
                        // differ and re-post, and the third matches and stops. lastY carries over
                        // from the previous gesture.
                        if (lastY == scrollView.getScrollY()) {
                            handleStop(scrollView);
                        } else {
                            handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scrollView), 5);
                            lastY = scrollView.getScrollY();
                        }
                    }
                }

            };

            // Records where scrolling stopped, then lets doOnBorderListener decide whether to hide
            // the to-top button.
            void handleStop(Object object) {
                SmartScrollView scrollView = ( SmartScrollView ) object;
                scrollY = scrollView.getScrollY();
                doOnBorderListener();
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int ac = event.getAction();
                if (ac == MotionEvent.ACTION_DOWN) {
                    touchDownX = event.getX();
                }
                if (ac == MotionEvent.ACTION_MOVE) {
                    // Once the finger drifts more than 300 px sideways from its down point, the
                    // scroll view asks its parents not to intercept, so the horizontal gesture
                    // stays inside.
                    if (Math.abs(event.getX() - touchDownX ) > 300) {
                        scrollview.requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Each finger lift starts a new polling chain with the touched view as the
                    // message object.
                    handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 5);
                }
                if(ac == MotionEvent.ACTION_UP){
                    // Interception is allowed again on lift, so the next gesture starts from the
                    // default.
                    scrollview.requestDisallowInterceptTouchEvent(false);
                }
                // Returning false leaves the event to the scroll view's own handling, so normal
                // scrolling still works.
                return false;
            }
        });
    }

    /**
     * Debounce window in ms for scrolltoTop; lastClickTime is static, so the window is shared by
     * every instance.
     */
    private static final long CLICK_INTERVAL_TIME = 300;
    private static long lastClickTime;

    //加载更多
    @Override
    public void edgeLoad(float position, boolean isDragLeft) {
        // Runs only for a drag to the left edge that passes the fast-double-click guard. It asks
        // for up to 1000 bars up to endTime; if that reply reaches successKlineMarks after the
        // first load, it is prepended to the current bars.
        if (!DeviceUtils.isFastDoubleClick() && isDragLeft) {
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
    public void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_one_stock_kline;
    }

    @Override
    public void initView() {
        // Argument values override the defaults; a missing key keeps the default through
        // getString's fallback.
        if (getArguments() != null) {
            name = getArguments().getString("name", name);
            code = getArguments().getString("code", code);
        }
        // mcontext is set here, before any request is made, so header binding later has a context
        // for colours.
        mcontext = mActivity;
        selectDateListener = this;
        itemTextValueListener = this;
        edgeListener = this;
        valueChartListener = this;
        klineDataList = new ArrayList<>();
        markersList = new ArrayList<>();
        // Registers this fragment with the activity through a static setter, so the activity can
        // call scrolltoTop.
        KlineOneStockActivity.setListenertoTop(this);

        Map<String, String> map = new HashMap<>();
        map.put("positionId", "18");
        // Sends a behavior report keyed by positionId before the chart is set up.
        BehaviorRequest.request(map);

        // Cached only once, so a later change of the scroll view's child is not picked up.
        if (contentView == null) {
            contentView = scrollview.getChildAt(0);
        }
        // The data manager must exist before any reply arrives, since successKlineMarks parses
        // into it straight away.
        klineDataManage = new KLineDataManage(mActivity);
        klineView.setEdgeListener(edgeListener);//加载更多
        klineView.setListener(itemTextValueListener, mActivity);//设置标线值监听
        klineView.setPositionListener(valueChartListener, mActivity);//设置位置监听
        klineView.selectDate(selectDateListener);//获取日期
        klineView.initChart(true);
        klineView.setXZoom(2);
        scrollviewListener();
        // WebUtils wires the page's callbacks into this listener: page finished, height resize,
        // and the calendar request.
        WebUtils.INSTANCE.initWebView(mActivity, webView, 1, new WebViewPageFinishedListener() {
            @Override
            public void pageFinished(boolean isFinish) {
                Handler handler = new Handler();
                handler.postDelayed(() -> hideLoading(), 500);
            }

            /**
             * 根据网页高度调整webView和scrollview的尺寸
             * @param height
             */
            @Override
            public void resize(float height) {
                // Posted to the WebView's queue so the layout changes run on the UI thread; the
                // null check covers a view already gone by then.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                            layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
                            // The page height is in CSS pixels and is multiplied by density to get
                            // screen pixels: 800 at density 3.0 gives 2400 px. The scroll view
                            // gets that plus ll_top's height, so the whole page fits without its
                            // own inner scrolling.
                            layoutParams.height = (int) (height * mContext.getResources().getDisplayMetrics().density);
                            webView.setLayoutParams(layoutParams);

                            ViewGroup.LayoutParams layoutParams1 = scrollview.getLayoutParams();
                            layoutParams1.width = mContext.getResources().getDisplayMetrics().widthPixels;
                            layoutParams1.height = (int) (height * mContext.getResources().getDisplayMetrics().density) + ll_top.getHeight();
                            scrollview.setLayoutParams(layoutParams1);
                        }
                    }
                });
                // This log runs before the posted resize, so it shows the scroll view's previous
                // height.
                LogUtil.e("webheight==" + height + "  scrollviewHeight==" + scrollview.getHeight());
            }

            @Override
            public void rili() {//日历跳转
                // The calendar opens on the last selected date (timeDate), and its pick comes back
                // through selectDate.
                SelectRiliDialog selectRiliDialog = new SelectRiliDialog(mActivity, timeDate, 0);
                selectRiliDialog.setCanceledOnTouchOutside(false);
                selectRiliDialog.setListener(selectDateListener);
                selectRiliDialog.show();
            }

            @Override
            public void openpdfController() {

            }

            @Override
            public void payColumn() {

            }

            @Override
            public void reportCallBack() {

            }

            @Override
            public void unlockArticle() {
            }

        });
        if (webView != null) {
            webView.setWebChromeClient(new WebChromeClient(){
                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    // WebChromeClient's default onJsAlert returns false, and returning false here
                    // lets the WebView show its standard alert dialog.
                    super.onJsAlert(view, url, message, result);
                    return false;
                }

            });

            webView.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Measuring with UNSPECIFIED in both axes lets the WebView take its full
                    // content size rather than a size bounded by the parent.
                    int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED );
                    int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED );
                    // 重新测量
                    webView.measure(w, h);
                    new Handler().postDelayed(new Runnable(){

                        @Override
                        public void run() {
                            // 1.5 s after load, the page script App.resize is called with
                            // document.body.clientHeight.
                            webView.loadUrl("javascript:App.resize(document.body.clientHeight)");
                        }
                    }, 1500);

                }

            });
        }

        // Every 100 ms the chart and its candle chart are redrawn on the main thread. This runs
        // from initView until onDestroy disposes it, whether or not the fragment is visible.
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
        image_lang.setOnClickListener(this);
        tvSelect.setOnClickListener(this);
        ivTotop.setOnClickListener(this);
        // Gives this fragment the onScrolledToTop and onScrolledToBottom callbacks from the smart
        // scroll view.
        scrollview.setScanScrollChangedListener(this);
        webView.setOnTouchListener(new View.OnTouchListener() {
            int lastX, lastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each event first claims the gesture for the WebView. On a move the gesture goes
                // back to the parent when the vertical distance from lastX/lastY is larger than
                // the horizontal one, so vertical swipes scroll the outer view.
                webView.getParent().requestDisallowInterceptTouchEvent(true);
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (Math.abs(x - lastX) < Math.abs(y - lastY)) {
                        webView.getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        webView.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                // Returning false lets the WebView still handle the event itself.
                return false;
            }

        });
    }

    @Override
    public void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("stockCode", code);
        // The details request and the K-line request below are sent one after the other, and
        // nothing here fixes the order in which their replies arrive.
        mPresenter.getStockDetails(map);

        // The first page asks for 500 bars with no maxDate; later pages from edgeLoad ask for 1000
        // before endTime.
        Map map1 = new HashMap<>();
        map1.put("prodCode", code);
        map1.put("prodName", name);
        map1.put("periodType", periodType);
        map1.put("pageIndex", "0");
        map1.put("pageSize", "500");
        map1.put("dataNum", "500");
        map1.put("fqType", "bfq");// 复权类型：bfq-不复权
        LogUtil.e("map===="+map1.toString());
        mPresenter.getKlineData(map1);

    }

    @Override
    public void succsessStockDetails(KlineOneDetailBean beans) {
        // Stored before any check, so restore replays exactly this reply.
        this.beans = beans;
        if (beans != null && !beans.equals("")) {
            try {
                // The sign of chgMoney picks the colour and the "+" prefix; zero goes green. For
                // example, chgMoney "0.35" with chg "1.2" shows "+1.20%" and "+0.35".
                if (Float.parseFloat(beans.getChgMoney().toString()) > 0) {
                    txtNowPrice.setTextColor(mcontext.getResources().getColor(R.color.line_red));
                    txtDiffRate.setTextColor(mcontext.getResources().getColor(R.color.line_red));
                    txtDiffMoney.setTextColor(mcontext.getResources().getColor(R.color.line_red));
                    txtDiffRate.setText("+" + String.format("%1.2f", Float.parseFloat(beans.getChg().toString())) + "%");
                    txtDiffMoney.setText("+" + String.format("%1.2f", Float.parseFloat(beans.getChgMoney().toString())));
                } else {
                    txtNowPrice.setTextColor(mcontext.getResources().getColor(R.color.line_green));
                    txtDiffRate.setTextColor(mcontext.getResources().getColor(R.color.line_green));
                    txtDiffMoney.setTextColor(mcontext.getResources().getColor(R.color.line_green));
                    txtDiffRate.setText(String.format("%1.2f", Float.parseFloat(beans.getChg().toString())) + "%");
                    txtDiffMoney.setText(String.format("%1.2f", Float.parseFloat(beans.getChgMoney().toString())));
                }
                txtNowPrice.setText(String.format("%1.2f", Float.parseFloat(beans.getNewPrice().toString())));
                // Open, high and low are recoloured only when yesterdayClose is positive;
                // otherwise they keep the colours from the last bind.
                if (beans.getYesterdayClose().compareTo(BigDecimal.ZERO) > 0) {
                    if (beans.getYesterdayClose().compareTo(beans.getBeginPrice()) > 0) {
                        txtOpenPrice.setTextColor(mcontext.getResources().getColor(R.color.color_25AF68));
                    } else {
                        txtOpenPrice.setTextColor(mcontext.getResources().getColor(R.color.color_ff4242));
                    }
                    if (beans.getYesterdayClose().compareTo(beans.getMaxPrice()) > 0) {
                        txtTodayMax.setTextColor(mcontext.getResources().getColor(R.color.color_25AF68));
                    } else {
                        txtTodayMax.setTextColor(mcontext.getResources().getColor(R.color.color_ff4242));
                    }
                    if (beans.getYesterdayClose().compareTo(beans.getMinPrice()) > 0) {
                        txtTodayMin.setTextColor(mcontext.getResources().getColor(R.color.color_25AF68));
                    } else {
                        txtTodayMin.setTextColor(mcontext.getResources().getColor(R.color.color_ff4242));
                    }
                }
                // These values always use two decimals, whatever the precision field holds.
                txtOpenPrice.setText(String.format("%1.2f", Float.parseFloat(beans.getBeginPrice().toString())));
                txtTodayMax.setText(String.format("%1.2f", Float.parseFloat(beans.getMaxPrice().toString())));
                txtTodayMin.setText(String.format("%1.2f", Float.parseFloat(beans.getMinPrice().toString())));
                Utils.setMoneyNoYuan1(txt_tradeAmount, beans.getVolumn().toString());
                // A ParseException from the date conversion is caught and logged; the texts set
                // before it stay on screen.
                tvTime.setText("更新时间：" + DateUtil.timeString1(beans.getCreateTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void successKlineData(List<KLineDataModel> klineData) {
        // Only reverses the list in place; the chart gets its bars through successKlineMarks.
        Collections.reverse(klineData);
    }

    @Override
    public void noKline() {

    }

    @Override
    public void successKlineMarks(List<KlineMarkersBean> markersList, List<KLineDataModel> klineData) {
        if (klineData != null && klineData.size() > 1) {
            // endTime is read before the reverse below, so it is the last element as the server
            // sent it; replies with fewer than two bars leave it unchanged.
            this.endTime = klineData.get(klineData.size() - 1).getTime();
        }
        // The reverse is done in place, so the element used for endTime is now at index 0.
        Collections.reverse(klineData);

        if (isFirst) {
            isFirst = false;
            this.klineDataList = klineData;
            // The null check is on the field, which initView sets to an empty list, while the size
            // check is on the parameter. So the field is replaced only by a non-empty marker list,
            // and the shared dot date is then the last marker's date.
            if (this.markersList != null && markersList.size() > 0) {
                this.markersList = markersList;
                StaticUtil.isShowDot = markersList.get((markersList.size() - 1)).getDateStr()
                ;
            }
            // The whole list is parsed into the data manager first, and only then handed to the
            // chart.
            klineDataManage.parseKlineData(klineDataList, this.markersList, code, periodType, true);
            klineView.setDataToChart(klineDataManage);
            // With more than one marker and a non-empty last date, that date is selected, which
            // loads its notice page.
            if (this.markersList != null && this.markersList.size() > 1) {
                if (!this.markersList.get((this.markersList.size() - 1)).getDateStr().equals("")) {
                    StaticUtil.isShowDot = this.markersList.get((this.markersList.size() - 1)).getDateStr()
                    ;
                    String dateStr = this.markersList.get((this.markersList.size() - 1)).getDateStr();//获取绑定的日期
                    boolean rise = this.markersList.get((this.markersList.size() - 1)).isRise();
                    selectDate(dateStr, rise);
                }
            }
        } else {
            // Later pages go in front of the current data and everything is parsed again. For
            // example, 500 current bars plus a 1000-bar reply give 1500 bars, with the new ones at
            // indexes 0 to 999.
            this.markersList.addAll(0, markersList);
            this.klineDataList.addAll(0, klineData);
            klineDataManage.parseKlineData(klineDataList, this.markersList, code, periodType, true);
            klineView.setDataToChart(klineDataManage);


        }


    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void netWorkFinish() {
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    @Override
    public void onChangeTextValue(KLineDataModel kLineModel) {
        // Called with the highlighted bar; binding it replaces the header values that came from
        // the details reply.
        if (kLineModel != null) {
            bindDate(kLineModel);
        }
    }

    @Override
    public void setPosition(float positionY, float value, int position, Canvas canvas) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_lang ://跳转横屏模式
                // The landscape screen gets the same "name" and "code" extras this fragment was
                // created with.
                Intent intent = new Intent(mActivity, HorizontalKlineOneStockActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("code", code);
                startActivity(intent);
                break;
            case R.id.iv_totop :
                // The instant scroll is followed by a posted fullScroll, so the view still ends at
                // the top after any pending layout pass.
                scrollview.scrollTo(0, 0);
                scrollview.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollview.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
                //重置
                ivTotop.setVisibility(View.GONE);
                break;
            case R.id.tv_showOrhide :
                //标记线
                if (!isSelected) {
                    isSelected = true;
                    ivSelect.setImageResource(R.mipmap.icon_kline_unselect);
                    if (klineView != null) {
                        klineView.setMarkerView(false);
                    }
                    if (klineDataList != null && markersList != null) {
                        klineView.initChart(true);
                        klineDataManage.parseKlineData1(klineDataList, markersList, code, periodType, true,true);
                        klineView.setDataToChart(klineDataManage);
                    }
                } else {
                    isSelected = false;
                    ivSelect.setImageResource(R.mipmap.icon_kline_select);
                    if (klineView != null) {
                        klineView.setMarkerView(false);
                    }
                    CandleStickChartRenderer.setIsShowMarker(false);
                    if (klineDataList != null && markersList != null) {
                        klineView.initChart(true);
                        klineDataManage.parseKlineData1(klineDataList, markersList, code, periodType, true,false);
                        klineView.setDataToChart(klineDataManage);
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared StaticUtil.isShowDot, stops the 100 ms redraw timer and resets the
        // data manager's K-line data.
        selectTime = "";
        StaticUtil.isShowDot = "";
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
        // Only the popup held in popupWindowList is handled here.
        if (popupWindowList != null && popupWindowList.isShowing()) {
            popupWindowList.dismiss();
            popupWindowList = null;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // StaticUtil.isShowDot is static and may have been changed while this screen was away, so
        // it is set back to this screen's last date; it is null until a date has been selected.
        StaticUtil.isShowDot = timeDate;
    }

    @Override
    public void restore() {
        // The details are bound again 1.5 s later on the UI thread, without blocking it.
        new Handler(Looper.getMainLooper()).postDelayed(() -> succsessStockDetails(beans), 1500);

    }

    public void scrollTop() {
        // Public entry that runs the same debounced scroll to top.
        scrolltoTop();
    }

    @Override
    public void scrolltoTop() {
        long time = SystemClock.uptimeMillis();
        // For example, with lastClickTime 1000, a call at 1200 (200 ms) is ignored, while one at
        // 1350 (350 ms) runs. Ignored calls do not move lastClickTime.
        if (time - lastClickTime < CLICK_INTERVAL_TIME) {
            Log.d("btn listener:", "btn is doubleClicked!");
            return;
        }
        lastClickTime = time;
        Log.d("btn listener:", "btn is clicked!");
        scrollview.post(new Runnable() {
            @Override
            public void run() {
                scrollview.fullScroll(ScrollView.FOCUS_UP);
            }
        });
        //重置
        ivTotop.setVisibility(View.GONE);
    }

    @Override
    public void onScrolledToTop() {

    }

    @Override
    public void onScrolledToBottom() {
        // Reaching the bottom calls the page's load() script, guarded against rapid repeats.
        if (webView != null) {
            if (!DeviceUtils.isFastDoubleClick()) {
                LogUtil.e("===滑动到底部啦");
                webView.loadUrl("javascript:load()");
            }
        }
    }

    @Override
    public void selectDate(final String date, final boolean rise) {
        // The date is stored before the null check, so onResume and the calendar still see it even
        // without a WebView.
        timeDate = date;
        if (webView != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (date.equals(StaticUtil.isShowDot)) {
                        sign=1;
                    } else {
                        sign=1;
                    }
                    // The rise flag becomes isRise 1 or 0 in the URL.
                    if (rise) {
                        riseFlag=1;
                    } else {
                        riseFlag=0;
                    }
                    if (webView != null) {
                        // The old page's child views are removed and the current load is cleared
                        // before the new URL is loaded.
                        webView.removeAllViews();
                        webView.loadUrl(null);
                    }
                    // The scroll view returns to the top, so the chart is in view while the new
                    // notice page loads below it.
                    scrollview.scrollTo(0, 0);
                    webView.loadUrl("https://cdn.example/app/Notice.html?stockCode=" + code + "&stockName=" + name + "&date=" + date + "&sign=" + sign + "&isRise=" + riseFlag);
                }
            });
        }
    }

    @Override
    public void selectPosition(float startX, float timeY) {

        // Each call inflates a fresh marker layout and wraps it in a new popup, with that same
        // inflated view as the anchor.
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.topdown_markerview, null, false);

        PopupWindowList popWindow = new PopupWindowList(mActivity, inflate);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Shows the popup after 100 ms, offset by startX and timeY; the popWindow
                // is not stored in the field, so onDestroyView does not dismiss it.
                PopupWindowCompat.showAsDropDown(popWindow, inflate, (int) startX, (int) timeY, Gravity.CENTER);
            }

        }, 100);

    }
}
