/*
 * Wraps a single url string, which is null if it is never set.
 */
package com.raltaren.laohucaijing.ui.search.bean;

import java.io.Serializable;

/**
 * Address of a web page to show.
 */
public class H5Url implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
