/*
 * Built by BaseObserver.onError from the reply code or its own fallback code, and handed to
 * BaseView.onErrorCode.
 */
package com.raltaren.laohucaijing.base;

/**
 * A failed request as the view sees it: the server's code, or 1001 to 1003 for a client-side failure.
 */
public class BaseModel<T> {
    private final int errcode;

    public BaseModel(int errcode) {
        this.errcode = errcode;
    }

    public int getErrcode() {
        return errcode;
    }
}
