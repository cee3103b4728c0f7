/*
 * Draws its image through a rounded-rectangle clip rebuilt from the current size on each draw. A
 * radius of zero, the default, leaves the plain image.
 */
package com.raltaren.laohucaijing.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose corners are cut round by a radius in dp.
 */
public class RoundImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private float radius;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(int radiusDp) {
        // Turns dp into pixels: 8 dp at density 3 gives 24 px. invalidate redraws with the new
        // corners.
        radius = radiusDp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A zero or negative radius skips the clip entirely.
        if (radius > 0) {
            // The clip is rebuilt from the current size on every draw, so it follows resizes.
            // bounds and clip are reused so that onDraw allocates nothing.
            bounds.set(0, 0, getWidth(), getHeight());
            clip.reset();
            clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
            canvas.clipPath(clip);
        }
        // The clip was set before this call, so the image the superclass draws is cut by it.
        super.onDraw(canvas);
    }
}
