/*
 * Two separate callbacks: a date with its rise flag, and an x, y point.
 */
package com.github.mikephil.charting.listener;

/**
 * Told when a K-line bar that carries event markers is selected.
 */
public interface SelectDateListener {

    void selectDate(String date, boolean rise);

    void selectPosition(float x, float y);
}
