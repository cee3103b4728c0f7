/*
 * Dialog that sets the given layout as its content on construction, keeps that id in res, and is
 * not cancelled by outside touches.
 */
package com.raltaren.laohucaijing.views.dialog;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {

    private int res;

    public BaseDialog(Context context, int themeResId, int res) {
        super(context, themeResId);
        setContentView(res);
        this.res = res;
        setCanceledOnTouchOutside(false);
    }

}
