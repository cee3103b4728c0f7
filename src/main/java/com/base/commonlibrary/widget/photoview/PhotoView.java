/*
 * Image view whose shown matrix is a fit-to-view matrix (base) followed by the user's zoom matrix
 * (zoom). fit() rebuilds base and clears zoom whenever the drawable or the view size changes.
 * Pinch, double-tap and drag gestures only change zoom. Each change goes through apply(), which
 * adds a translation to zoom that keeps the picture centred or its edges covering the view, then
 * installs the product as the image matrix.
 */
package com.base.commonlibrary.widget.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A picture fitted to the view that can be pinched (1x to 4x), dragged while enlarged and
 * double-tapped (1x / 2x); a single tap is a click.
 */
public class PhotoView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;
    /**
     * base maps the drawable's intrinsic size into the view with CENTER fitting. zoom is the
     * user's pan and zoom on top of it. shown is their product, which is handed to setImageMatrix.
     */
    private final Matrix base = new Matrix();
    private final Matrix zoom = new Matrix();
    private final Matrix shown = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type is required, or setImageMatrix would be ignored in favour of the
        // view's own scaling.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The combined zoom is clamped to between 1 and MAX_SCALE, and the step is then
                // recomputed to land exactly on that value. Example: at zoom 3.5 with a pinch
                // factor of 1.5, the target is min(4, 5.25) = 4, so the factor applied is 4 / 3.5.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale() * factor));
                factor = target / scale();
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Waiting for a confirmed single tap keeps the first tap of a double tap from also
                // counting as a click.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap on an enlarged picture returns it to the fitted view. Otherwise it
                // doubles the zoom around the tapped point, and apply() then keeps the edges in
                // place.
                if (scale() > 1f) {
                    zoom.reset();
                } else {
                    zoom.postScale(2f, 2f, e.getX(), e.getY());
                }
                apply();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Scroll distances are reported as the old position minus the new one, so they are
                // negated to move the picture with the finger. apply() undoes any part of the move
                // that would expose an edge.
                zoom.postTranslate(-dx, -dy);
                apply();
                return true;
            }
        });
    }

    /**
     * Reads only zoom's x scale, which is the user's zoom relative to the fitted picture. Pinch
     * and double tap always scale both axes together.
     */
    private float scale() {
        float[] values = new float[9];
        zoom.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The superclass constructor can set a drawable before this class's fields are
        // initialised. zoom is still null during that call, so fitting waits for later.
        if (zoom != null) {
            fit();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view size, so any resize resets the zoom as well.
        fit();
    }

    private void fit() {
        Drawable drawable = getDrawable();
        zoom.reset();
        base.reset();
        // base is set only once the view has a width and the drawable has an intrinsic width.
        // Until then it stays the identity, and apply() still runs with it.
        if (drawable != null && getWidth() > 0 && drawable.getIntrinsicWidth() > 0) {
            base.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    /**
     * Keeps the enlarged picture over the view's edges, then shows it.
     */
    private void apply() {
        shown.set(base);
        shown.postConcat(zoom);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            shown.mapRect(rect);
            // When the picture is no larger than the view, it is centred on that axis. When it is
            // larger, it is moved only as far as needed to close a gap at an edge. Example: with a
            // view 1000 wide and a picture from 20 to 1500, dx = min(0, -20) + max(0, 1000 - 1500)
            // = -20, which brings the left edge to 0.
            float dx = rect.width() <= getWidth() ? (getWidth() - rect.width()) / 2 - rect.left
                    : Math.min(0, -rect.left) + Math.max(0, getWidth() - rect.right);
            float dy = rect.height() <= getHeight() ? (getHeight() - rect.height()) / 2 - rect.top
                    : Math.min(0, -rect.top) + Math.max(0, getHeight() - rect.bottom);
            // The correction goes into zoom as well as shown, so the next gesture starts from the
            // corrected position.
            zoom.postTranslate(dx, dy);
            shown.postTranslate(dx, dy);
        }
        setImageMatrix(shown);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event. The other detector is skipped while a pinch is
        // under way, so the two fingers do not also scroll or tap.
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Returning true claims the whole touch stream. Without it the view would not receive the
        // moves and ups that follow a down.
        return true;
    }
}
