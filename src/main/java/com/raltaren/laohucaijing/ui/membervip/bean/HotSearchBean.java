/*
 * Holds two lists of stock code and name pairs from one search reply. HotBean and ManyBean carry
 * the same fields but are separate types, so a list of one can't be passed where the other is
 * expected.
 */
package com.raltaren.laohucaijing.ui.membervip.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Hot stocks ({@code hot}) and the most searched stocks ({@code many}).
 */
public class HotSearchBean implements Serializable {
    /**
     * Either list is null if it is never set; nothing here substitutes an empty list.
     */
    private List<HotBean> hot;
    private List<ManyBean> many;

    public List<HotBean> getHot() {
        return hot;
    }

    public List<ManyBean> getMany() {
        return many;
    }

    public static class HotBean implements Serializable {
        private String stockCode;
        private String stockName;

        public String getStockCode() {
            return stockCode;
        }

        public String getStockName() {
            return stockName;
        }
    }

    public static class ManyBean implements Serializable {
        private String stockCode;
        private String stockName;

        public String getStockCode() {
            return stockCode;
        }

        public String getStockName() {
            return stockName;
        }
    }
}
