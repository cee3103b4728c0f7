/*
 * parse first collects the distinct day keys in order of appearance and keeps the last one or
 * five. It then walks the minutes once, placing each in its day's block of slots and filling the
 * price, average and volume entries. The same pass tracks the extreme prices, which are then
 * turned into a range centred on baseValue, so getMax and getMin return that range, not the raw
 * extremes. Each parse overwrites every field, so the getters describe the last call only.
 */
package com.github.mikephil.charting.stockChart.data;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.MinuteChartBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns minute data into time-share chart data for one or five days. Prices are drawn against the
 * base value (the previous close), with a range symmetric about it so that the middle line is
 * unchanged; a day has a fixed number of minute slots by market.
 */
public class TimeDataManage {
    private double baseValue;
    private double max;
    private double min;
    private int xCount;
    private CombinedData lineData;
    private CombinedData volumeData;

    public void parseTimeDataOneDay(List<MinuteChartBean> datas, String stockType, double preClose) {
        parse(datas, stockType, preClose, 1);
    }

    public void parseTimeDataFiveDay(List<MinuteChartBean> datas, String stockType, double preClose) {
        parse(datas, stockType, preClose, 5);
    }

    /**
     * Minutes of the last days days are placed at dayIndex * slots + their index in the day. A
     * preClose of 0 or less uses the first price as the base.
     */
    private void parse(List<MinuteChartBean> datas, String stockType, double preClose, int days) {
        // Slots per day: 331 for HK, 391 for US, and 241 for any other type, null included.
        int slots = "HK".equalsIgnoreCase(stockType) ? 331 : "US".equalsIgnoreCase(stockType) ? 391 : 241;
        List<String> dayKeys = new ArrayList<>();
        for (MinuteChartBean bean : datas) {
            String key = dayOf(bean);
            if (!dayKeys.contains(key)) {
                dayKeys.add(key);
            }
        }
        // The newest days by first appearance: with seven days in the data, the five-day view
        // keeps the last five, and the loop below skips minutes of earlier days.
        List<String> shownDays = dayKeys.subList(Math.max(0, dayKeys.size() - days), dayKeys.size());
        List<Entry> prices = new ArrayList<>(), averages = new ArrayList<>(), volumes = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        baseValue = preClose;
        max = -Double.MAX_VALUE;
        min = Double.MAX_VALUE;
        String lastDay = null;
        int indexInDay = 0;
        double lastPrice = 0;
        for (MinuteChartBean bean : datas) {
            String day = dayOf(bean);
            int dayIndex = shownDays.indexOf(day);
            if (dayIndex < 0) {
                continue;
            }
            // Counts minutes within a day from 0 and resets on a new day; extra minutes stay on
            // the last slot. Times without a date share one empty key and may spread over the
            // slots of all days.
            indexInDay = day.equals(lastDay) ? Math.min(indexInDay + 1, (day.isEmpty() ? slots * days : slots) - 1) : 0;
            // A preClose of 0 or below is replaced by the first shown price, once only.
            if (baseValue <= 0) {
                baseValue = bean.getPrice();
            }
            // With 241 slots, the tenth minute of the third shown day sits at 2 * 241 + 9 = 491.
            float x = dayIndex * slots + indexInDay;
            prices.add(new Entry(x, (float) bean.getPrice()));
            if (bean.getAvgPrice() > 0) {
                averages.add(new Entry(x, (float) bean.getAvgPrice()));
                max = Math.max(max, bean.getAvgPrice());
                min = Math.min(min, bean.getAvgPrice());
            }
            volumes.add(new Entry(x, (float) bean.getVolume()));
            // The first minute is compared with baseValue and each later one with the previous
            // minute, across day breaks too.
            colors.add(bean.getPrice() >= (lastDay == null ? baseValue : lastPrice) ? KLineDataManage.UP_COLOR : KLineDataManage.DOWN_COLOR);
            max = Math.max(max, bean.getPrice());
            min = Math.min(min, bean.getPrice());
            lastDay = day;
            lastPrice = bean.getPrice();
        }
        // The half-range is the larger distance from baseValue: a base of 10 with prices 9.8 to
        // 10.5 gives 0.5, so the range is 9.5 to 10.5.
        double half = prices.isEmpty() ? 0 : Math.max(Math.abs(max - baseValue), Math.abs(baseValue - min));
        if (half == 0) {
            // A flat or empty day still gets a range: one percent of the base, or 1 when the base
            // is 0.
            half = baseValue == 0 ? 1 : Math.abs(baseValue) * 0.01;
        }
        max = baseValue + half;
        min = baseValue - half;
        // The axis always spans full days, so a partial day leaves room on the right.
        xCount = slots * days;
        LineDataSet priceSet = new LineDataSet(prices, "");
        priceSet.setColor(0xFF4A90E2);
        LineDataSet averageSet = new LineDataSet(averages, "");
        averageSet.setColor(0xFFF5A623);
        lineData = new CombinedData();
        lineData.setData(new LineData(priceSet, averageSet));
        BarDataSet volumeSet = new BarDataSet(volumes, "");
        volumeSet.setColors(colors);
        volumeData = new CombinedData();
        volumeData.setData(new BarData(volumeSet));
    }

    /**
     * The yyyyMMdd part of the time; "" when the time carries no date (one day only).
     */
    private static String dayOf(MinuteChartBean bean) {
        String digits = bean.getTime() == null ? "" : bean.getTime().replaceAll("\\D", "");
        return digits.length() >= 12 ? digits.substring(0, 8) : "";
    }

    public double getBaseValue() {
        return baseValue;
    }

    public double getMax() {
        return max;
    }

    public double getMin() {
        return min;
    }

    /**
     * Minute slots on the x axis: slots per day times days.
     */
    public int getXCount() {
        return xCount;
    }

    public CombinedData getLineData() {
        return lineData;
    }

    public CombinedData getVolumeData() {
        return volumeData;
    }
}
