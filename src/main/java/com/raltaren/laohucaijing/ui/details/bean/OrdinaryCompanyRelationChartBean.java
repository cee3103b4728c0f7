/*
 * A read-only holder of one url. It has no setter, so only reflective parsing fills it.
 */
package com.raltaren.laohucaijing.ui.details.bean;

import java.io.Serializable;

/**
 * Server reply whose page is shown from its url.
 */
public class OrdinaryCompanyRelationChartBean implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
