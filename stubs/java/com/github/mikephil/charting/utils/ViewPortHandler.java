// Stand-in for MPAndroidChart, which no registry serves: only the members this app calls.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.view.View;

/** Holds the touch matrix (x scale and x translation) of a chart and keeps it inside the content. */
public class ViewPortHandler {
    private final Matrix mMatrixTouch = new Matrix();
    private final float[] mValues = new float[9];
    private float mChartWidth;

    public Matrix getMatrixTouch() {
        return mMatrixTouch;
    }

    public void setChartWidth(float width) {
        mChartWidth = width;
        limitTransAndScale();
    }

    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        mMatrixTouch.set(newMatrix);
        limitTransAndScale();
        if (invalidate) {
            chart.invalidate();
        }
        newMatrix.set(mMatrixTouch);
        return newMatrix;
    }

    public float getScaleX() {
        mMatrixTouch.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    public float getTransX() {
        mMatrixTouch.getValues(mValues);
        return mValues[Matrix.MTRANS_X];
    }

    /** The x scale stays at least 1 and the content never leaves a gap at either side. */
    private void limitTransAndScale() {
        mMatrixTouch.getValues(mValues);
        float scale = Math.max(1f, mValues[Matrix.MSCALE_X]);
        float minTrans = mChartWidth - mChartWidth * scale;
        // Y scale and translation are reset here, while the real handler also limits them against
        // its content rect and maximum scales.
        mMatrixTouch.setValues(new float[]{scale, 0, Math.max(minTrans, Math.min(0, mValues[Matrix.MTRANS_X])), 0, 1, 0, 0, 0, 1});
    }
}
