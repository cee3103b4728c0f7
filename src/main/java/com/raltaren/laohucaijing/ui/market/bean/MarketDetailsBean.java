/*
 * Holds one market quote with every value stored as a String, including prices, volumes, rates and
 * time. Because nothing is parsed or checked, whatever the source supplies, null or empty
 * included, is stored as it is. Callers must convert values before doing arithmetic: for example,
 * Double.parseDouble("12.35") gives 12.35, a null value throws NullPointerException and "" throws
 * NumberFormatException. The accessors only read and write fields. Implementing Serializable lets
 * an instance be placed in a Bundle or Intent extra.
 */
package com.raltaren.laohucaijing.ui.market.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure. Adding, removing
 * or retyping a field changes it, and instances serialized before the change then fail to
 * deserialize with InvalidClassException.
 */
public class MarketDetailsBean implements Serializable {
    private String max52;
            private String todayMax;
            private String todayMin;
            private String market;
            private String maxPrice;
            private String minPrice;
            private String time;
            private String tradeNum;
            private String nowPrice;
            private String todayOpenPrice;
            private String min52;
            private String tradeAmount;
                    private String name;
            /**
             * The field name also appears in getYestodayClosePrice and setYestodayClosePrice, so
             * renaming the field also changes the bean's property name.
             */
            private String yestodayClosePrice;
            private String code;
            /**
             * diff_rate and diff_money keep their underscores in their accessor names as well, for
             * example getDiff_rate.
             */
            private String diff_rate;
            private String swing;

    public String getDiff_rate() {
        return diff_rate;
    }

    public void setDiff_rate(String diff_rate) {
        this.diff_rate = diff_rate;
    }

    /**
     * This field sits among the methods but is an ordinary instance field, and it is serialized
     * like the fields above.
     */
    private String diff_money;

    public String getDiff_money() {
        return diff_money;
    }

    public void setDiff_money(String diff_money) {
        this.diff_money = diff_money;
    }

    public String getSwing() {
        return swing;
    }

    public void setSwing(String swing) {
        this.swing = swing;
    }

    public String getMax52() {
        return max52;
    }

    public void setMax52(String max52) {
        this.max52 = max52;
    }

    public String getTodayMax() {
        return todayMax;
    }

    public void setTodayMax(String todayMax) {
        this.todayMax = todayMax;
    }

    public String getTodayMin() {
        return todayMin;
    }

    public void setTodayMin(String todayMin) {
        this.todayMin = todayMin;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTradeNum() {
        return tradeNum;
    }

    public void setTradeNum(String tradeNum) {
        this.tradeNum = tradeNum;
    }

    public String getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }

    public String getTodayOpenPrice() {
        return todayOpenPrice;
    }

    public void setTodayOpenPrice(String todayOpenPrice) {
        this.todayOpenPrice = todayOpenPrice;
    }

    public String getMin52() {
        return min52;
    }

    public void setMin52(String min52) {
        this.min52 = min52;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getYestodayClosePrice() {
        return yestodayClosePrice;
    }

    public void setYestodayClosePrice(String yestodayClosePrice) {
        this.yestodayClosePrice = yestodayClosePrice;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
