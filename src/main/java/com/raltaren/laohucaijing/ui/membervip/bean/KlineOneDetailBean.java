/*
 * Holds the detail of one K-line bar for a stock. It stores the prices, change figures, trading
 * totals, an id and a creation time. It only keeps and returns what it is given. Every numeric
 * field except id is a BigDecimal, and createTime is a plain string that is never parsed here.
 */
package com.raltaren.laohucaijing.ui.membervip.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * K线详情
 */
public class KlineOneDetailBean implements Serializable {
    private BigDecimal beginPrice;  //开始价格
    /**
     * chg and chgMoney are set on their own and are not derived from newPrice and yesterdayClose.
     * Take yesterdayClose 10.00 and newPrice 10.50: a matching chgMoney would be 0.50, but this
     * class computes nothing and keeps whatever values it receives.
     */
    private BigDecimal chg;  //涨跌幅
    private BigDecimal chgMoney;  //涨跌金额
    private String createTime;   //时间
    /**
     * id is a boxed Integer and stays null until setId is called.
     */
    private Integer id;
    private BigDecimal marketValue;  //流通市值
    /**
     * maxPrice and minPrice are not checked against each other or against beginPrice and newPrice.
     * A bar whose minPrice is above its maxPrice is stored unchanged.
     */
    private BigDecimal maxPrice;  //最高价
    private BigDecimal minPrice;   //最低价
    private BigDecimal newPrice;  //最新价
    private String stockCode;  //股票编码
    private String stockName;   //股票名称
    private BigDecimal tradeMoney;   //交易金额
    private BigDecimal turnoverRate;   //换手率
    /**
     * volumn, tradeMoney and turnoverRate are stored independently, with no check on sign or
     * scale.
     */
    private BigDecimal volumn;   //交易量
    private BigDecimal yesterdayClose;  //昨日收盘价

    public BigDecimal getBeginPrice() {
        return beginPrice;
    }

    public BigDecimal getChg() {
        return chg;
    }

    public BigDecimal getChgMoney() {
        return chgMoney;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getId() {
        return id;
    }

    public BigDecimal getMarketValue() {
        return marketValue;
    }

    public BigDecimal getMaxPrice() {
        return maxPrice;
    }

    public BigDecimal getMinPrice() {
        return minPrice;
    }

    public BigDecimal getNewPrice() {
        return newPrice;
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public BigDecimal getTradeMoney() {
        return tradeMoney;
    }

    public BigDecimal getTurnoverRate() {
        return turnoverRate;
    }

    public BigDecimal getVolumn() {
        return volumn;
    }

    public BigDecimal getYesterdayClose() {
        return yesterdayClose;
    }

    public void setBeginPrice(BigDecimal beginPrice) {
        this.beginPrice = beginPrice;
    }

    public void setChg(BigDecimal chg) {
        this.chg = chg;
    }

    public void setChgMoney(BigDecimal chgMoney) {
        this.chgMoney = chgMoney;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMarketValue(BigDecimal marketValue) {
        this.marketValue = marketValue;
    }

    public void setMaxPrice(BigDecimal maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(BigDecimal minPrice) {
        this.minPrice = minPrice;
    }

    public void setNewPrice(BigDecimal newPrice) {
        this.newPrice = newPrice;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public void setTradeMoney(BigDecimal tradeMoney) {
        this.tradeMoney = tradeMoney;
    }

    public void setTurnoverRate(BigDecimal turnoverRate) {
        this.turnoverRate = turnoverRate;
    }

    public void setVolumn(BigDecimal volumn) {
        this.volumn = volumn;
    }

    public void setYesterdayClose(BigDecimal yesterdayClose) {
        this.yesterdayClose = yesterdayClose;
    }
}
