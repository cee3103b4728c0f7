/*
 * Decides per row with hasGap, reserves the gap in getItemOffsets and fills it with a rectangle in
 * onDraw, so the painted area sits exactly in the reserved one. Orientation and header count are
 * fixed at construction; setParam can change the colour, gap and insets.
 */
package com.raltaren.laohucaijing.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap of a colour between the items of a list: across a vertical list (orientation 1), inset by
 * left and right dp, or between the items of a horizontal one (0). The first headerCount items
 * (adapter headers) get none, nor does the last item.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Any orientation other than 0 is treated as vertical.
     */
    private static final int HORIZONTAL = 0;
    private final Context context;
    private final int orientation;
    private final int headerCount;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One pixel until setParam changes it.
     */
    private int size = 1;
    private float left;
    private float right;

    public SpacesItemDecoration(Context context, int orientation) {
        this(context, orientation, 0);
    }

    public SpacesItemDecoration(Context context, int orientation, int headerCount) {
        this.context = context;
        this.orientation = orientation;
        this.headerCount = headerCount;
        paint.setColor(0xFFEEEEEE);
    }

    /**
     * Colour resource, gap in pixels, and the line's insets in dp.
     */
    public SpacesItemDecoration setParam(int colorRes, int sizePx, float leftDp, float rightDp) {
        paint.setColor(ContextCompat.getColor(context, colorRes));
        size = sizePx;
        float density = context.getResources().getDisplayMetrics().density;
        left = leftDp * density;
        right = rightDp * density;
        return this;
    }

    public SpacesItemDecoration setParam(int colorRes, int sizePx) {
        return setParam(colorRes, sizePx, 0, 0);
    }

    private boolean hasGap(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With headerCount 2 and 10 items, positions 2 to 8 get a gap. With headerCount 0 or more,
        // a row with no adapter position (-1) gets none.
        return position >= headerCount && adapter != null && position < adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!hasGap(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == HORIZONTAL) {
            // The gap goes on the right of the item in a horizontal list and below it in a
            // vertical one.
            outRect.set(0, 0, size, 0);
        } else {
            outRect.set(0, 0, 0, size);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasGap(child, parent)) {
                continue;
            }
            if (orientation == HORIZONTAL) {
                // The bar spans the item's height and ignores the insets; translationX follows an
                // item that is animating.
                float start = child.getRight() + child.getTranslationX();
                c.drawRect(start, child.getTop(), start + size, child.getBottom(), paint);
            } else {
                float top = child.getBottom() + child.getTranslationY();
                // Inner width of the list minus the left and right insets.
                c.drawRect(parent.getPaddingLeft() + left, top,
                        parent.getWidth() - parent.getPaddingRight() - right, top + size, paint);
            }
        }
    }
}
