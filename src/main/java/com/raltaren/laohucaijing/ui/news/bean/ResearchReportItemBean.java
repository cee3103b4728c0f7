/*
 * Holds one research report's id, title, publish time and tag list, each read through a getter,
 * with no setters or logic of its own.
 */
package com.raltaren.laohucaijing.ui.news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One research report; {@code list} holds its three tags (left tag, mark, author).
 */
public class ResearchReportItemBean implements Serializable {
    private int newsId;
    private String title;
    private String publishTime;
    /**
     * Its size isn't enforced here, so the list may be null or hold any number of tags.
     */
    private List<ListBean> list;

    public int getNewsId() {
        return newsId;
    }

    public String getTitle() {
        return title;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A tag: its text, the stock it names and its kind (see AppConstans.blueBgType).
     */
    public static class ListBean implements Serializable {
        private String name;
        private String stockCode;
        /**
         * A plain int code that is zero if it is never set.
         */
        private int type;

        public String getName() {
            return name;
        }

        public String getStockCode() {
            return stockCode;
        }

        public int getType() {
            return type;
        }
    }
}
