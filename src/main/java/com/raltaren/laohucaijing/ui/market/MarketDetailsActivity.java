/*
 * Shows the detail screen for one market index. It has a quote header, five K-line tabs held in a
 * ViewPagerEx, and a paged list that ranks stocks by hand turnover rate. initView maps the index
 * code to mKtype, builds the tabs, and sets up the ranking adapter and its item taps. loadData
 * uses the base class's page counter. It requests the quote only on page 0 and requests a page of
 * the ranking every time. The presenter answers through successMarketDetails,
 * successHandTurnoverRate or noHandTurnoverRate. Tapping the sort control flips the direction
 * between ASC and DESC and reloads from page 0.
 */
package com.raltaren.laohucaijing.ui.market;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.Utils;
import com.base.commonlibrary.widget.tablayout.SlidingTabLayout;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseListActivity;
import com.raltaren.laohucaijing.base.BaseModel;
import com.raltaren.laohucaijing.base.ViewPagerFragmentAdapter;
import com.raltaren.laohucaijing.ui.home.adapter.RankingListRecyclerAdapter;
import com.raltaren.laohucaijing.ui.kline.StockDetailsActivity;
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
 * ================================================================
 * 功能描述：行情数据列表 - 详情
 * ================================================================
 */
public class MarketDetailsActivity extends BaseListActivity<MarketDetailsPresenter>
        implements MarketDetailsContract.View {

    @BindView(R.id.tab_layout_kline)
    SlidingTabLayout tabLayoutKline;
    @BindView(R.id.viewPager_kline)
    ViewPagerEx viewPagerKline;
    @BindView(R.id.lin_HandTurnoverRate)
    LinearLayout linHandTurnoverRate;
    @BindView(R.id.image_ranking_rank_type)
    ImageView imageRankingRankType;
    @BindView(R.id.txt_diff_money)
    TextView txtDiffMoney;
    @BindView(R.id.txt_diff_rate)
    TextView txtDiffRate;
    @BindView(R.id.txt_nowPrice)
    TextView txtNowPrice;
    @BindView(R.id.txt_yestodayClosePrice)
    TextView txtYestodayClosePrice;
    @BindView(R.id.txt_openPrice)
    TextView txtOpenPrice;
    @BindView(R.id.txt_todayMax)
    TextView txtTodayMax;
    @BindView(R.id.txt_todayMin)
    TextView txtTodayMin;
    @BindView(R.id.txt_tradeAmount)
    TextView txtTradeAmount;
    @BindView(R.id.txt_tradeNum)
    TextView txtTradeNum;
    @BindView(R.id.txt_all_value)
    TextView txtAllValue;
    @BindView(R.id.txt_circulation_value)
    TextView txtCirculationValue;
    @BindView(R.id.txt_pe)
    TextView txtPe;

    /**
     * Set only for the three codes handled in initView. For any other code it stays null and is
     * sent as the mkType parameter that way.
     */
    private String mKtype;

    private List<Fragment> fragments;
    private ViewPagerFragmentAdapter mAdapter;

    private String titleName;

    private String code = "";

    private RankingListRecyclerAdapter recyclerAadpter;
    /**
     * Sent as the "sort" parameter. It starts as "ASC", and onViewClicked flips it.
     */
    private String HandTurnoverRateRankType = "ASC";//默认正序

    @Override
    public int getLayoutId() {
        return R.layout.activity_market_kline_details;
    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void initView() {
        super.initView();
        // getExtras() must not be null, so callers have to start this activity with the "name" and
        // "code" extras.
        titleName = getIntent().getExtras().getString("name");
        code = getIntent().getExtras().getString("code");
        if (TextUtils.equals(code, "000001.SS")) {//上证指数
            mKtype = "9";
        } else if (TextUtils.equals(code, "399001.SZ")) {//深证成指
            mKtype = "0";
        } else if (TextUtils.equals(code, "399006.SZ")) {//创业板
            mKtype = "18";
        }
        // Pull-to-refresh is off and only load-more is on, so the base class's paging drives the
        // later calls to loadData.
        smartrefreshlayout.setEnableRefresh(false);
        smartrefreshlayout.setEnableLoadMore(true);
        mTitle.setTitle(true, titleName);

        // The screen width is converted to dp and divided by 6. For example, if the width converts
        // to 360, each tab is 60 wide and the indicator is 20.
        int tabLayoutWidth = DeviceUtils.getScreenWidth(this);
        tabLayoutWidth = (int) (DeviceUtils.px2dip(this, tabLayoutWidth) / 6);
        tabLayoutKline.setTabWidth(tabLayoutWidth);
        tabLayoutKline.setIndicatorWidth((int) (tabLayoutWidth / 3f));
        fragments = new ArrayList<>();

        // The title array must list its entries in the same order as the five fragments added
        // below: one-day minute, five-day minute, day, week, month.
        String[] klineTypeArray = Utils.getStringArray(R.array.stockdetails_kline_page_array);
        fragments.add(MarketKlineMinuteChartOneDayFragment.newInstance(code,
                "SH", false));
        fragments.add(MarketKlineMinuteChartFiveDayFragment.newInstance(code,
                "SH", false));
        fragments.add(MarketKlineFragment.newInstance(code, "day", false));
        fragments.add(MarketKlineFragment.newInstance(code, "week", false));
        fragments.add(MarketKlineFragment.newInstance(code, "month", false));

        mAdapter = new ViewPagerFragmentAdapter(
                getSupportFragmentManager(), fragments, klineTypeArray);
        viewPagerKline.setAdapter(mAdapter);
        viewPagerKline.setCurrentItem(0);

        tabLayoutKline.setViewPager(viewPagerKline);
        viewPagerKline.isEnable(false);

        /********************* RecyclerView ***************************/
        recyclerAadpter = new RankingListRecyclerAdapter(R.layout.item_sse_rankinglist,
                5);
        recyclerview.setAdapter(recyclerAadpter);
        //点击RecyclerView Item监听
        recyclerAadpter.setOnItemClickListener((adapter, view, position) -> {
            //防止重复点击
            if (DeviceUtils.isFastDoubleClick()) {
                return;
            }
            // Each row is a List<String> and is cast without a check. It needs at least five
            // entries, because index 4 is read as the code, index 2 as the name and index 3 as the
            // type.
            List<String> item = (List<String>) adapter.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putString("code", item.get(4));
            bundle.putString("name", item.get(2));
            bundle.putString("type", item.get(3));
            startActivity(StockDetailsActivity.class, bundle);
        });
    }

    @Override
    public void loadData() {
        // The quote header is requested only for the first page, so loading more rows does not
        // fetch it again.
        if (page == 0) {
            Map<String, String> map = new HashMap<>();
            map.put("prodCode", code);
            mPresenter.getMarketDetails(map);
        }

        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(page));
        // Pages hold 10 rows. The page index comes from the base class's page field.
        params.put("pageSize", "10");
        params.put("mkType", mKtype);
        params.put("sort", HandTurnoverRateRankType);
        mPresenter.getHandTurnoverRate(params);
    }

    @Override
    public void successHandTurnoverRate(List<List<String>> list, String sorType) {
        linHandTurnoverRate.setVisibility(View.VISIBLE);
        // Page 0 replaces the list, and any later page appends to it.
        if (page == 0) {
            recyclerAadpter.setNewData(list);
        } else {
            recyclerAadpter.addData(list);
        }

        // The arrow follows the sort type returned with the data, not HandTurnoverRateRankType.
        if (TextUtils.equals(sorType, "ASC")) {
            imageRankingRankType.setImageResource(R.mipmap.ic_ups_arrow);
        } else {
            imageRankingRankType.setImageResource(R.mipmap.ic_downs_arrow);
        }
    }

    @Override
    public void noHandTurnoverRate(String msg) {
        // An empty result hides the ranking only on the first page. On later pages the rows
        // already shown stay visible.
        if (page == 0) {
            linHandTurnoverRate.setVisibility(View.GONE);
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

    @OnClick({R.id.lin_ranking_rank_type, R.id.back_layout})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        // After flipping the direction, page is reset to 0. Because of that, loadData requests the
        // quote header again as well as the first page of the ranking.
        if (viewId == R.id.lin_ranking_rank_type) {//换手排名升降序
            if (TextUtils.equals(HandTurnoverRateRankType, "ASC")) {
                HandTurnoverRateRankType = "DESC";
            } else {
                HandTurnoverRateRankType = "ASC";
            }
            page = 0;
            loadData();
        }
    }

    @Override
    public void successMarketDetails(MarketDetailsBean marketDetailsNewsBean) {
        // The colour depends on the sign of diff_money: "1.25" gives red, "-0.3" gives green and
        // "0" gives grey. The same colour is used for the price, the rate and the difference. A
        // null or non-numeric field makes parseFloat throw, which aborts the whole update.
        int color = getColor(Float.valueOf(Float.parseFloat(marketDetailsNewsBean.getDiff_money())), 0f);
        // "%1.2f" rounds to two decimals, so 3051.456 is shown as "3051.46".
        txtNowPrice.setText(String.format("%1.2f", Float.valueOf(Float.parseFloat(marketDetailsNewsBean.getNowPrice()))));//price
        txtNowPrice.setTextColor(getResources().getColor(color));

        txtDiffRate.setText(marketDetailsNewsBean.getDiff_rate() + "%");//rate
        txtDiffRate.setTextColor(getResources().getColor(color));

        txtDiffMoney.setText(marketDetailsNewsBean.getDiff_money());//diff_money
        txtDiffMoney.setTextColor(getResources().getColor(color));

        txtYestodayClosePrice.setText(String.format("%1.2f", Float.valueOf(Float.parseFloat(marketDetailsNewsBean.getYestodayClosePrice()))));//昨日收盘价
        // Open, high and low are each coloured against yesterday's close rather than against zero.
        setContentColor(txtOpenPrice, Float.parseFloat(marketDetailsNewsBean.getTodayOpenPrice()), Float.parseFloat(marketDetailsNewsBean.getYestodayClosePrice()));
        setContentColor(txtTodayMax, Float.parseFloat(marketDetailsNewsBean.getTodayMax()), Float.parseFloat(marketDetailsNewsBean.getYestodayClosePrice()));
        setContentColor(txtTodayMin, Float.parseFloat(marketDetailsNewsBean.getTodayMin()), Float.parseFloat(marketDetailsNewsBean.getYestodayClosePrice()));
        Utils.setMoneyNoYuan(txtTradeAmount, marketDetailsNewsBean.getTradeAmount());
        // Parses tradeNum as a long and divides it by 100 in integer arithmetic, dropping the
        // remainder. For example, "123456" becomes 1234.
        Utils.setStockNoGu(txtTradeNum, "" + Long.parseLong(marketDetailsNewsBean.getTradeNum()) / 100);
    }

    @Override
    public void successMarketDetailsList(List<MarketDetailsNewsBean> list) {

    }

    /**
     * Despite their names, both parameters are prices, such as today's open and yesterday's close.
     * Above the target shows red, below shows green, and anything else shows grey, including NaN,
     * since both comparisons are false for it. The text is always set with two decimals.
     */
    private void setContentColor(TextView txt, Float currentColor, Float targetColor) {
        if (currentColor > targetColor) {
            txt.setTextColor(getResources().getColor(R.color.line_red));
        } else if (currentColor < targetColor) {
            txt.setTextColor(getResources().getColor(R.color.line_green));
        } else {
            txt.setTextColor(getResources().getColor(R.color.color_5A5A5A));
        }
        txt.setText(String.format("%1.2f", currentColor));
    }

    /**
     * Returns a colour resource id, not a colour value. Callers convert it through
     * getResources().getColor.
     */
    private int getColor(Float currentColor, Float targetColor) {
        int color = 0;
        if (currentColor > targetColor) {
            color = R.color.line_red;
        } else if (currentColor < targetColor) {
            color = R.color.line_green;
        } else {
            color = R.color.color_5A5A5A;
        }
        return color;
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
    public void onErrorCode(BaseModel baseModel) {

    }

    @Override
    public void showError(String s) {

    }
}
