/*
 * Reserves a strip under each row but the last in getItemOffsets and paints a rectangle of the
 * same height into it in onDraw. Both use isLast and heightPx, so the space and the line stay
 * matched.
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
 * A line below each row of a vertical list but the last, inset on both sides; colour from a
 * resource, sizes in dp.
 */
public class CustomizeDecoration extends RecyclerView.ItemDecoration {
    private final Context context;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float margin;
    private float dividerHeight;

    public CustomizeDecoration(Context context) {
        this.context = context;
        paint.setColor(0xFFEEEEEE);
        // The default height is 1/density dp, which heightPx turns back into exactly 1 px.
        dividerHeight = 1 / context.getResources().getDisplayMetrics().density;
    }

    public CustomizeDecoration setColor(int colorRes) {
        paint.setColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    public CustomizeDecoration setMargin(float marginDp) {
        // The margin is converted to pixels here, once.
        margin = dp(marginDp);
        return this;
    }

    public CustomizeDecoration setDividerHeight(float heightDp) {
        // Stored in dp and converted on each use, unlike setMargin.
        dividerHeight = heightDp;
        return this;
    }

    private float dp(float value) {
        return value * context.getResources().getDisplayMetrics().density;
    }

    private int heightPx() {
        // Rounded and kept at least 1 px. For example, 0.5 dp at density 3 gives 2 px, and 0.3 dp
        // at density 1 gives 0, which is raised to 1.
        return Math.max(1, Math.round(dp(dividerHeight)));
    }

    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With no adapter every row counts as last, so no space is reserved and nothing is drawn.
        return adapter == null || parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : heightPx());
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        float left = parent.getPaddingLeft() + margin;
        // The line spans the list's inner width minus the same margin on both sides.
        float right = parent.getWidth() - parent.getPaddingRight() - margin;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            // Adding translationY keeps the line under a row while it animates.
            float top = child.getBottom() + child.getTranslationY();
            c.drawRect(left, top, right, top + heightPx(), paint);
        }
    }
}
