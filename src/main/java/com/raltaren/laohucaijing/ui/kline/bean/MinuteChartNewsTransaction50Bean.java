/*
 * A read-only list of trade rows as the server sends them. Nothing here sorts or trims the list.
 */
package com.raltaren.laohucaijing.ui.kline.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The latest 50 trades of a stock.
 */
public class MinuteChartNewsTransaction50Bean implements Serializable {
    /**
     * Null if the reply has no list, so check for null before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One trade: time "HH:mm:ss", price, volume and side ("B" buy, "S" sell).
     */
    public static class ListBean implements Serializable {
        private String time;
        /**
         * Price and volume stay strings as sent, so parse them before comparing or summing.
         */
        private String price;
        private String tradeNum;
        /**
         * No meaning is defined here for values other than "B" and "S".
         */
        private String type;

        public String getTime() {
            return time;
        }

        public String getPrice() {
            return price;
        }

        public String getTradeNum() {
            return tradeNum;
        }

        public String getType() {
            return type;
        }
    }
}
