/*
 * Carries one quote record of fifty-one values, all strings except the int state, with a plain
 * getter and setter for each and no parsing, defaults or checks. Callers convert the text
 * themselves, and the class does no arithmetic. Getter names keep the underscores of fields such
 * as diff_rate, so JavaBeans introspection sees properties named exactly like the fields. It is
 * Serializable with no serialVersionUID, so changing the field list changes the default serial
 * identity and old serialized data no longer reads back.
 */
package com.raltaren.laohucaijing.ui.main.bean;

import java.io.Serializable;

public class OptionalBean implements Serializable {

    /**
     * code and name are null until set; nothing here gives them defaults.
     */
    private String code;
    private String name;
    /**
     * Prices are kept as text, so ordering them needs parsing first: compared as strings, "9.80"
     * sorts after "10.50" because '9' is greater than '1'.
     */
    private String nowPrice;
    /**
     * diff_rate and diff_money are stored exactly as set, including any sign or symbol the string
     * carries.
     */
    private String diff_rate;
    private String diff_money;
    /**
     * todayMax and todayMin are independent strings; nothing keeps todayMin at or below todayMax.
     */
    private String todayMax;
    private String todayMin;
    /**
     * all_value and the capital fields below are opaque text here, with no unit conversion.
     */
    private String all_value;
    private String closePrice;
    private String openPrice;
    private String totalcapital;
    private String currcapital;
    /**
     * date and time are stored separately and are never combined or parsed in this class.
     */
    private String date;
    private String time;
    /**
     * market is a free string; no set of allowed values is enforced.
     */
    private String market;
    /**
     * Five numbered sell entries follow, each an _n and _m pair. The numbering exists only in the
     * names and there is no array, so code that reads a level by index must pick the matching
     * getter itself.
     */
    private String sell1_n;
    private String sell1_m;
    private String sell2_n;
    private String sell2_m;
    private String sell3_n;
    private String sell3_m;
    private String sell4_n;
    private String sell4_m;
    private String sell5_n;
    private String sell5_m;
    /**
     * The five buy entries mirror the sell entries with the same _n and _m suffixes.
     */
    private String buy1_n;
    private String buy1_m;
    private String buy2_n;
    private String buy2_m;
    private String buy3_n;
    private String buy3_m;
    private String buy4_n;
    private String buy4_m;
    private String buy5_n;
    private String buy5_m;
    /**
     * The only primitive field: a new instance reads 0, which cannot be told apart from an
     * explicit 0, whereas each string field tells unset (null) from set.
     */
    private int state;
    /**
     * appointDiff and appointRate are separate from diff_money and diff_rate; nothing here derives
     * one pair from the other.
     */
    private String appointDiff;
    private String appointRate;
    private String remark;
    /**
     * min52 and max52, like todayMin and todayMax, carry no ordering check.
     */
    private String min52;
    private String max52;
    /**
     * tradeNum and tradeAmount are kept as given; any ratio between them is left to callers.
     */
    private String tradeNum;
    private String tradeAmount;
    /**
     * pb and pe are declared together, but getPe and setPe come last in the class; declaration
     * order has no effect on behavior.
     */
    private String pb;
    private String pe;
    private String circulation_value;
    private String turnover;
    private String swing;
    /**
     * highLimit and downLimit are only stored; no price is clamped against them.
     */
    private String highLimit;
    private String downLimit;
    /**
     * yestodayClosePrice is a field separate from closePrice and openPrice, and nothing keeps the
     * three consistent.
     */
    private String yestodayClosePrice;

    /**
     * Getters return the stored String reference; Strings are immutable, so callers cannot change
     * the bean through it.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }

    public String getDiff_rate() {
        return diff_rate;
    }

    public void setDiff_rate(String diff_rate) {
        this.diff_rate = diff_rate;
    }

    public String getDiff_money() {
        return diff_money;
    }

    public void setDiff_money(String diff_money) {
        this.diff_money = diff_money;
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

    public String getAll_value() {
        return all_value;
    }

    public void setAll_value(String all_value) {
        this.all_value = all_value;
    }

    public String getClosePrice() {
        return closePrice;
    }

    public void setClosePrice(String closePrice) {
        this.closePrice = closePrice;
    }

    public String getOpenPrice() {
        return openPrice;
    }

    public void setOpenPrice(String openPrice) {
        this.openPrice = openPrice;
    }

    public String getTotalcapital() {
        return totalcapital;
    }

    public void setTotalcapital(String totalcapital) {
        this.totalcapital = totalcapital;
    }

    public String getCurrcapital() {
        return currcapital;
    }

    public void setCurrcapital(String currcapital) {
        this.currcapital = currcapital;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getSell1_n() {
        return sell1_n;
    }

    public void setSell1_n(String sell1_n) {
        this.sell1_n = sell1_n;
    }

    public String getSell1_m() {
        return sell1_m;
    }

    public void setSell1_m(String sell1_m) {
        this.sell1_m = sell1_m;
    }

    public String getSell2_n() {
        return sell2_n;
    }

    public void setSell2_n(String sell2_n) {
        this.sell2_n = sell2_n;
    }

    public String getSell2_m() {
        return sell2_m;
    }

    public void setSell2_m(String sell2_m) {
        this.sell2_m = sell2_m;
    }

    public String getSell3_n() {
        return sell3_n;
    }

    public void setSell3_n(String sell3_n) {
        this.sell3_n = sell3_n;
    }

    public String getSell3_m() {
        return sell3_m;
    }

    public void setSell3_m(String sell3_m) {
        this.sell3_m = sell3_m;
    }

    public String getSell4_n() {
        return sell4_n;
    }

    public void setSell4_n(String sell4_n) {
        this.sell4_n = sell4_n;
    }

    public String getSell4_m() {
        return sell4_m;
    }

    public void setSell4_m(String sell4_m) {
        this.sell4_m = sell4_m;
    }

    public String getSell5_n() {
        return sell5_n;
    }

    public void setSell5_n(String sell5_n) {
        this.sell5_n = sell5_n;
    }

    public String getSell5_m() {
        return sell5_m;
    }

    public void setSell5_m(String sell5_m) {
        this.sell5_m = sell5_m;
    }

    public String getBuy1_n() {
        return buy1_n;
    }

    public void setBuy1_n(String buy1_n) {
        this.buy1_n = buy1_n;
    }

    public String getBuy1_m() {
        return buy1_m;
    }

    public void setBuy1_m(String buy1_m) {
        this.buy1_m = buy1_m;
    }

    public String getBuy2_n() {
        return buy2_n;
    }

    public void setBuy2_n(String buy2_n) {
        this.buy2_n = buy2_n;
    }

    public String getBuy2_m() {
        return buy2_m;
    }

    public void setBuy2_m(String buy2_m) {
        this.buy2_m = buy2_m;
    }

    public String getBuy3_n() {
        return buy3_n;
    }

    public void setBuy3_n(String buy3_n) {
        this.buy3_n = buy3_n;
    }

    public String getBuy3_m() {
        return buy3_m;
    }

    public void setBuy3_m(String buy3_m) {
        this.buy3_m = buy3_m;
    }

    public String getBuy4_n() {
        return buy4_n;
    }

    public void setBuy4_n(String buy4_n) {
        this.buy4_n = buy4_n;
    }

    public String getBuy4_m() {
        return buy4_m;
    }

    public void setBuy4_m(String buy4_m) {
        this.buy4_m = buy4_m;
    }

    public String getBuy5_n() {
        return buy5_n;
    }

    public void setBuy5_n(String buy5_n) {
        this.buy5_n = buy5_n;
    }

    public String getBuy5_m() {
        return buy5_m;
    }

    public void setBuy5_m(String buy5_m) {
        this.buy5_m = buy5_m;
    }

    /**
     * Returns a primitive, so unlike the other getters it never yields null.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getAppointDiff() {
        return appointDiff;
    }

    public void setAppointDiff(String appointDiff) {
        this.appointDiff = appointDiff;
    }

    public String getAppointRate() {
        return appointRate;
    }

    public void setAppointRate(String appointRate) {
        this.appointRate = appointRate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMin52() {
        return min52;
    }

    public void setMin52(String min52) {
        this.min52 = min52;
    }

    public String getMax52() {
        return max52;
    }

    public void setMax52(String max52) {
        this.max52 = max52;
    }

    public String getTradeNum() {
        return tradeNum;
    }

    public void setTradeNum(String tradeNum) {
        this.tradeNum = tradeNum;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public String getPb() {
        return pb;
    }

    public void setPb(String pb) {
        this.pb = pb;
    }

    public String getCirculation_value() {
        return circulation_value;
    }

    public void setCirculation_value(String circulation_value) {
        this.circulation_value = circulation_value;
    }

    public String getTurnover() {
        return turnover;
    }

    public void setTurnover(String turnover) {
        this.turnover = turnover;
    }

    public String getSwing() {
        return swing;
    }

    public void setSwing(String swing) {
        this.swing = swing;
    }

    public String getHighLimit() {
        return highLimit;
    }

    public void setHighLimit(String highLimit) {
        this.highLimit = highLimit;
    }

    public String getDownLimit() {
        return downLimit;
    }

    public void setDownLimit(String downLimit) {
        this.downLimit = downLimit;
    }

    public String getYestodayClosePrice() {
        return yestodayClosePrice;
    }

    public void setYestodayClosePrice(String yestodayClosePrice) {
        this.yestodayClosePrice = yestodayClosePrice;
    }

    public String getPe() {
        return pe;
    }

    public void setPe(String pe) {
        this.pe = pe;
    }
}
