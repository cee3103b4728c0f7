/*
 * Tests the 沪深 market screens against TestBackend loaded with SEED: the main tab's hot stocks,
 * northbound list and K-line carousel; the index screen's quote, minute pages and daily K-line;
 * stock search and its history; a stock's K-line, its marker notice and horizontal view; loading
 * older bars by dragging; company and person pages; and the paid service grid. Each test either
 * opens MainActivity and switches tabs, or opens a screen through AppRun.open with the extras the
 * app passes. It then settles the looper so backend replies land, and lays out lists at 1080 px
 * wide so their children exist. Finally it reads texts, chart entries or the Intent that a click
 * starts.
 */
package com.raltaren.laohucaijing.market;

import static com.raltaren.laohucaijing.AppRun.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.stockChart.view.ChartGroupView;
import com.raltaren.laohucaijing.AppRun;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.TestBackend;
import com.raltaren.laohucaijing.ui.main.MainActivity;
import com.raltaren.laohucaijing.ui.market.MarketDetailsHorizontalScreenActivity;
import com.raltaren.laohucaijing.ui.membervip.HorizontalKlineOneStockActivity;
import com.raltaren.laohucaijing.ui.membervip.KlineOneStockActivity;
import com.raltaren.laohucaijing.ui.membervip.KlineSearchResultActivity;
import com.raltaren.laohucaijing.ui.membervip.MemBerColumnDetailsActivity;
import com.raltaren.laohucaijing.ui.membervip.companystock.CompanyStockActivity;
import com.raltaren.laohucaijing.ui.membervip.companystock.StockPersonalActivity;

import java.time.LocalDate;
import java.time.ZoneOffset;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The 沪深 screens as a user runs them against the backend stand-in: the tab, the index chart, the
 * stock search, a stock's K-line, a company and a person.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketScreensTest {
    /**
     * A quote template filled twice with String.format: %1$s is the stock name and %2$s its code.
     * newPrice 11 against yesterdayClose 10 is what the K-line screen shows as 11.00.
     */
    private static final String QUOTE = "\"quotation\":{\"stockMarket\":{\"name\":\"%1$s\",\"code\":\"%2$s\",\"nowPrice\":\"11\"}},"
            + "\"detail\":{\"stockCode\":\"%2$s\",\"stockName\":\"%1$s\",\"newPrice\":11,\"beginPrice\":10,\"maxPrice\":12,\"minPrice\":9,"
            + "\"yesterdayClose\":10,\"chg\":10,\"chgMoney\":1,\"volumn\":5,\"createTime\":\"2026-12-11 15:00:00\"}";
    /**
     * SEED holds two stocks, one index, and bars for three product codes: two bars for 600519.SS,
     * one for the index, and 510 generated ones for 000858.SZ. It also holds markers on both of
     * 600519's bar days, index minutes spread over two days, two northbound entries of types "0"
     * and "1", two companies that share one manager, one paid module whose infoId is 51, and one
     * person.
     */
    static final String SEED = "{\"stocks\":["
            + "{\"stockCode\":\"600519\",\"prodCode\":\"600519.SS\",\"stockName\":\"贵州茅台\",\"pinyin\":\"gzmt\",\"price\":\"11\",\"zdf\":1,\"searchNum\":9,"
            + String.format(QUOTE, "贵州茅台", "600519") + "},"
            + "{\"stockCode\":\"000858\",\"prodCode\":\"000858.SZ\",\"stockName\":\"五粮液\",\"pinyin\":\"wly\",\"price\":\"130\",\"zdf\":2,\"searchNum\":3,"
            + String.format(QUOTE, "五粮液", "000858") + "}],"
            + "\"indexes\":[{\"prodCode\":\"000001.SS\",\"stockCode\":\"000001\",\"stockName\":\"上证指数\",\"quotation\":{\"name\":\"上证指数\","
            + "\"nowPrice\":\"3410\",\"diff_money\":\"10\",\"diff_rate\":\"0.29\",\"yestodayClosePrice\":\"3400\",\"todayOpenPrice\":\"3401\","
            + "\"todayMax\":\"3420\",\"todayMin\":\"3390\",\"tradeAmount\":\"452100000000\",\"tradeNum\":\"32000000000\"}}],"
            + "\"klines\":[{\"prodCode\":\"600519.SS\",\"list\":[{\"time\":\"2026-12-10\",\"dateMills\":1796860800000,\"open\":10,\"close\":11,\"max\":12,\"min\":9,\"preClose\":10.5,\"volumn\":5},"
            + "{\"time\":\"2026-12-11\",\"dateMills\":1796947200000,\"open\":11,\"close\":10,\"max\":11,\"min\":9,\"preClose\":11,\"volumn\":6}]},"
            + "{\"prodCode\":\"000001.SS\",\"list\":[{\"time\":\"2026-12-11\",\"dateMills\":1796947200000,\"open\":3400,\"close\":3410,\"max\":3420,\"min\":3390,\"preClose\":3400,\"volumn\":7}]},"
            + "{\"prodCode\":\"000858.SZ\",\"list\":" + days(510) + "}],"
            + "\"markers\":[{\"prodCode\":\"600519.SS\",\"stockCode\":\"600519\",\"dateStr\":\"2026-12-10\",\"num\":1},"
            + "{\"prodCode\":\"600519.SS\",\"stockCode\":\"600519\",\"dateStr\":\"2026-12-11\",\"num\":2}],"
            + "\"minutes\":[{\"prodCode\":\"000001.SS\",\"list\":[{\"dateTime\":\"2026-12-10 09:30:00\",\"time\":\"202612100930\",\"price\":3390,\"avgPrice\":3390,\"volume\":1},"
            + "{\"dateTime\":\"2026-12-11 09:30:00\",\"time\":\"202612110930\",\"price\":3400,\"avgPrice\":3400,\"volume\":1},"
            + "{\"dateTime\":\"2026-12-11 09:31:00\",\"time\":\"202612110931\",\"price\":3410,\"avgPrice\":3405,\"volume\":2}]}],"
            + "\"norths\":[{\"type\":\"0\",\"days\":\"1\",\"stockCode\":\"000858\",\"stockName\":\"五粮液\",\"price\":130,\"zdf\":2,\"jme\":\"1亿\"},"
            + "{\"type\":\"1\",\"days\":\"1\",\"stockCode\":\"600519\",\"stockName\":\"贵州茅台\",\"price\":11,\"zdf\":1,\"jme\":\"2亿\"}],"
            + "\"companies\":[{\"id\":\"c1\",\"companyName\":\"贵州茅台酒股份有限公司\",\"gpdm\":\"600519\",\"gsjc\":\"贵州茅台\",\"stockCode\":\"600519\",\"stockName\":\"贵州茅台\","
            + "\"legalPersonName\":\"张明远\",\"city\":\"遵义市\",\"estiblishTime\":\"1999-11-20 00:00:00\",\"updateTimes\":\"2026-12-01 00:00:00\","
            + "\"approvedTime\":\"2026-06-01 00:00:00\",\"industry\":\"酒\",\"businessScope\":\"生产销售\",\"companyProfile\":\"白酒企业\","
            + "\"managers\":[{\"name\":\"张明远\",\"position\":\"董事长\"},{\"name\":\"李慧\",\"position\":\"独立董事\"}],"
            + "\"shareholders\":[{\"name\":\"国资\",\"proportion\":\"54%\",\"type\":2}]},"
            + "{\"id\":\"c2\",\"companyName\":\"茅台集团财务有限公司\",\"gsjc\":\"茅台财务\",\"legalPersonName\":\"王强\",\"estiblishTime\":\"2013-01-01 00:00:00\",\"updateTimes\":\"2026-12-01 00:00:00\",\"approvedTime\":\"2026-06-01 00:00:00\","
            + "\"managers\":[{\"name\":\"王强\"},{\"name\":\"张明远\"},{\"name\":\"赵六\"}]}],"
            + "\"vipModules\":[{\"id\":1,\"infoId\":51,\"type\":1,\"title\":\"龙头内参\"}],"
            + "\"people\":[{\"id\":\"p1\",\"name\":\"张明远\",\"companyName\":\"贵州茅台酒股份有限公司\",\"introduction\":\"现任董事长\"}]}";

    /** That many daily bars, one a day from 2025-01-01, each closing 0.1 above its open. */
    static String days(int n) {
        // Builds n consecutive daily bars starting from a fixed first day. dateMills is that day's
        // midnight at UTC+8, and each bar opens at 100 and closes at 100.1. The drag test expects
        // the first load to show 500 of the 510 bars, with the rest arriving on demand.
        StringBuilder out = new StringBuilder("[");
        LocalDate day = LocalDate.of(2025, 1, 1);
        // The day advances in the loop's update clause together with i, so bar i is exactly i days
        // after the first.
        for (int i = 0; i < n; i++, day = day.plusDays(1)) {
            out.append(i > 0 ? "," : "").append("{\"time\":\"").append(day).append("\",\"dateMills\":")
                    .append(day.atStartOfDay(ZoneOffset.ofHours(8)).toInstant().toEpochMilli())
                    .append(",\"open\":100,\"close\":100.1,\"max\":101,\"min\":99,\"preClose\":100,\"volumn\":1}");
        }
        return out.append(']').toString();
    }

    /**
     * Every test starts TestBackend with the same SEED. No test here replaces it.
     */
    @Before
    public void start() throws Exception {
        TestBackend.start(SEED);
    }

    /** The texts of the given view id in each item of the list. */
    static String items(ViewGroup list, int id) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            out.append(out.length() > 0 ? "," : "").append(t.getText());
        }
        return out.toString();
    }

    static void layout(View view) {
        // The width is exactly 1080 and the height at most 4000. The layout then uses the measured
        // height, so a list that fits keeps its real height and creates a child for each item.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    @Test
    public void theHuShengTabShowsHotStocksAndTheNorthListAndOpensAStock() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup bar = main.findViewById(R.id.bottomBar);
        // The fourth bottom-bar item switches to the market tab. The 2.5 s settle lets the tab's
        // several requests answer.
        click(bar.getChildAt(3));
        AppRun.settle(2500);
        GridView grid = main.findViewById(R.id.gridview);
        layout(grid);
        assertEquals("今日热股", AppRun.text(main, R.id.tv_todayTitle));
        // The hot grid lists 000858 before 600519, and a click on position 1 below therefore
        // starts 600519's K-line.
        assertEquals("五粮液,贵州茅台", items(grid, R.id.tv_name));
        RecyclerView north = main.findViewById(R.id.rv_list);
        layout(north);
        // Of the two northbound entries, the list shows only one, 000858, the entry whose type is
        // "0".
        assertEquals("五粮液", items(north, R.id.tv_name));
        assertEquals("贵州茅台", AppRun.text(main, R.id.tv_name));
        ViewPager carousel = main.findViewById(R.id.viewPager_kline);
        // Reaches the first carousel page's chart through its FragmentPagerAdapter fragment. It
        // shows 600519's two bars.
        ChartGroupView chart = ((FragmentPagerAdapter) carousel.getAdapter()).getItem(0).getView().findViewById(R.id.kline_View);
        assertEquals(2, points(chart));
        // the oldest bar (12-10, closing at 11) comes first
        assertEquals(11f, ((CandleEntry) chart.candleChart.getData().getDataSets().get(0).getEntryForIndex(0)).getClose(), 0f);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(KlineOneStockActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("600519", next.getStringExtra("code"));
    }

    /** The number of points of the chart's first data set (candles, or the price line of a minute chart). */
    static int points(ChartGroupView view) {
        ChartData<?> data = view.candleChart.getData();
        return data == null ? 0 : data.getDataSets().get(0).getEntryCount();
    }

    @Test
    public void theIndexScreenShowsItsQuoteItsMinutesAndItsKline() throws Exception {
        // The index screen takes the product code and a starting position from its extras bundle.
        Bundle bundle = new Bundle();
        bundle.putString("code", "000001.SS");
        bundle.putInt("position", 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketDetailsHorizontalScreenActivity.class).putExtras(bundle);
        Activity index = AppRun.open(intent);
        AppRun.settle(2000);
        assertEquals("上证指数", AppRun.text(index, R.id.txt_productName));
        assertEquals("3410.00", AppRun.text(index, R.id.txt_nowPrice));
        assertEquals("0.29%", AppRun.text(index, R.id.txt_diff_rate));
        // The one-day view shows only the later day's two minutes out of the three in the seed.
        assertEquals(2, points(index.findViewById(R.id.onDayView)));
        ViewPager pager = index.findViewById(R.id.view_pager_kline);
        // Each pager page loads its data when selected, so every page change is followed by a
        // settle.
        pager.setCurrentItem(1);
        AppRun.settle(2000);
        // five days side by side, 241 minute slots a day: 12-10's minute, then 12-11's two
        ChartData<?> five = ((ChartGroupView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.fiveDayView)).candleChart.getData();
        StringBuilder xs = new StringBuilder();
        for (int i = 0; i < five.getDataSets().get(0).getEntryCount(); i++) xs.append(five.getDataSets().get(0).getEntryForIndex(i).getX()).append(' ');
        assertEquals("0.0 241.0 242.0 ", xs.toString());
        pager.setCurrentItem(5);
        AppRun.settle(2000);
        View day = ((FragmentPagerAdapter) pager.getAdapter()).getItem(5).getView();
        // Page 5 holds the daily K-line, which has the index's single bar.
        assertEquals(1, points(day.findViewById(R.id.kline_View)));
    }

    @Test
    public void aStockFoundByItsNameOpensItsKline() throws Exception {
        Activity search = Robolectric.buildActivity(KlineSearchResultActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.edit_search)).setText("茅台");
        AppRun.settle(2500);
        RecyclerView list = search.findViewById(R.id.rv_list);
        layout(list);
        assertEquals("贵州茅台", items(list, R.id.txt_stock_name));
        click(list.getChildAt(0));
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals("600519", next.getStringExtra("code"));
    }

    /** Opens the screen with the name and code extras the app gives it and lets its data arrive. */
    static Activity open(Class<? extends Activity> screen, String name, String code) throws Exception {
        // The extras are named name and code, matching what the K-line and company screens read.
        Activity opened = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("name", name).putExtra("code", code));
        AppRun.settle(2500);
        return opened;
    }

    /** Clicks the view of that id, checks the screen it starts is of that class, opens it and lets its data arrive. */
    static Activity clickThrough(Activity from, int id, Class<? extends Activity> to) throws Exception {
        // Fails on the class check if the click started no screen or a different one, before the
        // new screen is opened and given 2.5 s for its data.
        click(from.findViewById(id));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), next.getComponent().getClassName());
        Activity opened = AppRun.open(next);
        AppRun.settle(2500);
        return opened;
    }

    @Test
    public void aStockKlineShowsItsCandlesItsQuoteAndTheNoticeOfItsLastMarker() throws Exception {
        Activity kline = open(KlineOneStockActivity.class, "贵州茅台", "600519");
        assertEquals("贵州茅台", AppRun.text(kline, R.id.tv_name));
        assertEquals("11.00", AppRun.text(kline, R.id.txt_nowPrice));
        assertEquals(2, points(kline.findViewById(R.id.kline_View)));
        String notice = shadowOf((WebView) kline.findViewById(R.id.webview)).getLastLoadedUrl();
        // The notice is loaded for the stock's latest marker day. Of the two markers, the later
        // one's date must appear in the URL.
        assertTrue(notice, notice.contains("stockCode=600519") && notice.contains("date=2026-12-11"));
        // a bar picked on the chart shows its change from the close before it
        ((ChartGroupView) kline.findViewById(R.id.kline_View)).candleChart.highlightValue(new Highlight(0, 0), true);
        assertEquals("+0.50", AppRun.text(kline, R.id.txt_diff_money));
        assertEquals("+4.76%", AppRun.text(kline, R.id.txt_diff_rate));
        Activity horizontal = clickThrough(kline, R.id.image_lang, HorizontalKlineOneStockActivity.class);
        assertEquals(2, points(horizontal.findViewById(R.id.kline_View)));
    }

    @Test
    public void aCompanyAndItsLegalPersonOpenWithTheirDetails() throws Exception {
        Activity company = open(CompanyStockActivity.class, "贵州茅台酒股份有限公司", "600519");
        assertEquals("贵州茅台酒股份有限公司", AppRun.text(company, R.id.tvName));
        // The first company lists two managers, hence 高管(2).
        assertEquals("高管(2)", AppRun.text(company, R.id.tvGaoNum));
        Activity person = clickThrough(company, R.id.tv_largeName, StockPersonalActivity.class);
        assertEquals("张明远", AppRun.text(person, R.id.tvName));
        // two companies where he serves; three other managers of them
        PagerAdapter tabs = ((ViewPager) person.findViewById(R.id.viewpager)).getAdapter();
        // The legal person manages both seeded companies, so there are two related companies. The
        // other managers across them, one from the first and two from the second, give three
        // partners.
        assertEquals("关联企业 2", tabs.getPageTitle(0).toString());
        assertEquals("合作伙伴 3", tabs.getPageTitle(1).toString());
        // a company without a stock code, opened as the page bridges open one, is found by its name
        Activity other = open(CompanyStockActivity.class, "茅台集团财务有限公司", "");
        assertEquals("茅台集团财务有限公司", AppRun.text(other, R.id.tvName));
        // the first company's page still hands on its own name
        click(company.findViewById(R.id.tv_largeName));
        assertEquals("贵州茅台酒股份有限公司", shadowOf(company).getNextStartedActivity().getStringExtra("companyname"));
    }

    @Test
    public void aSearchWithoutMatchSaysSoAndAPickedStockJoinsTheHistory() throws Exception {
        Activity search = Robolectric.buildActivity(KlineSearchResultActivity.class).setup().get();
        EditText box = search.findViewById(R.id.edit_search);
        box.setText("腾讯");
        AppRun.settle(1500);
        // No stock matches 腾讯, so the no-data text shows and the list is hidden.
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_nodata).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.rv_list).getVisibility());
        // wly is the pinyin field of 000858, so a pinyin search finds that stock too.
        box.setText("wly");
        AppRun.settle(1500);
        RecyclerView list = search.findViewById(R.id.rv_list);
        layout(list);
        click(list.getChildAt(0));
        Activity again = Robolectric.buildActivity(KlineSearchResultActivity.class).setup().get();
        // A fresh search screen shows the picked stock in its history, so the history outlives the
        // activity that recorded it.
        assertEquals("五粮液", items(again.findViewById(R.id.history_fl), R.id.tv_history_name));
    }

    @Test
    public void draggingTheKlineToItsOldestBarLoadsTheBarsBefore() throws Exception {
        Activity kline = open(KlineOneStockActivity.class, "五粮液", "000858");
        ChartGroupView chart = kline.findViewById(R.id.kline_View);
        assertEquals(500, points(chart));
        // Clears click debouncing and idles the looper for a second, so the drag's down event is
        // not dropped as a click too soon after opening.
        AppRun.allowClick();
        View candles = chart.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        float y = candles.getHeight() / 2f;
        candles.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Ten moves of 200 px, 20 ms apart, at the chart's mid height drag the candles 2000 px to
        // the right in 240 ms. That scrolls to the oldest loaded bar and asks for the bars before
        // it.
        for (int i = 1; i <= 10; i++) {
            candles.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 10 + i * 200, y, 0));
        }
        candles.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, 2010, y, 0));
        AppRun.settle(2500);
        // After loading, the chart holds all 510 generated bars.
        assertEquals(510, points(chart));
    }

    @Test
    public void thePaidServiceGridOpensItsColumn() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(3));
        AppRun.settle(2000);
        RecyclerView grid = main.findViewById(R.id.recyclerView_head_top);
        layout(grid);
        // The grid lists the paid module's title from vipModules.
        assertEquals("龙头内参", items(grid, R.id.theme_title));
        click(grid.getChildAt(0));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MemBerColumnDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The module's infoId 51 is passed on as the String extra themeid.
        assertEquals("51", next.getStringExtra("themeid"));
    }

    @Test
    public void aCompanyLinkWithOnlyAStockCodeOpensThatCompany() throws Exception {
        // Opens the company without a stock code first. The link below must then show the company
        // named by its stock code rather than anything left from this earlier page.
        open(CompanyStockActivity.class, "茅台集团财务有限公司", "");
        Intent link = new Intent(RuntimeEnvironment.getApplication(), CompanyStockActivity.class)
                .setData(Uri.parse("app://company?stockCode=600519"));
        Activity company = AppRun.open(link);
        AppRun.settle(2500);
        assertEquals("贵州茅台酒股份有限公司", AppRun.text(company, R.id.tvName));
    }
}
