/*
 * Touch listener that makes ClickableSpans in a TextView respond without a movement method. On a
 * down or up event, getTouchedIndex maps the touch to a character index and
 * getClickableSpanByIndex finds the span at that index. When a span is found, both events are
 * consumed, but onClick runs only on the up event. Touches that miss every span return false, so
 * the view handles them normally.
 */
package com.raltaren.laohucaijing.utils;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class ClickableSpanTouchListener implements View.OnTouchListener {

    public static ClickableSpan getClickableSpanByIndex(TextView textView, int index) {
        if (textView != null && index >= 0) {
            CharSequence text = textView.getText();
            if (!(text instanceof Spanned)) {
                return null;
            } else {
                // Looks for spans covering the one character at [index, index+1); if several
                // overlap, the first returned wins.
                ClickableSpan[] spans = ((Spanned) text).getSpans(index, index + 1, ClickableSpan.class);
                return spans != null && spans.length > 0 ? spans[0] : null;
            }
        } else {
            return null;
        }
    }

    public static int getTouchedIndex(TextView tv, MotionEvent e) {
        if (tv != null && e != null) {
            int x = (int) e.getX();
            int y = (int) e.getY();
            // Converts view coordinates into layout coordinates: padding is subtracted and scroll
            // offsets are added.
            x -= tv.getTotalPaddingLeft();
            y -= tv.getTotalPaddingTop();
            x += tv.getScrollX();
            y += tv.getScrollY();
            Layout layout = tv.getLayout();
            int line = layout.getLineForVertical(y);
            // Touches left or right of the line's text, or outside its vertical band, map to no
            // character and yield -1.
            if (!((float) x < layout.getLineLeft(line)) && !((float) x > layout.getLineRight(line))
                    && y >= layout.getLineTop(line) && y <= layout.getLineBottom(line)) {
                int offset = layout.getOffsetForHorizontal(line, (float) x);
                // touches inside the ellipsized part hit no character
                if (offset > tv.getText().length() - layout.getEllipsisCount(line)) {
                    // Example: with a text length of 20 and 5 ellipsized characters on the line,
                    // any offset above 15 yields -1.
                    return -1;
                }
                // getOffsetForHorizontal returns the nearest character boundary. If that boundary
                // lies right of x, the touch falls inside the previous character. For example,
                // x=45 with offset 5 at 50 gives 4.
                return layout.getPrimaryHorizontal(offset) > (float) x ? offset - 1 : offset;
            }
            return -1;
        } else {
            return -1;
        }
    }

    @Override
    public boolean onTouch(View widget, MotionEvent e) {
        if (widget instanceof TextView && ((TextView) widget).getText() instanceof Spanned) {
            int action = e.getAction();
            // 0 is ACTION_DOWN and 1 is ACTION_UP; move and cancel events fall through and return
            // false.
            if (action == 1 || action == 0) {
                TextView tv = (TextView) widget;
                int index = getTouchedIndex(tv, e);
                ClickableSpan span = getClickableSpanByIndex(tv, index);
                if (span != null) {
                    if (action == 1) {
                        span.onClick(tv);
                    }

                    // The down event must also be consumed, or the TextView would not deliver the
                    // matching up event to this listener.
                    return true;
                }
            }

            return false;
        } else {
            return false;
        }
    }
}
