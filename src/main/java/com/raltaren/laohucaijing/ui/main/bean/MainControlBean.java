/*
 * A read-only module switch parsed from the server, and kept in MainActivity.allControlbean for
 * other screens.
 */
package com.raltaren.laohucaijing.ui.main.bean;

import java.io.Serializable;

/**
 * One module switch of the app: its id (see ModuleControls), state (0 = shown), tab text and title.
 */
public class MainControlBean implements Serializable {
    /**
     * Declared as Integer, so a missing id stays null; comparing it by unboxing would then throw.
     */
    private Integer id;
    private int state;
    private String text;
    private String title;

    public Integer getId() {
        return id;
    }

    public int getState() {
        return state;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }
}
