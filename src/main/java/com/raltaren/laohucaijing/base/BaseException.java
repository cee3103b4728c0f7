/*
 * Being an IOException, it can be thrown from body conversion and reaches BaseObserver.onError,
 * which reads its code.
 */
package com.raltaren.laohucaijing.base;

import java.io.IOException;

/**
 * A reply whose code is not 200, or that could not be read; thrown while the body is converted.
 */
public class BaseException extends IOException {
    private final int code;

    public BaseException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
