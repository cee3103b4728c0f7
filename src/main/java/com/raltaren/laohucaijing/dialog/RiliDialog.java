/*
 * Builds a calendar dialog from the rili layout; its close view dismisses it, and each date change
 * is echoed in a short toast as year, month and day. showDialog is an instance method that creates
 * a fresh dialog on every call and stores it and its views in static fields. The caller shows the
 * returned dialog.
 */
package com.raltaren.laohucaijing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.Toast;

import com.raltaren.laohucaijing.R;

import io.reactivex.annotations.Nullable;

public class RiliDialog extends Dialog {
    private static RiliDialog dialog;
    private static CalendarView calendarView;
    private static ImageView image_close;
    private Context context;

    public RiliDialog(Context context) {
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

    public RiliDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * 这里显示Dialog
     * @param context
     * @param str
     * @return
     */
    public RiliDialog showDialog(Context context, String str) {
            dialog = new RiliDialog(context, R.style.LoadDialog);
            dialog.setContentView(R.layout.dialog_rili);

            calendarView = dialog.findViewById(R.id.calenderView);
            image_close = dialog.findViewById(R.id.image_close);
            // The close handler captures this local rather than the static field, so it closes the
            // dialog it was built with even after a later call replaces the field.
            final RiliDialog shown = dialog;
            image_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shown.dismiss();
                }
            });
            // Outside taps do not dismiss it; only the close view does.
            dialog.setCanceledOnTouchOutside(false);

            // The toast uses the context passed to showDialog, which the listener captures, e.g. a
            // month index of 11 is printed as 12.
            calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
                @Override
                public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                    // CalendarView delivers month zero-based (0 to 11), so one is added
                    // before printing.
                    Toast.makeText(context, year+"年"+(month+1)+"月"+dayOfMonth+"日", Toast.LENGTH_SHORT).show();
                }
            });

            return dialog;
    }


}
