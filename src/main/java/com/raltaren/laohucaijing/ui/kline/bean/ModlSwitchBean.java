/*
 * Holds a set of on/off flags and a grayscale map as a serializable bean, with a plain getter and
 * setter for each. Unset flags read false, and the map reads null until set. toString reports only
 * four of the flags, leaving out switchIcon, HUOYAN_AD_TIPS_KEY and the map.
 */
package com.raltaren.laohucaijing.ui.kline.bean;

import java.io.Serializable;
import java.util.HashMap;

public class ModlSwitchBean implements Serializable {

    private boolean modlF10;
    private boolean modlMarket;
    private boolean channelConntroller;
    private boolean switchIcon;

    public boolean isSwitchIcon() {
        return switchIcon;
    }

    public void setSwitchIcon(boolean switchIcon) {
        this.switchIcon = switchIcon;
    }

    private boolean integralsMarket;
    private boolean HUOYAN_AD_TIPS_KEY;

    public boolean isHUOYAN_AD_TIPS_KEY() {
        return HUOYAN_AD_TIPS_KEY;
    }

    public void setHUOYAN_AD_TIPS_KEY(boolean HUOYAN_AD_TIPS_KEY) {
        this.HUOYAN_AD_TIPS_KEY = HUOYAN_AD_TIPS_KEY;
    }

    /**
     * Values are untyped, so readers must cast each entry themselves. The getter returns the
     * stored map itself, so changes made through it affect this bean.
     */
    private HashMap<String, Object> grayscale;

    public HashMap<String, Object> getGrayscale() {
        return grayscale;
    }

    public void setGrayscale(HashMap<String, Object> grayscale) {
        this.grayscale = grayscale;
    }

    public boolean isModlF10() {
        return modlF10;
    }

    public void setModlF10(boolean modlF10) {
        this.modlF10 = modlF10;
    }

    public boolean isModlMarket() {
        return modlMarket;
    }

    public void setModlMarket(boolean modlMarket) {
        this.modlMarket = modlMarket;
    }

    public boolean isChannelConntroller() {
        return channelConntroller;
    }

    public void setChannelConntroller(boolean channelConntroller) {
        this.channelConntroller = channelConntroller;
    }

    public boolean isIntegralsMarket() {
        return integralsMarket;
    }

    public void setIntegralsMarket(boolean integralsMarket) {
        this.integralsMarket = integralsMarket;
    }

    /**
     * Output reads like ModlSwitchBean{modlF10=true, modlMarket=false, channelConntroller=false,
     * integralsMarket=true}.
     */
    @Override
    public String toString() {
        return "ModlSwitchBean{" +
                "modlF10=" + modlF10 +
                ", modlMarket=" + modlMarket +
                ", channelConntroller=" + channelConntroller +
                ", integralsMarket=" + integralsMarket +
                '}';
    }
}
