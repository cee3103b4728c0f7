/*
 * Shows a landscape quote screen for one security code, made of a header of price figures and a
 * pager of eight chart pages. initView reads the code and the starting page from the intent
 * extras, sizes the tabs and builds the pages in a fixed order. loadData then asks the presenter
 * for details using that code, so it relies on initView having run first. When the presenter
 * answers, successMarketDetails fills in the header and colours each value red, green or grey
 * against a reference price. The other contract callbacks do nothing on this screen.
 */
package com.raltaren.laohucaijing.ui.market;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.Utils;
import com.base.commonlibrary.widget.tablayout.SlidingTabLayout;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseActivity;
import com.raltaren.laohucaijing.base.BaseModel;
import com.raltaren.laohucaijing.base.ViewPagerFragmentAdapter;
import com.raltaren.laohucaijing.ui.market.bean.MarketDetailsBean;
import com.raltaren.laohucaijing.ui.market.bean.MarketDetailsNewsBean;
import com.raltaren.laohucaijing.ui.market.contract.MarketDetailsContract;
import com.raltaren.laohucaijing.ui.market.presenter.MarketDetailsPresenter;
import com.raltaren.laohucaijing.widget.ViewPagerEx;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * describe:证券横屏activity
 */
public class MarketDetailsHorizontalScreenActivity extends BaseActivity<MarketDetailsPresenter> implements MarketDetailsContract.View {

    @BindView(R.id.txt_productName)
    TextView txtProductName;
    @BindView(R.id.txt_productCode)
    TextView txtProductCode;
    @BindView(R.id.txt_nowPrice)
    TextView txtNowPrice;
    @BindView(R.id.txt_diff_money)
    TextView txtDiffMoney;
    @BindView(R.id.txt_diff_rate)
    TextView txtDiffRate;
    @BindView(R.id.txt_all_value)
    TextView txtAllValue;
    @BindView(R.id.txt_openPrice)
    TextView txtOpenPrice;
    @BindView(R.id.txt_yestodayClosePrice)
    TextView txtYestodayClosePrice;
    @BindView(R.id.txt_circulation_value)
    TextView txtCirculationValue;
    @BindView(R.id.txt_todayMax)
    TextView txtTodayMax;
    @BindView(R.id.txt_todayMin)
    TextView txtTodayMin;
    @BindView(R.id.txt_pe)
    TextView txtPe;
    @BindView(R.id.txt_tradeNum)
    TextView txtTradeNum;
    @BindView(R.id.txt_tradeAmount)
    TextView txtTradeAmount;
    @BindView(R.id.tab_layout_kline)
    SlidingTabLayout tabLayoutKline;
    @BindView(R.id.view_pager_kline)
    ViewPagerEx viewPagerKline;

    /**
     * The list order must match the tab titles in the string array and the position numbers that
     * callers pass in.
     */
    private List<Fragment> fragments;
    private ViewPagerFragmentAdapter mAdapter;
    /**
     * Index of the page to open, taken from the "position" extra; 0 to 7 covers the eight pages.
     */
    private int selectedPosition;
    /**
     * Stays empty until initView reads it from the extras; both the pages and the details request
     * are keyed by it.
     */
    private String code = "";

    /**
     * Returns a colour resource id, not a resolved colour. A value above the reference gives
     * line_red, below gives line_green, and equal gives grey; for example 10.5 against 10.0 gives
     * line_red.
     */
    private int getColor(Float itemValue, Float yestodayClosePrice) {
        if (itemValue > yestodayClosePrice) {
            return R.color.line_red;
        } else if (itemValue < yestodayClosePrice) {
            return R.color.line_green;
        } else {
            return R.color.color_5A5A5A;
        }
    }

    /**
     * set the color of text and format the content
     *
     * @param textView
     * @param itemValue
     * @param yestodayClosePrice
     */
    private void setContentColor(TextView textView, Float itemValue, Float yestodayClosePrice) {
        // Uses the same three-way comparison as getColor but resolves the colour itself, then
        // shows the value with two decimals; for example 10.456 shows as "10.46".
        if (itemValue > yestodayClosePrice) {
            textView.setTextColor(getResources().getColor(R.color.line_red));
        } else if (itemValue < yestodayClosePrice) {
            textView.setTextColor(getResources().getColor(R.color.line_green));
        } else {
            textView.setTextColor(getResources().getColor(R.color.color_5A5A5A));
        }
        textView.setText(String.format("%1.2f", itemValue));
    }

    @Override
    public void initPresenter() {
        // Hands this view to the presenter so that its results come back through the callbacks
        // below.
        mPresenter.init(this);
    }

    @Override
    public void initView() {
        // Both extras must be present. The code keys every page and the details request, and the
        // position selects the first page shown.
        code = getIntent().getExtras().getString("code");
        selectedPosition = getIntent().getExtras().getInt("position");
        Utils.setCode(txtProductCode, code);
        /**
         * k线
         */
        int width = DeviceUtils.getScreenWidth(MarketDetailsHorizontalScreenActivity.this);
        // The tab width is the screen width after DeviceUtils.px2dip, divided by eight for the
        // eight tabs and truncated. For example, 720 gives tabs 90 wide and an indicator 30 wide.
        float dp = DeviceUtils.px2dip(MarketDetailsHorizontalScreenActivity.this, width);
        float tabWidth = (int) (dp / 8.0F);
        tabLayoutKline.setTabWidth(tabWidth);
        tabLayoutKline.setIndicatorWidth((int) (tabWidth / 3));
        fragments = new ArrayList<>();
        // The titles come from a resource array, one per page, in the order the pages are added
        // below.
        String[] stockdetailsKlinePageArray = Utils.getStringArray(R.array.stockdetails_kline_page_array);
        // Page order gives index 0 the one-day minute chart, 1 the five-day chart, and 2 to 7 the
        // K-line periods 5, 30, 60, day, week and month. The true flag makes each chart page hide
        // its own landscape button.
        fragments.add(MarketKlineMinuteChartOneDayFragment.newInstance(code, "SH", true));
        fragments.add(MarketKlineMinuteChartFiveDayFragment.newInstance(code, "SH", true));
        fragments.add(MarketKlineFragment.newInstance(code, "5", true));
        fragments.add(MarketKlineFragment.newInstance(code, "30", true));
        fragments.add(MarketKlineFragment.newInstance(code, "60", true));
        fragments.add(MarketKlineFragment.newInstance(code, "day", true));
        fragments.add(MarketKlineFragment.newInstance(code, "week", true));
        fragments.add(MarketKlineFragment.newInstance(code, "month", true));
        mAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments, stockdetailsKlinePageArray);
        viewPagerKline.setAdapter(mAdapter);
        // Opens on the page the caller asked for, before the tab strip is attached to the pager.
        viewPagerKline.setCurrentItem(selectedPosition);
        tabLayoutKline.setViewPager(viewPagerKline);
        viewPagerKline.isEnable(false);
    }

    @Override
    public void loadData() {
        Map<String, String> map = new HashMap<>();
        // The request is keyed by "prodCode", the same key the chart pages use.
        map.put("prodCode", code);
        mPresenter.getMarketDetails(map);
    }

    @OnClick(R.id.imageView_close)
    public void onClickView(View view) {
        int id = view.getId();
        // The close image is the only bound click target, and it ends this activity.
        if (id == R.id.imageView_close) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_marketdetails_horizontalscreen;
    }

    /**
     * This screen shows nothing on error codes, loading, errors or network completion; these
     * callbacks are empty.
     */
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

    @Override
    public void onPauseMobclickAgent() {
        // Reports the pause and resume to Umeng analytics so it can track the session.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResumeMobclickAgent() {
        MobclickAgent.onResume(this);
    }

    /**
     * Every numeric field must parse, or the parse throws NumberFormatException. Open, high and
     * low are each coloured against yesterday's close. The trade count is divided by 100 using
     * whole-number division before display, so 12345 shows as 123.
     */
    @Override
    public void successMarketDetails(MarketDetailsBean stringBaseModel) {
        txtProductName.setText(stringBaseModel.getName());
        Float diffMoney = Float.parseFloat(stringBaseModel.getDiff_money());
        // A baseline of zero means the sign of diff_money alone picks the colour; for example
        // "-0.35" turns the price, rate and change green.
        Float valueColor = 0f;
        // This one colour is shared by the current price, the change rate and the change amount.
        int itemValueColor = getColor(diffMoney, valueColor);
        // 当前价
        txtNowPrice.setText(String.format("%1.2f", Float.parseFloat(stringBaseModel.getNowPrice())));
        txtNowPrice.setTextColor(getResources().getColor(itemValueColor));
        //涨跌幅
        txtDiffRate.setText(stringBaseModel.getDiff_rate() + "%");
        txtDiffRate.setTextColor(getResources().getColor(itemValueColor));
        // 涨跌额
        txtDiffMoney.setText(stringBaseModel.getDiff_money());
        txtDiffMoney.setTextColor(getResources().getColor(itemValueColor));
        // 昨收
        txtYestodayClosePrice.setText(String.format("%1.2f", Float.parseFloat(stringBaseModel.getYestodayClosePrice())));
        // 今开
        setContentColor(txtOpenPrice, Float.parseFloat(stringBaseModel.getTodayOpenPrice()), Float.parseFloat(stringBaseModel.getYestodayClosePrice()));
        // 最高
        setContentColor(txtTodayMax, Float.parseFloat(stringBaseModel.getTodayMax()), Float.parseFloat(stringBaseModel.getYestodayClosePrice()));
        // 最低
        setContentColor(txtTodayMin, Float.parseFloat(stringBaseModel.getTodayMin()), Float.parseFloat(stringBaseModel.getYestodayClosePrice()));
        // 成交额
        Utils.setMoneyNoYuan(txtTradeAmount, stringBaseModel.getTradeAmount());
        // 成交量
        Utils.setStockNoGu(txtTradeNum, (Long.parseLong(stringBaseModel.getTradeNum()) / 100) + "");
    }

    /**
     * 获取股票新闻
     *
     * @param stringBaseModel
     */
    @Override
    public void successMarketDetailsList(List<MarketDetailsNewsBean> stringBaseModel) {

    }

    /**
     * Turnover data is not shown in landscape, so both turnover callbacks do nothing.
     */
    @Override
    public void successHandTurnoverRate(List<List<String>> values, String content) {

    }

    @Override
    public void noHandTurnoverRate(String content) {

    }
}
