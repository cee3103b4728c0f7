/*
 * Holds a stock's identity and relation-chart address parsed from a reply, plus one flag the app
 * changes itself.
 */
package com.raltaren.laohucaijing.ui.kline.bean;

import java.io.Serializable;

/**
 * A stock found by search, with its relation chart; {@code select} marks it chosen in a list.
 */
public class StockRelationChartBean implements Serializable {
    private String stockCode;
    private String stockName;
    private String infoId;
    private String relationUrl;
    /**
     * Defaults to false. It is the only field with a setter, so list code can mark a choice
     * without a new reply.
     */
    private boolean select;

    public String getStockCode() {
        return stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public String getInfoId() {
        return infoId;
    }

    public String getRelationUrl() {
        return relationUrl;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Other items are not cleared here, so the caller must keep single selection itself.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
