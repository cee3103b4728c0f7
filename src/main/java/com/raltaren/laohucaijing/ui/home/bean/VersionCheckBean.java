/*
 * Holds the release fields exactly as sent, read-only. The names keep the reply's underscores.
 */
package com.raltaren.laohucaijing.ui.home.bean;

import java.io.Serializable;

/**
 * Latest version on the server: code, name, HTML notes, APK url and whether the update is forced (1).
 */
public class VersionCheckBean implements Serializable {
    /**
     * MainActivity starts an upgrade only when this code is strictly above the installed version
     * code.
     */
    private int v_code;
    private String v_name;
    private String v_desc;
    private String url;
    private int is_force;

    public int getV_code() {
        return v_code;
    }

    public String getV_name() {
        return v_name;
    }

    public String getV_desc() {
        return v_desc;
    }

    public String getUrl() {
        return url;
    }

    public int getIs_force() {
        return is_force;
    }
}
