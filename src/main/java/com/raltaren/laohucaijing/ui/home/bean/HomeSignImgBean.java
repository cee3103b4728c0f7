/*
 * Holds one image address. With no setter, only parsing fills it, and otherwise it stays null.
 */
package com.raltaren.laohucaijing.ui.home.bean;

import java.io.Serializable;

/**
 * Image of the daily sign-in pop-up.
 */
public class HomeSignImgBean implements Serializable {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
