/*
 * Plain data holder for a detail record split into a buy side and a sale side, each carrying a
 * list of column titles and a list of result rows whose six values are all strings. There is no
 * logic: every getter returns its field unchanged and every setter overwrites it, so a caller
 * reads getBuy() or getSale() and then walks getTitle() and getResult() on that section. Fields
 * start as null and stay null until set, so each level needs a null check before use.
 */
package com.raltaren.laohucaijing.ui.details.bean;

import java.util.List;

public class DragonTigerDetailsBean {

    /**
     * Holds the whole buy section, so replacing it swaps both its titles and its rows at once.
     */
    private BuyBean buy;
    /**
     * Kept as a string with no format check; any parsing happens outside this class.
     */
    private String pid;
    /**
     * Same role as buy for the sale side, but typed with SaleBean, so its rows are ResultBeanX
     * rather than ResultBean.
     */
    private SaleBean sale;

    public BuyBean getBuy() {
        return buy;
    }

    public void setBuy(BuyBean buy) {
        this.buy = buy;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public SaleBean getSale() {
        return sale;
    }

    public void setSale(SaleBean sale) {
        this.sale = sale;
    }

    public static class BuyBean {
        /**
         * The list reference is stored and returned as is, so adding or removing rows through the
         * returned list changes this bean.
         */
        private List<ResultBean> result;
        /**
         * Nothing ties the number of titles to the number of rows or to the six fields of a row;
         * matching them up is left to the caller.
         */
        private List<String> title;

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public List<String> getTitle() {
            return title;
        }

        public void setTitle(List<String> title) {
            this.title = title;
        }

        /**
         * One row of the buy section. Every value is a String, so an amount or ratio must be
         * parsed by the caller before any arithmetic, and an unset value reads as null.
         */
        public static class ResultBean {

            private String abnormalBuyAmout;
            private String abnormalBuyRatio;
            private String abnormalDept;
            private String abnormalNetAmount;
            private String abnormalSaleAmout;
            private String abnormalSaleRatio;

            public String getAbnormalBuyAmout() {
                return abnormalBuyAmout;
            }

            public void setAbnormalBuyAmout(String abnormalBuyAmout) {
                this.abnormalBuyAmout = abnormalBuyAmout;
            }

            public String getAbnormalBuyRatio() {
                return abnormalBuyRatio;
            }

            public void setAbnormalBuyRatio(String abnormalBuyRatio) {
                this.abnormalBuyRatio = abnormalBuyRatio;
            }

            public String getAbnormalDept() {
                return abnormalDept;
            }

            public void setAbnormalDept(String abnormalDept) {
                this.abnormalDept = abnormalDept;
            }

            public String getAbnormalNetAmount() {
                return abnormalNetAmount;
            }

            public void setAbnormalNetAmount(String abnormalNetAmount) {
                this.abnormalNetAmount = abnormalNetAmount;
            }

            public String getAbnormalSaleAmout() {
                return abnormalSaleAmout;
            }

            public void setAbnormalSaleAmout(String abnormalSaleAmout) {
                this.abnormalSaleAmout = abnormalSaleAmout;
            }

            public String getAbnormalSaleRatio() {
                return abnormalSaleRatio;
            }

            public void setAbnormalSaleRatio(String abnormalSaleRatio) {
                this.abnormalSaleRatio = abnormalSaleRatio;
            }
        }
    }

    /**
     * Mirror of BuyBean for the sale side, with the same two lists and the same rules for titles
     * and rows.
     */
    public static class SaleBean {
        private List<ResultBeanX> result;
        private List<String> title;

        public List<ResultBeanX> getResult() {
            return result;
        }

        public void setResult(List<ResultBeanX> result) {
            this.result = result;
        }

        public List<String> getTitle() {
            return title;
        }

        public void setTitle(List<String> title) {
            this.title = title;
        }

        /**
         * Declares the same six fields as BuyBean.ResultBean but is a separate type, so a row
         * cannot move from one section's list to the other without copying its values across.
         */
        public static class ResultBeanX {

            private String abnormalBuyAmout;
            private String abnormalBuyRatio;
            private String abnormalDept;
            private String abnormalNetAmount;
            private String abnormalSaleAmout;
            private String abnormalSaleRatio;

            public String getAbnormalBuyAmout() {
                return abnormalBuyAmout;
            }

            public void setAbnormalBuyAmout(String abnormalBuyAmout) {
                this.abnormalBuyAmout = abnormalBuyAmout;
            }

            public String getAbnormalBuyRatio() {
                return abnormalBuyRatio;
            }

            public void setAbnormalBuyRatio(String abnormalBuyRatio) {
                this.abnormalBuyRatio = abnormalBuyRatio;
            }

            public String getAbnormalDept() {
                return abnormalDept;
            }

            public void setAbnormalDept(String abnormalDept) {
                this.abnormalDept = abnormalDept;
            }

            public String getAbnormalNetAmount() {
                return abnormalNetAmount;
            }

            public void setAbnormalNetAmount(String abnormalNetAmount) {
                this.abnormalNetAmount = abnormalNetAmount;
            }

            public String getAbnormalSaleAmout() {
                return abnormalSaleAmout;
            }

            public void setAbnormalSaleAmout(String abnormalSaleAmout) {
                this.abnormalSaleAmout = abnormalSaleAmout;
            }

            public String getAbnormalSaleRatio() {
                return abnormalSaleRatio;
            }

            public void setAbnormalSaleRatio(String abnormalSaleRatio) {
                this.abnormalSaleRatio = abnormalSaleRatio;
            }
        }
    }
}
