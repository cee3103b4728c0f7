// Stand-in for MPAndroidChart, which no registry serves: only the members this app calls.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/** A view inflated from a layout that shows one highlighted entry; a tap on it calls markViewClick. */
public class MarkerView extends RelativeLayout {
    private float mRelativeTouchPointX;
    private float mRelativeTouchPointY;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public MPPointF getOffset() {
        return new MPPointF();
    }

    /**
     * The body is empty here, while the real marker view measures and lays itself out again.
     */
    public void refreshContent(Entry e, Highlight highlight) {
    }

    public void markViewClick() {
    }

    public float getRelativeTouchPointX() {
        return mRelativeTouchPointX;
    }

    public float getRelativeTouchPointY() {
        return mRelativeTouchPointY;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        mRelativeTouchPointX = event.getX();
        mRelativeTouchPointY = event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            markViewClick();
        }
        return false;
    }
}
