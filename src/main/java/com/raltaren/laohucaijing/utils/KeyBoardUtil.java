/*
 * Asks the input method service to hide the keyboard shown for a field's window; a null field or a
 * missing service makes the call do nothing.
 */
package com.raltaren.laohucaijing.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Hides the soft keyboard of a text field.
 */
public final class KeyBoardUtil {
    private KeyBoardUtil() {
    }

    public static void closeKeyBoard(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && editText != null) {
            // Only the field's window token is used, so any view in the same window would do. Flag
            // 0 hides the keyboard even when it was shown explicitly.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
