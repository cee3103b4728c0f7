/*
 * Gives the start-up screen empty resume and pause hooks; unlike BaseKotlinActivity, it still
 * requires initView.
 */
package com.raltaren.laohucaijing.base;

/**
 * Base of the start-up screen: layout, bound views and presenter, then initPresenter, initView
 * and loadData, as every screen.
 */
public abstract class BaseSplashActivity<T extends BasePresenter> extends BaseActivity<T> {

    @Override
    protected void onResumeMobclickAgent() {
    }

    @Override
    protected void onPauseMobclickAgent() {
    }
}
