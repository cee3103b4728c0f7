/*
 * Base of the app's screens, built on a fragmentation SupportActivity. onCreate binds views and
 * creates the presenter through TUtil from the first type argument. It may register for EventBus
 * messages, then hands off to the subclass hooks. onDestroy reverses this: it stops the
 * presenter's requests, unregisters and unbinds. Helpers start other screens with extras and lay a
 * LoadingPage over any container view.
 */
package com.raltaren.laohucaijing.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.base.commonlibrary.base.LoadingPage;
import com.base.commonlibrary.utils.TitleUtil;
import com.raltaren.laohucaijing.utils.TUtil;
import com.raltaren.laohucaijing.utils.eventbus.EventBusUtils;
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent;

import java.util.Map;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base screen: sets the layout, binds the views, makes the presenter named by the type argument,
 * then runs initPresenter, initView and loadData in that order.
 */
public abstract class BaseActivity<T extends BasePresenter> extends SupportActivity {
    public T mPresenter;
    public Context mContext;
    public BaseActivity mActivity;
    public TitleUtil mTitle;
    private Unbinder unbinder;
    private LoadingPage mLoadingPage;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initPresenter();

    protected abstract void loadData();

    protected abstract void onResumeMobclickAgent();

    protected abstract void onPauseMobclickAgent();

    /**
     * Subclasses return true to receive onMessageEvent. The answer must stay the same from
     * onCreate to onDestroy, since registering and unregistering each ask again.
     */
    public boolean isNeedRegisterEventBus() {
        return false;
    }

    /**
     * Does nothing here. Subclasses override it to act on each posted MessageEvent on the main
     * thread while registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding follows setContentView because the views must exist before they can be found.
        // The unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        mContext = this;
        mActivity = this;
        mTitle = new TitleUtil(this, getWindow().getDecorView());
        // Set before initPresenter so that hook can call init on mPresenter.
        mPresenter = TUtil.getT(this, 0);
        if (isNeedRegisterEventBus()) {
            EventBusUtils.INSTANCE.register(this);
        }
        // Order matters: the presenter is wired first, then the views, then the first load, which
        // may use both.
        initPresenter();
        initView();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked for null. Its onDestroy disposes requests still running, so their answers never
        // reach a destroyed screen.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        if (isNeedRegisterEventBus()) {
            EventBusUtils.INSTANCE.unregister(this);
        }
        // unbinder is set only in onCreate, so this relies on onCreate having run.
        unbinder.unbind();
    }

    public void startActivity(Class<?> clazz) {
        startActivity(clazz, null);
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * String, Boolean and Integer values go into the intent's extras; other values are left out.
     */
    public void startActivityMap(Class<?> clazz, Map<String, Object> map) {
        Intent intent = new Intent(this, clazz);
        // Example: {"id": 5, "tag": 5L} puts id as an int extra and drops tag, because Long
        // matches none of the three types.
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof String) {
                intent.putExtra(entry.getKey(), (String) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(entry.getKey(), (Boolean) value);
            } else if (value instanceof Integer) {
                intent.putExtra(entry.getKey(), (Integer) value);
            }
        }
        startActivity(intent);
    }

    public void showLoadingPage(@IdRes int containerId) {
        showLoadingPage(containerId, 0);
    }

    /**
     * Lays the loading page over the container, first in a LinearLayout, on top otherwise;
     * alpha is the page's opacity as LoadingPage.loading takes it.
     */
    public void showLoadingPage(@IdRes int containerId, float alpha) {
        // Removes any earlier loading page first, because the one LoadingPage instance is reused
        // and a view can have only one parent.
        closeLoadingPage();
        ViewGroup container = findViewById(containerId);
        // An id not found in the layout shows nothing.
        if (container == null) {
            return;
        }
        if (mLoadingPage == null) {
            mLoadingPage = new LoadingPage(this);
        }
        mLoadingPage.loading(alpha);
        // In a LinearLayout, index 0 puts the page ahead of the content. Elsewhere, -1 adds it
        // last, so it is drawn above the other children.
        container.addView(mLoadingPage, container instanceof LinearLayout ? 0 : -1,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void closeLoadingPage() {
        // A page never shown, or already closed, has no parent and is left alone.
        if (mLoadingPage != null && mLoadingPage.getParent() != null) {
            ((ViewGroup) mLoadingPage.getParent()).removeView(mLoadingPage);
        }
    }
}
