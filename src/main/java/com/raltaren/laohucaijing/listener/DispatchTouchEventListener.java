/*
 * Hook that receives a MotionEvent with a button-click flag and returns a boolean.
 */
package com.raltaren.laohucaijing.listener;

import android.view.MotionEvent;

public interface DispatchTouchEventListener {
    boolean dispatchTouchEvent(MotionEvent ev, boolean isButtonClick );
}
