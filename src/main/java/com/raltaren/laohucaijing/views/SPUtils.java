/*
 * Keeps a capped list of searched stocks in MMKV as one JSON string under a single key. saveBean
 * reads the whole list, edits it and writes it back, so the store never holds a partial list.
 */
package com.raltaren.laohucaijing.views;

import android.text.TextUtils;

import com.base.commonlibrary.utils.MMKVUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raltaren.laohucaijing.ui.kline.bean.StockRelationChartBean;

import java.util.ArrayList;
import java.util.List;

/**
 * History of the stocks opened from the stock search, oldest first, one entry a stock.
 */
public class SPUtils {

    private static final String KEY = "kline_search_history";
    private static final int MAX = 10;

    public static List<StockRelationChartBean> getHistoryBeanList() {
        // Reads the stored list of beans; when nothing is stored, the result is an empty list.
        List<StockRelationChartBean> list = MMKVUtils.INSTANCE.decodeLocationData(KEY, new TypeToken<List<StockRelationChartBean>>() {
        }.getType());
        // A new ArrayList is always returned, so callers can add to it or remove from it.
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /**
     * Moves the stock to the newest place, dropping the oldest beyond MAX.
     */
    public static void saveBean(StockRelationChartBean bean) {
        List<StockRelationChartBean> list = getHistoryBeanList();
        // Walks backwards so removing index i does not shift the entries still to check. Every
        // entry with the same stock code goes, not just the first.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(list.get(i).getStockCode(), bean.getStockCode())) {
                list.remove(i);
            }
        }
        // The saved stock goes to the end, the newest place.
        list.add(bean);
        // With MAX 10, an eleventh stock drops index 0, the oldest.
        while (list.size() > MAX) {
            list.remove(0);
        }
        // The whole list is written again as JSON under the same key.
        MMKVUtils.INSTANCE.encode(KEY, new Gson().toJson(list));
    }

    public static void cleanHistory() {
        MMKVUtils.INSTANCE.removeKey(KEY);
    }
}
