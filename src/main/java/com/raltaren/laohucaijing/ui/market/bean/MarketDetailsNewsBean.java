/*
 * Holds one news item for a market index page, its title and update time, read only through the
 * two getters.
 */
package com.raltaren.laohucaijing.ui.market.bean;

import java.io.Serializable;

/**
 * One news item of a market index page.
 */
public class MarketDetailsNewsBean implements Serializable {
    private String title;
    private String updateTime;

    public String getTitle() {
        return title;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
