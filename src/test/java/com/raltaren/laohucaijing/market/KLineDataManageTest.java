/*
 * Checks the MACD, KDJ, RSI and BOLL series and the MA5 line that KLineDataManage derives from
 * hand-built bars, comparing each point with arithmetic worked out in the comments. parse() turns
 * a JSON bar list into KLineDataModel objects and feeds them to parseKlineData. Each test then
 * calls the matching init method before reading points by data-set label through y().
 */
package com.raltaren.laohucaijing.market;

import static org.junit.Assert.assertEquals;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.stockChart.data.KLineDataManage;
import com.github.mikephil.charting.stockChart.model.KLineDataModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The K-line indicators against values worked out by hand for short series.
 */
@RunWith(RobolectricTestRunner.class)
public class KLineDataManageTest {

    private static KLineDataManage parse(String json) {
        List<KLineDataModel> bars = new Gson().fromJson(json, new TypeToken<List<KLineDataModel>>() {
        }.getType());
        KLineDataManage data = new KLineDataManage(RuntimeEnvironment.getApplication());
        // parse only loads the bars, which is why each test calls the matching init method before
        // reading an indicator.
        data.parseKlineData(bars, "600000", "day", true);
        return data;
    }

    private static float y(KLineDataManage data, int type, String label, int index) {
        // getIndexData picks the set by number: the labels read here sit under 2 for DIF/DEA/MACD,
        // 3 for K/D/J, 4 for BOLL and 5 for RSI. A label missing from that set ends in the
        // AssertionError below.
        for (DataSet<? extends Entry> set : data.getIndexData(type).getDataSets()) {
            if (set.getLabel().equals(label)) {
                return set.getEntryForIndex(index).getY();
            }
        }
        throw new AssertionError("no " + label);
    }

    /** Three bars: close 10 (high 10.5, low 9.5), then 11 (11.5, 10), then 10.5. */
    private static final String THREE = "[{\"time\":\"2026-12-01\",\"open\":9.8,\"close\":10,\"max\":10.5,\"min\":9.5},"
            + "{\"time\":\"2026-12-02\",\"open\":10,\"close\":11,\"max\":11.5,\"min\":10},"
            + "{\"time\":\"2026-12-03\",\"open\":11,\"close\":10.5,\"max\":11.2,\"min\":10.4}]";

    @Test
    public void macdFollowsTheTwoAveragesOfTheCloses() {
        KLineDataManage data = parse(THREE);
        data.initMACD();
        // EMA12 = 10*11/13 + 11*2/13 = 10.153846, EMA26 = 10*25/27 + 11*2/27 = 10.074074
        assertEquals(0.079772f, y(data, 2, "DIF", 1), 1e-5);
        assertEquals(0.015954f, y(data, 2, "DEA", 1), 1e-5);
        assertEquals(0.127635f, y(data, 2, "MACD", 1), 1e-5);
    }

    @Test
    public void kdjSmoothsTheRawStochasticFromFifty() {
        KLineDataManage data = parse(THREE);
        data.initKDJ();
        // bar 1: RSV = (11 - 9.5) / (11.5 - 9.5) = 75; K = 50*2/3 + 75/3; D = 50*2/3 + K/3
        assertEquals(58.3333f, y(data, 3, "K", 1), 1e-3);
        assertEquals(52.7778f, y(data, 3, "D", 1), 1e-3);
        assertEquals(69.4444f, y(data, 3, "J", 1), 1e-3);
    }

    @Test
    public void rsiWeighsRisesAgainstFalls() {
        KLineDataManage data = parse(THREE);
        data.initRSI();
        // RSI6: rise 1 then fall 0.5: up = 1/6*5/6, down = 0.5/6
        assertEquals(100f, y(data, 5, "RSI6", 0), 1e-3);
        assertEquals(62.5f, y(data, 5, "RSI6", 1), 1e-3);
    }

    @Test
    public void bollIsTheTwentyBarMeanPlusMinusTwoDeviations() {
        StringBuilder json = new StringBuilder("[");
        for (int i = 1; i <= 20; i++) {
            json.append(i > 1 ? "," : "").append("{\"time\":\"2026-11-").append(i).append("\",\"open\":").append(i)
                    .append(",\"close\":").append(i).append(",\"max\":").append(i).append(",\"min\":").append(i).append('}');
        }
        KLineDataManage data = parse(json.append(']').toString());
        data.initBOLL();
        // closes 1..20: mean 10.5, variance (20*20 - 1) / 12 = 33.25
        double sd = Math.sqrt(33.25);
        // The first BOLL point is the first full twenty-bar window. There sd = sqrt(33.25) =
        // 5.766, so UP = 22.033 and DN = -1.033.
        assertEquals(10.5f, y(data, 4, "MB", 0), 1e-4);
        assertEquals((float) (10.5 + 2 * sd), y(data, 4, "UP", 0), 1e-4);
        assertEquals((float) (10.5 - 2 * sd), y(data, 4, "DN", 0), 1e-4);
        List<Float> ma5 = new ArrayList<>();
        for (DataSet<? extends Entry> set : data.getCandleData().getDataSets()) {
            if (set.getLabel().equals("MA5")) {
                ma5.add(set.getEntryForIndex(0).getY());
            }
        }
        // The first MA5 point is the mean of closes 1..5, which is 3.0.
        assertEquals("[3.0]", ma5.toString());
    }
}
