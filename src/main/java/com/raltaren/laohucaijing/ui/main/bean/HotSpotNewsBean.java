/*
 * ListBean declares no fields, so the parsed items carry nothing that can be read here.
 */
package com.raltaren.laohucaijing.ui.main.bean;

import java.io.Serializable;

/**
 * A hotspot news group; its tagged items are {@link ListBean}s.
 */
public class HotSpotNewsBean implements Serializable {

    public static class ListBean implements Serializable {
    }
}
