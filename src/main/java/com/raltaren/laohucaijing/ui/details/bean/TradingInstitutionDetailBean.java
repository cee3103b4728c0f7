/*
 * Defines the row type of a trading institution's detail list. The outer class has no fields of
 * its own, so every row lives in ListBean, where viewType decides what kind of row it is.
 */
package com.raltaren.laohucaijing.ui.details.bean;

import java.io.Serializable;

/**
 * Trading institution detail; its rows are {@link ListBean}s of three kinds (viewType 0 title,
 * 1 header, 2 content).
 */
public class TradingInstitutionDetailBean implements Serializable {

    public static class ListBean implements Serializable {
        /**
         * Chooses the row layout. No meaning is given here for values other than 0, 1 and 2.
         */
        private int viewType;
        private String viewTitle;
        private String yybName;
        /**
         * Money and rate figures stay as the strings the server sent, so any arithmetic on them
         * must parse them first.
         */
        private String buyMoney;
        private String buyRate;
        private String saleMoney;
        private String saleRate;
        private String netValue;

        public int getViewType() {
            return viewType;
        }

        public String getViewTitle() {
            return viewTitle;
        }

        public String getYybName() {
            return yybName;
        }

        public String getBuyMoney() {
            return buyMoney;
        }

        public String getBuyRate() {
            return buyRate;
        }

        public String getSaleMoney() {
            return saleMoney;
        }

        public String getSaleRate() {
            return saleRate;
        }

        public String getNetValue() {
            return netValue;
        }
    }
}
