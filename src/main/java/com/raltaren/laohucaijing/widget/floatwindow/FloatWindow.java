/*
 * Wraps one view and its WindowManager params. The Builder collects the start point and the drag
 * and alignment options, and the constructor turns them into overlay params and an optional touch
 * listener. show and hidden add or remove the view, with showing tracking which state it is in.
 * The drag listener writes into the same params that show uses, so a hidden window reappears where
 * it was left.
 */
package com.raltaren.laohucaijing.widget.floatwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * A view floating over all apps (needs the overlay permission): placed at a start point, dragged
 * when movable, snapped to the nearer side when auto-aligned; shown and hidden at will.
 */
public class FloatWindow {
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private final View view;
    private final int screenWidth;
    private boolean showing;

    private FloatWindow(Builder builder) {
        view = builder.view;
        // The application context means the window manager is not tied to the activity that built
        // the window.
        windowManager = (WindowManager) builder.context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // Read once, so a later rotation does not update the width used for snapping.
        screenWidth = builder.context.getResources().getDisplayMetrics().widthPixels;
        // TYPE_APPLICATION_OVERLAY from Android 8; older versions use TYPE_PHONE.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        params.gravity = Gravity.START | Gravity.TOP;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Never focusable, so keyboard input does not go to it; modality only decides whether
        // FLAG_NOT_TOUCH_MODAL is added.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | (builder.modality ? 0 : WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        // With START and TOP gravity, these are pixel offsets from the screen's top-left corner.
        params.x = builder.x;
        params.y = builder.y;
        // The drag listener is installed once here and replaces any touch listener the view had.
        if (builder.moveAble) {
            enableDrag(builder.autoAlign);
        }
    }

    public static Builder With(Context context, View view) {
        return new Builder(context, view);
    }

    public void show() {
        // The flag keeps a second show from adding the same view twice, which the window manager
        // would reject.
        if (!showing) {
            windowManager.addView(view, params);
            showing = true;
        }
    }

    public void hidden() {
        // Removing a view that is not added would throw, so only a showing window is removed.
        if (showing) {
            windowManager.removeView(view);
            showing = false;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void enableDrag(boolean autoAlign) {
        view.setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            private float downY;
            private int startX;
            private int startY;
            private boolean moved;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        startX = params.x;
                        startY = params.y;
                        moved = false;
                        // Returning false lets the view handle the down itself. Later events still
                        // reach this listener only if the view takes the down, for example when it
                        // is clickable.
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downX;
                        float dy = event.getRawY() - downY;
                        // Once the finger leaves a 10 px box around the down point, the gesture
                        // stays a drag even if the finger comes back.
                        moved |= Math.abs(dx) > 10 || Math.abs(dy) > 10;
                        if (moved && showing) {
                            // Position is the start plus the total delta, not a running sum, so
                            // the int casts do not build up error.
                            params.x = startX + (int) dx;
                            params.y = startY + (int) dy;
                            windowManager.updateViewLayout(view, params);
                        }
                        // Consuming moves during a drag keeps the view's own handling from seeing
                        // them.
                        return moved;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (moved && autoAlign && showing) {
                            // Snaps by the view's centre. For example, screen 1080, width 200 and
                            // x 500 give 600, which is not below 540, so x becomes 880; x 300
                            // gives 400, so x becomes 0.
                            params.x = params.x + view.getWidth() / 2 < screenWidth / 2 ? 0 : screenWidth - view.getWidth();
                            windowManager.updateViewLayout(view, params);
                        }
                        // Consuming the release after a drag keeps it from ending as a click.
                        return moved;
                    default:
                        return false;
                }
            }
        });
    }

    public static class Builder {
        private final Context context;
        private final View view;
        private boolean autoAlign;
        /**
         * Modal unless setModality(false) is called.
         */
        private boolean modality = true;
        private boolean moveAble;
        /**
         * Starts at 0, 0 unless setStartLocation changes it.
         */
        private int x;
        private int y;

        Builder(Context context, View view) {
            this.context = context;
            this.view = view;
        }

        public Builder setAutoAlign(boolean autoAlign) {
            this.autoAlign = autoAlign;
            return this;
        }

        public Builder setModality(boolean modality) {
            this.modality = modality;
            return this;
        }

        public Builder setMoveAble(boolean moveAble) {
            this.moveAble = moveAble;
            return this;
        }

        public Builder setStartLocation(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public FloatWindow create() {
            return new FloatWindow(this);
        }
    }
}
