/*
 * Serializable holder for a single relationUrl string, returned exactly as set and null until
 * then.
 */
package com.raltaren.laohucaijing.ui.main.bean;

import java.io.Serializable;

public class SearchMainPushBean  implements Serializable {

    private String relationUrl;
    public String getRelationUrl() {
        return relationUrl;
    }

    public void setRelationUrl(String relationUrl) {
        this.relationUrl = relationUrl;
    }

}
