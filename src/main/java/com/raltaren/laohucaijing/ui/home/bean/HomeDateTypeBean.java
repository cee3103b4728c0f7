/*
 * A mutable pair of a type code and its label. Unlike most replies here it has setters, so it can
 * be built in code as well as parsed.
 */
package com.raltaren.laohucaijing.ui.home.bean;

import java.io.Serializable;

/**
 * One calendar category: its type code and the tab text shown for it.
 */
public class HomeDateTypeBean implements Serializable {
    private String desc;
    private int type;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
