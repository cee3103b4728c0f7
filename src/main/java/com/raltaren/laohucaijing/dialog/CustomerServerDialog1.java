/*
 * Builds a themed dialog from the customer-service layout through the static showDialog, writing
 * the given string after a fixed prefix into its code view. The last built dialog and its two
 * views live in static fields, so every successful call overwrites them. The returned dialog is
 * not shown here; the caller must call show(), and until it is showing, a further call builds a
 * replacement.
 */
package com.raltaren.laohucaijing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.raltaren.laohucaijing.R;

import io.reactivex.annotations.Nullable;

public class CustomerServerDialog1 extends Dialog {
    /**
     * Static and shared by every caller; showDialog reads its isShowing state to decide whether to
     * build a new dialog.
     */
    private static CustomerServerDialog1 dialog;
    private static TextView tv_weichatcode;
    private static TextView tv_copy;
    private Context context;

    public CustomerServerDialog1(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    public CustomerServerDialog1(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * 这里显示Dialog
     *
     * @param context
     * @param str
     * @return
     */
    public static CustomerServerDialog1 showDialog(Context context, String str) {
        // A new dialog is built unless the previous one is still showing; while it shows,
        // later calls return null and callers must handle that.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new CustomerServerDialog1(context, R.style.LoadDialog);
            dialog.setContentView(R.layout.popup_customerserver);

            tv_weichatcode = dialog.findViewById(R.id.tv_weichatcode);
            tv_copy = dialog.findViewById(R.id.tv_copy);


            tv_weichatcode.setText("微信" + str);
            return dialog;
        }
        return null;
    }


}
