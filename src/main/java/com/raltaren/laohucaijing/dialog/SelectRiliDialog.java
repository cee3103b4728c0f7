/*
 * Shows a centred calendar dialog that starts on the date parsed from timeStr and allows no date
 * later than the current time. It closes as soon as any day is picked or the close view is tapped.
 * The constructor stores the orientation flag before calling init, because init reads it to choose
 * which display dimension sets the width. The stored function is cleared on every dismiss.
 */
package com.raltaren.laohucaijing.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CalendarView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.ButterKnife;

import com.github.mikephil.charting.listener.SelectDateListener;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.utils.DateUtil;

import io.reactivex.functions.Function;

public class SelectRiliDialog extends AppCompatDialog {
    private Activity mContext;
    private Function<Integer, Void> function;
    private CalendarView calendarView;
    private ImageView iv_close;
    private View rootView;
    /**
     * Any value other than 0 takes the second branch in init, the same as 1.
     */
    private int isVertical = 0;
    private String timeStr;

    public SelectRiliDialog(Activity context, String timeStr, int isVertical) {
        super(context, R.style.AlertNoActionBarDim);
        mContext = context;
        this.timeStr = timeStr;
        this.isVertical = isVertical;//0为竖屏 1为横屏
        init(context, timeStr);
    }

    private void init(Activity context, String timeStr) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_rili, null);
        calendarView = rootView.findViewById(R.id.calenderView);
        calendarView.setSelectedDateVerticalBar(R.color.color_378EE1);
        iv_close = rootView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The maximum is DateUtil's current time string converted to milliseconds, so later days
        // cannot be selected.
        calendarView.setMaxDate(DateUtil.timeToLong(DateUtil.getTime()));
        // timeStr has to be in a form DateUtil.timeToLong can parse, since the initially shown
        // date comes from it.
        calendarView.setDate(DateUtil.timeToLong(timeStr));
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                dismiss();
            }
        });
        setContentView(rootView);
        ButterKnife.bind(this, rootView);

        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        if (isVertical == 0) {
            lp.width = (int) (context.getWindowManager().getDefaultDisplay().getWidth() * 0.8f); // 宽度
        } else {
            // When the flag is 1 and the display is landscape, its height is the short side, so
            // 80% of it keeps the width near the portrait value, e.g. a height of 1080 px gives
            // 864 px.
            lp.width = (int) (context.getWindowManager().getDefaultDisplay().getHeight() * 0.8f); // 宽度
        }

        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        function = null;
    }

    public SelectRiliDialog setFunction(Function _function) {
        function = _function;
        return this;
    }

    public void setListener(SelectDateListener listener) {
    }
}
