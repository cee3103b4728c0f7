/*
 * Keeps every parsed bar in kLineDatas and builds chart data from it. parseKlineData1 appends the
 * bars, ties the markers to bar indices and at once rebuilds the candle data with its moving
 * averages. Each lower-chart indicator is computed only when getIndexData first asks for it.
 * buildCandleData and resetKLineData both empty that cache, so no indicator outlives the bars it
 * came from. Every entry uses the bar index as x, which lines up candles, averages and indicators
 * across both charts. Colors follow one rule: a close at or above the open, or a non-negative MACD
 * bar, takes UP_COLOR.
 */
package com.github.mikephil.charting.stockChart.data;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.stockChart.model.KLineDataModel;
import com.raltaren.laohucaijing.ui.membervip.bean.KlineMarkersBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns K-line bars (oldest first) into chart data: candles with MA5/10/20 for the upper chart,
 * and for the lower chart volume (1), MACD (2), KDJ (3), BOLL (4) or RSI (5). The x of a bar is
 * its index.
 */
public class KLineDataManage {
    /**
     * Also used by TimeDataManage for its volume bars, so changing these recolors both charts.
     */
    public static final int UP_COLOR = 0xFFCC555A;
    public static final int DOWN_COLOR = 0xFF1FB367;
    /**
     * Colors of the first, second and third line of a set; line() indexes this array, so
     * colorIndex must be 0 to 2.
     */
    private static final int[] LINE_COLORS = {0xFFF5A623, 0xFF4A90E2, 0xFFBD10E0};

    private final Context context;
    private final List<KLineDataModel> kLineDatas = new ArrayList<>();
    /**
     * Keyed by bar index, not by date, so the candle loop can look up a bar's marker directly.
     */
    private final SparseArray<KlineMarkersBean> markers = new SparseArray<>();
    private CombinedData candleData;
    /**
     * Lower-chart data by indicator type, built when first asked for.
     */
    private final CombinedData[] indexData = new CombinedData[6];

    public KLineDataManage(Context context) {
        this.context = context;
    }

    /**
     * clear drops the bars parsed before; otherwise datas are appended to them.
     */
    public void parseKlineData(List<KLineDataModel> datas, String code, String periodType, boolean clear) {
        parseKlineData1(datas, null, code, periodType, clear, false);
    }

    public void parseKlineData(List<KLineDataModel> datas, List<KlineMarkersBean> markersList, String code, String periodType, boolean clear) {
        parseKlineData1(datas, markersList, code, periodType, clear, false);
    }

    /**
     * Each marker goes to the bar of its date, learns whether that bar rose, and shows on the
     * candles unless hideMarkers.
     */
    public void parseKlineData1(List<KLineDataModel> datas, List<KlineMarkersBean> markersList, String code, String periodType, boolean clear, boolean hideMarkers) {
        if (clear) {
            resetKLineData();
        }
        // Without clear, the new bars go after the old ones and take the next indices, so they
        // must be later in time for the x axis to stay in order.
        kLineDatas.addAll(datas);
        if (markersList != null) {
            Map<String, Integer> indexByDay = new HashMap<>();
            for (int i = 0; i < kLineDatas.size(); i++) {
                // Rebuilt over all bars, old and new; minute bars share a day and the last one
                // wins, so a marker lands on that day's last bar.
                indexByDay.put(day(kLineDatas.get(i).getTime()), i);
            }
            for (KlineMarkersBean bean : markersList) {
                // Markers whose day has no bar are skipped and never stored.
                Integer index = indexByDay.get(day(bean.getDateStr()));
                if (index != null) {
                    KLineDataModel model = kLineDatas.get(index);
                    // A flat bar counts as rising, which matches the candle colors.
                    bean.setRise(model.getClose() >= model.getOpen());
                    bean.setShow(!hideMarkers);
                    // A second marker for the same bar replaces the first; markers from earlier
                    // calls stay unless clear was set.
                    markers.put(index, bean);
                }
            }
        }
        buildCandleData();
    }

    private static String day(String time) {
        // Separators are dropped and at most eight digits are kept, so a dated minute time and a
        // plain date of the same day give the same key.
        String digits = time == null ? "" : time.replaceAll("\\D", "");
        return digits.length() > 8 ? digits.substring(0, 8) : digits;
    }

    private void buildCandleData() {
        List<CandleEntry> candles = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        // Six density-independent pixels; at density 2 the dot is 12 px wide.
        int iconSize = (int) (6 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < kLineDatas.size(); i++) {
            KLineDataModel m = kLineDatas.get(i);
            // The arguments are x, high, low, open and close, in that order.
            CandleEntry entry = new CandleEntry(i, (float) m.getMax(), (float) m.getMin(), (float) m.getOpen(), (float) m.getClose());
            KlineMarkersBean bean = markers.get(i);
            if (bean != null && bean.isShow()) {
                GradientDrawable dot = new GradientDrawable();
                dot.setShape(GradientDrawable.OVAL);
                dot.setColor(bean.isRise() ? UP_COLOR : DOWN_COLOR);
                dot.setSize(iconSize, iconSize);
                entry.setIcon(dot);
            }
            candles.add(entry);
            colors.add(m.getClose() >= m.getOpen() ? UP_COLOR : DOWN_COLOR);
        }
        CandleDataSet candleSet = new CandleDataSet(candles, "");
        candleSet.setColors(colors);
        // Without this, the marker dots set as entry icons are not drawn.
        candleSet.setDrawIcons(true);
        candleData = new CombinedData();
        candleData.setData(new CandleData(candleSet));
        // The averages sit in the same CombinedData as the candles, so they share the upper
        // chart's axes.
        candleData.setData(new LineData(line("MA5", ma(5), 0), line("MA10", ma(10), 1), line("MA20", ma(20), 2)));
        // Indicators built from the old bars are dropped, and getIndexData rebuilds them when
        // asked.
        Arrays.fill(indexData, null);
    }

    private List<Entry> ma(int n) {
        List<Entry> entries = new ArrayList<>();
        double sum = 0;
        for (int i = 0; i < kLineDatas.size(); i++) {
            // A running sum over the last n closes: add the new close and subtract the one leaving
            // the window. For n = 5 and closes 1 to 6, i = 4 gives 15 / 5 = 3, and i = 5 gives (15
            // + 6 - 1) / 5 = 4.
            sum += kLineDatas.get(i).getClose();
            if (i >= n) {
                sum -= kLineDatas.get(i - n).getClose();
            }
            // There is no value until n closes exist, so the line starts at x = n - 1, and fewer
            // than n bars give an empty line.
            if (i >= n - 1) {
                entries.add(new Entry(i, (float) (sum / n)));
            }
        }
        return entries;
    }

    private static LineDataSet line(String label, List<Entry> entries, int colorIndex) {
        LineDataSet set = new LineDataSet(entries, label);
        set.setColor(LINE_COLORS[colorIndex]);
        return set;
    }

    private static BarDataSet bars(String label, List<Entry> entries, List<Integer> colors) {
        BarDataSet set = new BarDataSet(entries, label);
        set.setColors(colors);
        return set;
    }

    private void initVolume() {
        List<Entry> volumes = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < kLineDatas.size(); i++) {
            KLineDataModel m = kLineDatas.get(i);
            volumes.add(new Entry(i, (float) m.getVolumn()));
            colors.add(m.getClose() >= m.getOpen() ? UP_COLOR : DOWN_COLOR);
        }
        CombinedData data = new CombinedData();
        data.setData(new BarData(bars("VOL", volumes, colors)));
        indexData[1] = data;
    }

    /**
     * MACD(12, 26, 9): DIF = EMA12 - EMA26, DEA = EMA9 of DIF, bar = 2 * (DIF - DEA).
     */
    public void initMACD() {
        List<Entry> difs = new ArrayList<>(), deas = new ArrayList<>(), macds = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        double ema12 = 0, ema26 = 0, dea = 0;
        for (int i = 0; i < kLineDatas.size(); i++) {
            double close = kLineDatas.get(i).getClose();
            // Exponential averages with weight 2 / (N + 1), seeded with the first close so that
            // they do not start from zero.
            ema12 = i == 0 ? close : ema12 * 11 / 13 + close * 2 / 13;
            ema26 = i == 0 ? close : ema26 * 25 / 27 + close * 2 / 27;
            double dif = ema12 - ema26;
            // DEA starts from 0, which matches the first DIF of 0, since both EMAs begin at the
            // same close.
            dea = dea * 8 / 10 + dif * 2 / 10;
            double macd = 2 * (dif - dea);
            difs.add(new Entry(i, (float) dif));
            deas.add(new Entry(i, (float) dea));
            macds.add(new Entry(i, (float) macd));
            // A bar at or above zero takes UP_COLOR; for example DIF 0.3 and DEA 0.2 give a bar of
            // 0.2 in UP_COLOR.
            colors.add(macd >= 0 ? UP_COLOR : DOWN_COLOR);
        }
        CombinedData data = new CombinedData();
        data.setData(new BarData(bars("MACD", macds, colors)));
        data.setData(new LineData(line("DIF", difs, 0), line("DEA", deas, 1)));
        indexData[2] = data;
    }

    /**
     * KDJ(9, 3, 3): RSV over 9 bars, K and D smoothed by thirds from 50, J = 3K - 2D.
     */
    public void initKDJ() {
        List<Entry> ks = new ArrayList<>(), ds = new ArrayList<>(), js = new ArrayList<>();
        double k = 50, d = 50;
        for (int i = 0; i < kLineDatas.size(); i++) {
            double low = Double.MAX_VALUE, high = -Double.MAX_VALUE;
            // A window of the last nine bars, shorter for the first eight.
            for (int j = Math.max(0, i - 8); j <= i; j++) {
                low = Math.min(low, kLineDatas.get(j).getMin());
                high = Math.max(high, kLineDatas.get(j).getMax());
            }
            // RSV places the close in the window's range: low 10, high 20 and close 15 give 50. A
            // zero range reuses K, so there is no division by zero.
            double rsv = high == low ? k : (kLineDatas.get(i).getClose() - low) / (high - low) * 100;
            // Starting from 50, an RSV of 80 gives K = 33.3 + 26.7 = 60, and then D = 33.3 + 20 =
            // 53.3.
            k = k * 2 / 3 + rsv / 3;
            d = d * 2 / 3 + k / 3;
            ks.add(new Entry(i, (float) k));
            ds.add(new Entry(i, (float) d));
            // J is not bounded: K 60 and D 53.3 give 73.3, and it can leave the range 0 to 100.
            js.add(new Entry(i, (float) (3 * k - 2 * d)));
        }
        CombinedData data = new CombinedData();
        data.setData(new LineData(line("K", ks, 0), line("D", ds, 1), line("J", js, 2)));
        indexData[3] = data;
    }

    /**
     * BOLL(20, 2): MB = MA20, UP and DN two standard deviations of the 20 closes away.
     */
    public void initBOLL() {
        List<Entry> ups = new ArrayList<>(), mbs = new ArrayList<>(), dns = new ArrayList<>();
        // Twenty closes are needed, so the bands start at x = 19, and fewer than twenty bars give
        // empty sets.
        for (int i = 19; i < kLineDatas.size(); i++) {
            double sum = 0;
            for (int j = i - 19; j <= i; j++) {
                sum += kLineDatas.get(j).getClose();
            }
            double mb = sum / 20, squares = 0;
            for (int j = i - 19; j <= i; j++) {
                squares += Math.pow(kLineDatas.get(j).getClose() - mb, 2);
            }
            // Divides by 20, not 19, so this is the population deviation of the window.
            double sd = Math.sqrt(squares / 20);
            mbs.add(new Entry(i, (float) mb));
            ups.add(new Entry(i, (float) (mb + 2 * sd)));
            dns.add(new Entry(i, (float) (mb - 2 * sd)));
        }
        CombinedData data = new CombinedData();
        data.setData(new LineData(line("MB", mbs, 0), line("UP", ups, 1), line("DN", dns, 2)));
        indexData[4] = data;
    }

    /**
     * RSI(6, 12, 24): smoothed average rise over smoothed average move, in percent.
     */
    public void initRSI() {
        int[] periods = {6, 12, 24};
        LineDataSet[] sets = new LineDataSet[periods.length];
        for (int p = 0; p < periods.length; p++) {
            int n = periods[p];
            List<Entry> entries = new ArrayList<>();
            double up = 0, down = 0;
            // Starts at the second bar because each step needs a previous close; both averages
            // begin at 0.
            for (int i = 1; i < kLineDatas.size(); i++) {
                double diff = kLineDatas.get(i).getClose() - kLineDatas.get(i - 1).getClose();
                // Smoothed with weight 1 / n: for n = 6, a first rise of 1 gives up = 1/6, down =
                // 0 and RSI 100.
                up = (up * (n - 1) + Math.max(diff, 0)) / n;
                down = (down * (n - 1) + Math.max(-diff, 0)) / n;
                // With no movement yet both averages are 0, so 50 is used instead of dividing by
                // zero.
                entries.add(new Entry(i, (float) (up + down == 0 ? 50 : 100 * up / (up + down))));
            }
            sets[p] = line("RSI" + n, entries, p);
        }
        CombinedData data = new CombinedData();
        data.setData(new LineData(sets));
        indexData[5] = data;
    }

    /**
     * Lower-chart data of an indicator type; types other than 2 to 5 give volume.
     */
    public CombinedData getIndexData(int type) {
        // Slot 0 is never used; any type outside 2 to 5, such as 0 or 7, maps to volume in slot 1.
        int index = type >= 2 && type <= 5 ? type : 1;
        // Built once, then reused until new bars clear the cache.
        if (indexData[index] == null) {
            if (index == 2) {
                initMACD();
            } else if (index == 3) {
                initKDJ();
            } else if (index == 4) {
                initBOLL();
            } else if (index == 5) {
                initRSI();
            } else {
                initVolume();
            }
        }
        return indexData[index];
    }

    public CombinedData getCandleData() {
        return candleData;
    }

    public List<KLineDataModel> getKLineDatas() {
        // The live list; changing it does not rebuild the chart data.
        return kLineDatas;
    }

    public KlineMarkersBean getMarker(int index) {
        return markers.get(index);
    }

    /**
     * Leaves candleData null until the next parse, so getCandleData returns null in between.
     */
    public void resetKLineData() {
        kLineDatas.clear();
        markers.clear();
        candleData = null;
        Arrays.fill(indexData, null);
    }
}
