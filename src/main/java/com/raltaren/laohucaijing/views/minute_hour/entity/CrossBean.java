/*
 * Holds one crosshair position: the point is fixed when created, and the texts are filled in
 * afterwards.
 */
package com.raltaren.laohucaijing.views.minute_hour.entity;

/**
 * Where the crosshair stands (x, y in the chart) and what it shows there.
 */
public class CrossBean {
    public final float x;
    public final float y;
    public String price;
    public String time;
    public double percent;

    public CrossBean(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
