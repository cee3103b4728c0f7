/*
 * Holds one text value from the reply. It has no setter, so it stays null unless parsed.
 */
package com.raltaren.laohucaijing.ui.home.bean;

import java.io.Serializable;

/**
 * WeChat id of customer service.
 */
public class WeichatNumBean implements Serializable {
    private String wxCode;

    public String getWxCode() {
        return wxCode;
    }
}
