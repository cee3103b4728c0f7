/*
 * Implemented by screens and called by BaseObserver as a request starts, fails and ends.
 */
package com.raltaren.laohucaijing.base;

/**
 * What every screen shows for a request: its loading state, its errors and the end of the call.
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    void showError(String msg);

    void onErrorCode(BaseModel model);

    void netWorkFinish();
}
