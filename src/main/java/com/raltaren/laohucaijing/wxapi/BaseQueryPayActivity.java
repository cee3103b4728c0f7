/*
 * Turns BaseActivity's two MobclickAgent hooks for resume and pause into empty methods, leaving
 * everything else inherited, for subclasses to share.
 */
package com.raltaren.laohucaijing.wxapi;

import com.raltaren.laohucaijing.base.BaseActivity;
import com.raltaren.laohucaijing.base.BasePresenter;

/**
 * Base of the screens a payment returns to: BaseActivity's layout, bound views, presenter and
 * start sequence; these screens send no page statistics of their own.
 */
public abstract class BaseQueryPayActivity<P extends BasePresenter> extends BaseActivity<P> {

    @Override
    protected void onResumeMobclickAgent() {
    }

    @Override
    protected void onPauseMobclickAgent() {
    }
}
