/*
 * Holds one string from the reply. It has no setter, so it stays null unless parsed.
 */
package com.raltaren.laohucaijing.ui.main.bean;

import java.io.Serializable;

/**
 * Reply to logging out; {@code success} is the server's message.
 */
public class OutLoginBean implements Serializable {
    private String success;

    public String getSuccess() {
        return success;
    }
}
