/*
 * Holds one K-line marker record: counts for a stock on one date, plus two UI flags. It has no
 * logic. Each getter returns its field as stored and each setter overwrites it. Nothing here
 * checks the counts against each other, and num is not computed from gg, news and yb.
 */
package com.raltaren.laohucaijing.ui.membervip.bean;

import java.io.Serializable;

/**
 * K线标记
 */
public class KlineMarkersBean implements Serializable {
    private String dateStr;
    /**
     * The counts are boxed Integers, so a count that was never set reads as null, not 0. Unboxing
     * it in arithmetic throws NullPointerException.
     */
    private Integer gg;  //公告个数
    private Integer news; //新闻个数
    private Integer num;  //总个数
    private Integer yb;  //研报个数
    private String stockCode; //股票代码
    /**
     * cgbd is stored and returned as given, with no range check.
     */
    private Integer cgbd;
    /**
     * Every new instance starts with isShow false and isRise true, and keeps those values until
     * setShow or setRise changes them.
     */
    private boolean isShow=false;
    private boolean isRise=true;

    public Integer getCgbd() {
        return cgbd;
    }

    public String getDateStr() {
        return dateStr;
    }

    public Integer getGg() {
        return gg;
    }

    public Integer getNews() {
        return news;
    }

    public Integer getNum() {
        return num;
    }

    public String getStockCode() {
        return stockCode;
    }

    public Integer getYb() {
        return yb;
    }

    public boolean isRise() {
        return isRise;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setCgbd(Integer cgbd) {
        this.cgbd = cgbd;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public void setGg(Integer gg) {
        this.gg = gg;
    }

    public void setNews(Integer news) {
        this.news = news;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public void setRise(boolean rise) {
        isRise = rise;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public void setYb(Integer yb) {
        this.yb = yb;
    }
}
