/*
 * Adds a clear button to an edit text by keeping the end drawable aside and toggling it in the
 * drawable slots. The focus listener and the text watcher both decide whether it shows, and a tap
 * inside the drawable's area empties the text.
 */
package com.raltaren.laohucaijing.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A text field whose right-hand drawable (from the layout) shows while it has focus and text, and
 * clears it when tapped; a bound listener hears whether there is text.
 */
public class ClearEditText extends AppCompatEditText {

    public interface haveTextContent {
        void onChange(boolean isHaveContent);
    }

    private Drawable clearDrawable;
    private haveTextContent listener;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Slot 2 is end in the relative set and right in the absolute set; the absolute one is the
        // fallback.
        clearDrawable = getCompoundDrawablesRelative()[2];
        if (clearDrawable == null) {
            clearDrawable = getCompoundDrawables()[2];
        }
        // Starts hidden, since a new field has no focus.
        showClear(false);
        // Replaces any focus listener set earlier; one set later replaces this one, and the icon
        // then stops following focus.
        setOnFocusChangeListener((v, hasFocus) -> showClear(hasFocus && length() > 0));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Also covers text set from code, but shows the icon only while focused.
                showClear(hasFocus() && s.length() > 0);
                if (listener != null) {
                    // Fires on every change, focused or not, so a caller can enable a button as
                    // soon as there is text.
                    listener.onChange(s.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void bindingChange(haveTextContent listener) {
        this.listener = listener;
    }

    private void showClear(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the start, top and bottom drawables; only the end slot swaps between the stored
        // drawable and none.
        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable shown = getCompoundDrawables()[2];
        if (shown != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight()) {
            // Clearing runs the watcher, which hides the icon and tells the listener false.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
