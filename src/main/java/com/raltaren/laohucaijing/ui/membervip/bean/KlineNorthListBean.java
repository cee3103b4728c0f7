/*
 * Carries one row of stock data keyed by dateStr and stockCode, with plain field access and no
 * other behaviour. The values come in mixed types. jme, ljjme, ltsz, zltgb and fiveJme are
 * strings, price, chg and fiveRatio are BigDecimal, and zdf is a Double. Callers must parse or
 * compare each kind in its own way. No serialVersionUID is declared, so adding or removing a field
 * changes the default computed one.
 */
package com.raltaren.laohucaijing.ui.membervip.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class KlineNorthListBean implements Serializable {
    /**
     * Although these look like amounts, they are kept as text, so sorting or summing them needs
     * parsing first.
     */
    private String jme;
    private String ljjme;
    private String ltsz;
    private String zltgb;
    /**
     * Calling equals on two BigDecimal values also compares scale, so 1.0 and 1.00 are not equal.
     * compareTo returns 0 for them.
     */
    private BigDecimal price;
    private BigDecimal chg;
    /**
     * zdf is a boxed Double and may be null. It is binary floating point, unlike the BigDecimal
     * fields around it, so it cannot hold some decimal values exactly.
     */
    private Double zdf;
    private BigDecimal fiveRatio;
    private String fiveJme;
    private String dateStr;
    private String stockCode;
    private String stockName;

    public BigDecimal getChg() {
        return chg;
    }

    public String getDateStr() {
        return dateStr;
    }

    public String getFiveJme() {
        return fiveJme;
    }

    public BigDecimal getFiveRatio() {
        return fiveRatio;
    }

    public String getJme() {
        return jme;
    }

    public String getLjjme() {
        return ljjme;
    }

    public String getLtsz() {
        return ltsz;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public Double getZdf() {
        return zdf;
    }

    public String getZltgb() {
        return zltgb;
    }

    public void setChg(BigDecimal chg) {
        this.chg = chg;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public void setFiveJme(String fiveJme) {
        this.fiveJme = fiveJme;
    }

    public void setFiveRatio(BigDecimal fiveRatio) {
        this.fiveRatio = fiveRatio;
    }

    public void setJme(String jme) {
        this.jme = jme;
    }

    public void setLjjme(String ljjme) {
        this.ljjme = ljjme;
    }

    public void setLtsz(String ltsz) {
        this.ltsz = ltsz;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public void setZdf(Double zdf) {
        this.zdf = zdf;
    }

    public void setZltgb(String zltgb) {
        this.zltgb = zltgb;
    }
}
