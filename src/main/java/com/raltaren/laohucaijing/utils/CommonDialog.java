/*
 * Wraps a caller's view in a title-less dialog with a transparent window, so only the view's own
 * drawing shows; the two setters return the dialog for chaining.
 */
package com.raltaren.laohucaijing.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/**
 * A dialog that shows a given view on a see-through background.
 */
public class CommonDialog extends Dialog {
    private final View layoutView;

    public CommonDialog(Context context, View layoutView) {
        super(context);
        this.layoutView = layoutView;
        // The title feature must be requested before setContentView, as Android rejects window
        // features once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutView);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public CommonDialog setCanceledTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    public CommonDialog setComonCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public View getLayoutView() {
        return layoutView;
    }
}
