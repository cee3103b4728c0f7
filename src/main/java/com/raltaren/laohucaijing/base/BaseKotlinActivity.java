/*
 * Gives initView and the resume and pause hooks empty bodies, so Kotlin screens implement only the
 * layout, presenter and loading. getMActivity and getMTitle give Kotlin property-style access to
 * the base fields, and openActivity exposes the two-argument start.
 */
package com.raltaren.laohucaijing.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.base.commonlibrary.utils.TitleUtil;

/**
 * Base screen of the Kotlin pages: sets the layout, makes the presenter named by the type
 * argument, then runs initPresenter, initView and loadData in that order.
 */
public abstract class BaseKotlinActivity<T extends BasePresenter> extends BaseActivity<T> {

    @Override
    public void initView() {
    }

    @Override
    protected void onResumeMobclickAgent() {
    }

    @Override
    protected void onPauseMobclickAgent() {
    }

    public Activity getMActivity() {
        return mActivity;
    }

    public TitleUtil getMTitle() {
        return mTitle;
    }

    public void openActivity(Class<?> clazz, @Nullable Bundle bundle) {
        startActivity(clazz, bundle);
    }
}
