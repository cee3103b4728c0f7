/*
 * An RxJava observer base that presenters pass to addDisposable. onStart shows loading when asked,
 * and onNext forwards each value to onSuccess. onError maps the throwable to a code and message,
 * tells the view, ends the loading state and then calls the subclass's onError(String). Completion
 * and failure both run finish, so the loading state ends either way.
 */
package com.raltaren.laohucaijing.base;

import java.io.IOException;
import java.net.SocketTimeoutException;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

/**
 * Hands a request's result to onSuccess or its failure to onError. With isShowLoading the view's
 * loading state spans the call; with isNetWorkFinish the view hears netWorkFinish when it ends.
 * Every failure also reaches the view's onErrorCode.
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {
    /**
     * Client-side codes sit outside the HTTP status range, so the view can tell them from server
     * codes.
     */
    private static final int PARSE_ERROR = 1001;
    private static final int CONNECT_ERROR = 1002;
    private static final int TIMEOUT_ERROR = 1003;

    /**
     * May be null for requests no screen watches; then only onSuccess and onError run.
     */
    protected BaseView view;
    private final boolean isShowLoading;
    private final boolean isNetWorkFinish;

    public BaseObserver() {
        this(null);
    }

    public BaseObserver(BaseView view) {
        this(view, false);
    }

    public BaseObserver(BaseView view, boolean isShowLoading) {
        this(view, isShowLoading, false);
    }

    public BaseObserver(BaseView view, boolean isShowLoading, boolean isNetWorkFinish) {
        this.view = view;
        this.isShowLoading = isShowLoading;
        this.isNetWorkFinish = isNetWorkFinish;
    }

    @Override
    protected void onStart() {
        if (view != null && isShowLoading) {
            view.showLoading();
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        int code;
        String msg;
        // Checks run from most to least specific. SocketTimeoutException is an IOException, so
        // testing IOException first would report timeouts as connection failures. BaseException is
        // also an IOException and keeps its own code and message. Example: a 404 reply gives code
        // 404 and a message holding that code.
        if (e instanceof BaseException) {
            code = ((BaseException) e).getCode();
            msg = e.getMessage();
        } else if (e instanceof HttpException) {
            code = ((HttpException) e).code();
            msg = "网络错误(" + code + ")";
        } else if (e instanceof SocketTimeoutException) {
            code = TIMEOUT_ERROR;
            msg = "网络连接超时";
        } else if (e instanceof IOException) {
            code = CONNECT_ERROR;
            msg = "网络连接失败,请检查网络";
        } else {
            // Any other throwable, whatever its kind, gets the parse code.
            code = PARSE_ERROR;
            msg = "解析数据失败";
        }
        if (view != null) {
            view.onErrorCode(new BaseModel<>(code));
        }
        // The view gets the code and loading ends before the subclass gets the message, so its
        // handler finds the screen already idle.
        finish();
        onError(msg);
    }

    @Override
    public void onComplete() {
        finish();
    }

    private void finish() {
        if (view == null) {
            return;
        }
        if (isShowLoading) {
            view.hideLoading();
        }
        if (isNetWorkFinish) {
            view.netWorkFinish();
        }
    }

    public abstract void onSuccess(T o);

    public abstract void onError(String msg);
}
