/*
 * Drives two market presenters directly, without any screen. Each presenter is initialised with a
 * view that Calls builds from the contract interface and asked for data against the seed set up in
 * start(). The result is then read back through calls.last by the name of the view method the
 * presenter invoked. The seed holds one stock with two daily bars and a marker on the later day,
 * and one index with one minute point on each of two days.
 */
package com.raltaren.laohucaijing.market;

import static org.junit.Assert.assertEquals;

import com.github.mikephil.charting.data.MinuteChartBean;
import com.github.mikephil.charting.stockChart.model.KLineDataModel;
import com.raltaren.laohucaijing.AppRun;
import com.raltaren.laohucaijing.TestBackend;
import com.raltaren.laohucaijing.search.Calls;
import com.raltaren.laohucaijing.ui.market.contract.MarketMinuteChartContact;
import com.raltaren.laohucaijing.ui.market.presenter.MarketMinuteChartPresenter;
import com.raltaren.laohucaijing.ui.membervip.bean.KlineMarkersBean;
import com.raltaren.laohucaijing.ui.membervip.contract.StockMarketKlineContract;
import com.raltaren.laohucaijing.ui.membervip.presenter.StockMarketKlinePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A stock's K-line comes with the markers of its dates (newest bar first); an index's minute chart is
 * that of its last trading day.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketPresenterTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own Calls and recorded
     * calls never mix.
     */
    private final Calls calls = new Calls();

    @Before
    public void start() throws Exception {
        TestBackend.start("{\"stocks\":[{\"stockCode\":\"600519\",\"prodCode\":\"600519.SS\",\"stockName\":\"贵州茅台\",\"pinyin\":\"gzmt\"}],"
                + "\"indexes\":[{\"prodCode\":\"000001.SS\",\"stockCode\":\"000001\",\"stockName\":\"上证指数\"}],"
                + "\"klines\":[{\"prodCode\":\"600519.SS\",\"list\":[{\"time\":\"2026-12-10\",\"open\":10,\"close\":11,\"max\":12,\"min\":9,\"volumn\":5},"
                + "{\"time\":\"2026-12-11\",\"open\":11,\"close\":10,\"max\":11,\"min\":9,\"volumn\":6}]}],"
                + "\"markers\":[{\"prodCode\":\"600519.SS\",\"stockCode\":\"600519\",\"dateStr\":\"2026-12-11\",\"num\":2}],"
                + "\"minutes\":[{\"prodCode\":\"000001.SS\",\"list\":[{\"dateTime\":\"2026-12-10 09:30:00\",\"time\":\"09:30\",\"price\":3400,\"avgPrice\":3400,\"volume\":1},"
                + "{\"dateTime\":\"2026-12-11 09:30:00\",\"time\":\"09:30\",\"price\":3410,\"avgPrice\":3410,\"volume\":2}]}]}");
    }

    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new HashMap<>();
        // Keys and values alternate, so the argument count must be even.
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    @Test
    public void theKlineComesWithTheMarkersOfItsDates() throws InterruptedException {
        StockMarketKlinePresenter presenter = new StockMarketKlinePresenter();
        presenter.init(calls.view(StockMarketKlineContract.View.class));
        // The code is passed without the exchange suffix that the seed uses, and the request still
        // resolves to the seeded stock.
        presenter.getKlineData(map("prodCode", "600519", "prodName", "贵州茅台", "periodType", "day", "pageIndex", "0", "pageSize", "1000"));
        // The settle waits for the presenter's asynchronous requests for bars and markers before
        // the recorded call is read.
        AppRun.settle(2500);
        Object[] marks = calls.last("successKlineMarks");
        List<?> bars = (List<?>) marks[1];
        // The seed lists the bars oldest first, yet the first bar handed on is the later one, so
        // the list arrives newest first.
        assertEquals("2026-12-11", ((KLineDataModel) bars.get(0)).getTime());
        assertEquals(2, bars.size());
        // Only the later day has a marker, and it arrives as the first element of the call's first
        // argument.
        assertEquals("2026-12-11", ((KlineMarkersBean) ((List<?>) marks[0]).get(0)).getDateStr());
    }

    @Test
    public void anIndexMinuteChartIsItsLastDay() throws InterruptedException {
        MarketMinuteChartPresenter presenter = new MarketMinuteChartPresenter();
        presenter.init(calls.view(MarketMinuteChartContact.View.class));
        presenter.getMinuteChart(map("prodCode", "000001.SS", "day", "1"));
        AppRun.settle(1500);
        List<?> points = (List<?>) calls.last("successMinuteChart")[0];
        // Of the two seeded minute points, only the later day's point, priced 3410, is returned.
        assertEquals(1, points.size());
        assertEquals(3410, ((MinuteChartBean) points.get(0)).getPrice(), 1e-6);
    }
}
