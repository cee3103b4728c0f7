/*
 * Builds a themed detail dialog through the static showDialog, putting the given string in the
 * content view and wiring a close view to dismiss it. One instance is held at a time: showDialog
 * returns null while the static dialog field is set, and the overridden dismiss clears that field
 * so the next call can build again. The caller shows the returned dialog.
 */
package com.raltaren.laohucaijing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.views.RoundImageView;

import io.reactivex.annotations.Nullable;

public class PersonalDetailDialog extends Dialog {
    private static PersonalDetailDialog dialog;
    private static TextView tv_name;
    private static TextView tv_content;
    private static ImageView iv_close;
    private static RoundImageView iv_head;
    private Context context;

    public PersonalDetailDialog(Context context) {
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

    public PersonalDetailDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Only the instance held in the static field clears it, so dismissing any other instance
        // leaves the current one registered.
        if (dialog == this) {
            dialog = null;
        }
    }

    /**
     * 这里显示Dialog
     *
     * @param context
     * @return
     */
    public static PersonalDetailDialog showDialog(Context context, String s) {
        // The field stays set from build until dismiss, so a dialog that was built but never
        // dismissed, whether shown or not, makes every later call return null.
        if (dialog == null) {
            dialog = new PersonalDetailDialog(context, R.style.LoadDialog);
            dialog.setContentView(R.layout.dialog_personaldetail);
            tv_name = dialog.findViewById(R.id.tv_name);
            tv_content = dialog.findViewById(R.id.tv_content);
            iv_close = dialog.findViewById(R.id.iv_close);
            iv_head = dialog.findViewById(R.id.iv_head);
            tv_content.setText(s);
            iv_head.setRadius(5);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // Outside taps do not close it; it closes through the close view or a direct dismiss
            // call.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
        return null;
    }

}
