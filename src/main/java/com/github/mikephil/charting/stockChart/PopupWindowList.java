/*
 * A focusable popup sized to the given content view, with a transparent background.
 */
package com.github.mikephil.charting.stockChart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A wrap-content popup showing the given view; a touch outside closes it.
 */
public class PopupWindowList extends PopupWindow {

    public PopupWindowList(Context context, View contentView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Some older platform versions close a popup on an outside touch only when it has a
        // background; a transparent one keeps the content's own look.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }
}
