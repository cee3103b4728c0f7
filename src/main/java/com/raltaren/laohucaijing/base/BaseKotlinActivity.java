package com.raltaren.laohucaijing.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.base.commonlibrary.utils.TitleUtil;
import com.raltaren.laohucaijing.utils.TUtil;
import com.raltaren.laohucaijing.utils.eventbus.EventBusUtils;
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base screen of the Kotlin pages: sets the layout, makes the presenter named by the type
 * argument, then runs initPresenter, initView and loadData in that order.
 */
public abstract class BaseKotlinActivity<T extends BasePresenter> extends SupportActivity {
    public T mPresenter;
    public Activity mActivity;
    public Context mContext;
    public TitleUtil mTitle;

    public abstract int getLayoutId();

    public void initView() {
    }

    public abstract void initPresenter();

    public abstract void loadData();

    public boolean isNeedRegisterEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
    }

    public Activity getMActivity() {
        return mActivity;
    }

    public TitleUtil getMTitle() {
        return mTitle;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mActivity = this;
        mContext = this;
        mTitle = new TitleUtil(this, getWindow().getDecorView());
        mPresenter = TUtil.getT(this, 0);
        if (isNeedRegisterEventBus()) {
            EventBusUtils.INSTANCE.register(this);
        }
        initPresenter();
        initView();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        if (isNeedRegisterEventBus()) {
            EventBusUtils.INSTANCE.unregister(this);
        }
    }

    public void startActivity(Class<?> clazz) {
        startActivity(clazz, null);
    }

    public void startActivity(Class<?> clazz, @Nullable Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void openActivity(Class<?> clazz, @Nullable Bundle bundle) {
        startActivity(clazz, bundle);
    }
}
