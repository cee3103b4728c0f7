/*
 * Wraps a PopupWindow configured through the nested builder, which collects the content, size,
 * focus, outside-touch, animation and dimming options and passes them to the private constructor
 * in create. The show methods dim the host activity's window before showing, and the dismiss
 * listener restores it, so the page is undimmed however the popup closes. Dimming applies only
 * when it was enabled and the builder's context is an Activity.
 */
package com.base.commonlibrary.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow built in one chain; it can dim the page behind it while it shows.
 */
public class CustomPopWindow {
    /**
     * The window alpha used while the popup is showing: the page behind is drawn at half opacity.
     */
    private static final float DARK_ALPHA = 0.5f;
    private final PopupWindow popupWindow;
    private final Context context;
    private final boolean backgroundDark;

    private CustomPopWindow(PopupWindowBuilder builder) {
        context = builder.context;
        backgroundDark = builder.backgroundDark;
        // A view given to the builder wins over a layout id. Inflating with a null root means the
        // layout's own root layout params are not applied; the size comes from the builder.
        View view = builder.view != null ? builder.view
                : LayoutInflater.from(context).inflate(builder.layoutId, null);
        popupWindow = new PopupWindow(view, builder.width, builder.height, builder.focusable);
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        // A background drawable is set so that outside touches and the back key can dismiss the
        // window; a transparent one leaves the layout's own look unchanged.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 0 keeps the platform's default animation.
        if (builder.animationStyle != 0) {
            popupWindow.setAnimationStyle(builder.animationStyle);
        }
        // Runs on every dismissal, including outside touches and the back key, not only calls to
        // dissmiss.
        popupWindow.setOnDismissListener(() -> dim(1f));
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void showAsDropDown(View anchor) {
        // Dimming happens before showing, so the popup itself is not affected by the window alpha.
        dim(DARK_ALPHA);
        popupWindow.showAsDropDown(anchor);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        dim(DARK_ALPHA);
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    /**
     * In the middle of the activity's window.
     */
    public void showCenter(Activity activity) {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    private void dim(float alpha) {
        // An application or service context has no window to dim, so it is skipped.
        if (!backgroundDark || !(context instanceof Activity)) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        // FLAG_DIM_BEHIND is added while dimmed and cleared at alpha 1, so the window is fully
        // restored after dismissal.
        if (alpha < 1f) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // Changes to the params object take effect only once they are set back on the window.
        window.setAttributes(params);
    }

    public static class PopupWindowBuilder {
        private final Context context;
        private int layoutId;
        private View view;
        /**
         * Defaults: wrap-content size, focusable, dismissible by outside touches, no dimming and
         * the default animation.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int animationStyle;
        private boolean focusable = true;
        private boolean backgroundDark;
        private boolean outsideTouchable = true;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(int layoutId) {
            this.layoutId = layoutId;
            // Clearing the view lets a later setView(int) replace an earlier setView(View); the
            // opposite order needs no clearing, because a view always wins.
            this.view = null;
            return this;
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            this.backgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public CustomPopWindow create() {
            // Each call builds a new popup from the builder's current values, so one builder can
            // make several popups.
            return new CustomPopWindow(this);
        }
    }
}
