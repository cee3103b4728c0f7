/*
 * A read-only grid entry parsed from the server, with the same id and state meaning as a module
 * switch.
 */
package com.raltaren.laohucaijing.ui.main.bean;

import java.io.Serializable;

/**
 * One entry of the "mine" page grid or list: id (see ModuleControls), state (0 = shown), text, icon url, web page.
 */
public class MineGrideBean implements Serializable {
    private Integer id;
    /**
     * Unlike MainControlBean, state here is an Integer and may be null, so comparing it to 0 by
     * unboxing would throw.
     */
    private Integer state;
    private String text;
    private String uncheckImg;
    private String webUrl;

    public Integer getId() {
        return id;
    }

    public Integer getState() {
        return state;
    }

    public String getText() {
        return text;
    }

    public String getUncheckImg() {
        return uncheckImg;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
