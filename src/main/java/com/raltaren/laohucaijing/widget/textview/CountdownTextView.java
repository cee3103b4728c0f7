/*
 * Shows a number that drops by one each second through a Runnable posted on the view itself.
 * initTimeDurationAndListener restarts the count, and the posts are cancelled on pause and on
 * leaving the window.
 */
package com.raltaren.laohucaijing.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.raltaren.laohucaijing.listener.CountdownListener;

/**
 * Counts seconds down as "prefix + seconds left + suffix" and tells the listener once at zero;
 * onPause stops it.
 */
public class CountdownTextView extends AppCompatTextView {
    private int secondsLeft;
    private String prefix = "";
    private String suffix = "";
    private CountdownListener listener;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            // The listener runs on the tick that reaches zero, and the text is not redrawn then:
            // from 3 the view shows 3, 2, 1, and the listener runs with 1 still shown; a start of
            // 0 or less finishes on the first tick.
            if (secondsLeft <= 0) {
                if (listener != null) {
                    listener.countdownFinished();
                }
                return;
            }
            show();
            postDelayed(this, 1000);
        }
    };

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initTimeDurationAndListener(int seconds, String suffix, String prefix, CountdownListener listener) {
        removeCallbacks(tick);
        this.secondsLeft = seconds;
        this.suffix = suffix == null ? "" : suffix;
        this.prefix = prefix == null ? "" : prefix;
        this.listener = listener;
        show();
        postDelayed(tick, 1000);
    }

    public void onPause() {
        removeCallbacks(tick);
    }

    private void show() {
        setText(prefix + secondsLeft + suffix);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
