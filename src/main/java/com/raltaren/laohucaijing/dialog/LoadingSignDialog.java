/*
 * Builds a dialog from the sign layout, loads an image URL into its image view through ImageUtils,
 * and wires a view to dismiss it. Outside taps do not close it. showDialog is an instance method,
 * yet it writes static fields, so each call replaces the shared dialog and view references. The
 * caller shows the returned dialog.
 */
package com.raltaren.laohucaijing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import com.base.commonlibrary.utils.ImageUtils;
import com.raltaren.laohucaijing.R;

import io.reactivex.annotations.Nullable;

public class LoadingSignDialog extends Dialog {
    private static LoadingSignDialog dialog;
    private static ImageView image_ad;
    private static ImageView image_close;
    private Context context;

    public LoadingSignDialog(Context context) {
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

    public LoadingSignDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * 这里显示Dialog
     *
     * @param context
     * @param url
     * @return
     */
    public LoadingSignDialog showDialog(Context context, String url) {
            // A new dialog is built on every call; nothing checks whether an earlier one is still
            // showing.
            dialog = new LoadingSignDialog(context, R.style.LoadDialog);
            dialog.setContentView(R.layout.popup_main_sign);
            image_ad = dialog.findViewById(R.id.image_ad);
            image_close = dialog.findViewById(R.id.image_ad);
            dialog.setCanceledOnTouchOutside(false);
            ImageUtils.INSTANCE.setContent(context).loadRoundRoundImage(url, image_ad, 3);
            image_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   // Dismisses whichever dialog the static field holds at tap time, which is the
                   // most recently built one rather than necessarily the one this view belongs to.
                   dialog.dismiss();
                }
            });
            return dialog;
        }


    public void setImgUrl(String imgUrl) {
    }
}
