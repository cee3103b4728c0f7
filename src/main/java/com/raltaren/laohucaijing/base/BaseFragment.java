/*
 * Base fragment that inflates the layout from getLayoutId, binds views with ButterKnife, fills
 * mContext, mActivity and mPresenter, optionally registers with EventBus, then calls
 * initPresenter, initView and loadData in that order. It manages three overlay LoadingPage views,
 * for loading, no network and no data, each tracked by a flag; every show method first closes any
 * shown overlay, so only the most recent one remains. Navigation helpers build explicit Intents,
 * and startLoginRequiredActivity opens LoginActivity instead when UserConstans.isLogin() is false.
 * onDestroyView calls the presenter's onDestroy and unregisters from EventBus.
 */
package com.raltaren.laohucaijing.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.base.commonlibrary.base.LoadingPage;
import com.base.commonlibrary.utils.TitleUtil;
import com.raltaren.laohucaijing.constans.UserConstans;
import com.raltaren.laohucaijing.ui.login.LoginActivity;
import com.raltaren.laohucaijing.utils.TUtil;
import com.raltaren.laohucaijing.utils.eventbus.EventBusUtils;
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent;

import java.util.Map;
import java.util.Set;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description:封装基类
 */

public abstract class BaseFragment<T extends BasePresenter> extends SupportFragment {
    /**
     * Set in onCreateView; displayView adds nothing while it is null.
     */
    protected       View           rootView;
    public          Context        mContext;
    public          BaseActivity   mActivity;
    public          T              mPresenter;
    /**
     * The three overlays are created lazily on first use and reused afterwards.
     */
    private         LoadingPage    mLoadingPage;
    private         LoadingPage    mLoadingNoWiff;
    private         LoadingPage    mLoadingNodataPage;
    private boolean isLoadingPageShown;
    private boolean isLoadingNoWiffShown;
    private boolean isLoadingNoDataShown;

    protected void startLoginRequiredActivity(final Class<?> clazz) {
        startLoginRequiredActivity(clazz, null);
    }

    /**
     * When the user is not logged in, the bundle is dropped and only LoginActivity is started.
     */
    protected void startLoginRequiredActivity(final Class<?> clazz, final Bundle bundle) {
        if (UserConstans.isLogin()) {
            Intent intent = new Intent();
            intent.setClass(mContext, clazz);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        } else {
            startActivity(LoginActivity.class);
        }

    }
    //    关闭加载
    public void closeLoadingPage() {
        // removeLoadingPage detaches all three overlays whichever flag is set, so calling it up to
        // three times does no harm.
        if (isLoadingPageShown) {
            isLoadingPageShown = false;
            removeLoadingPage();
        }
        if (isLoadingNoWiffShown) {
            isLoadingNoWiffShown = false;
            removeLoadingPage();
        }
        if (isLoadingNoDataShown) {
            isLoadingNoDataShown = false;
            removeLoadingPage();
        }
    }

    /**
     * @return 加载中布局
     */
    private LoadingPage createLoadingPage() {
        // Built from getActivity(), so the fragment must be attached when an overlay is first
        // shown.
        return new LoadingPage(getActivity()) {

        };
    }
    /**
     * @param containerId 自定义要把加载页面添加到的viewGroup的id
     */
    private boolean displayLoadingNoDataPage(int containerId) {
        return displayView(mLoadingNodataPage, containerId);
    }
    /**
     * @param containerId 自定义要把加载页面添加到的viewGroup的id
     */
    private boolean displayLoadingNoWifiPage(int containerId) {
        return displayView(mLoadingNoWiff, containerId);
    }

    /**
     * @param containerId 自定义要把加载页面添加到的viewGroup的id
     */
    private boolean displayLoadingPage(int containerId) {
        return displayView(mLoadingPage, containerId);
    }

    /**
     * Adds the overlay full-size. With containerId -1 it goes at the end of rootView, above
     * earlier children. Otherwise it is first detached from any old parent, then inserted at index
     * 0 in a LinearLayout or appended to any other container. Returns true only if a target was
     * found.
     */
    private boolean displayView(View view, int containerId) {
        boolean result = false;
        ViewGroup target = null;
        if (rootView != null && view != null) {
            int index = -1;
            if (containerId != -1) {
                // findViewById returns null for an id not in the layout, leaving nothing added and
                // a false result; a matched view that is not a ViewGroup throws
                // ClassCastException.
                target = (ViewGroup) rootView.findViewById(containerId);
                index = 0;
                if (target instanceof LinearLayout) {
                    index = 0;
                } else {
                    index = -1;
                }
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            } else {
                /*添加在最顶部*/
                target = (ViewGroup) rootView;
            }
            if (target != null) {
                target.addView(view, index, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        if (target != null) {
            result = true;
        }
        return result;
    }

    /**
     * 移除加载页面
     */
    private void removeLoadingPage() {
        if (mLoadingPage != null) {
            ViewGroup parent = (ViewGroup) mLoadingPage.getParent();
            if (parent != null) {
                parent.removeView(mLoadingPage);
            }
        }
        if (mLoadingNoWiff != null) {
            ViewGroup parent = (ViewGroup) mLoadingNoWiff.getParent();
            if (parent != null) {
                parent.removeView(mLoadingNoWiff);
            }
        }
        if (mLoadingNodataPage != null) {
            ViewGroup parent = (ViewGroup) mLoadingNodataPage.getParent();
            if (parent != null) {
                parent.removeView(mLoadingNodataPage);
            }
        }
    }

    //    默认不使用EventBus
    public boolean isNeedRegisterEventBus() {
        // Subclasses return true to be registered in onCreateView and unregistered in
        // onDestroyView.
        return false;
    }

    public abstract int getLayoutId();

    public abstract void loadData();

    public abstract void initView();

    public abstract void initPresenter();

    //在主线程中运行
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout_ attributes on the root element have no parent
        // to apply to.
        View layout = inflater.inflate(getLayoutId(), null);
        rootView = layout;
        ButterKnife.bind(this, layout);
        mContext = getContext();
        mActivity = (BaseActivity) getActivity();
        // The presenter comes from TUtil.getT(this, 0); it may be null, which onDestroyView
        // checks.
        mPresenter = TUtil.getT(this, 0);
        if (isNeedRegisterEventBus()) {
            EventBusUtils.INSTANCE.register(this);
        }
        TitleUtil titleUtil = new TitleUtil(mActivity, layout);
        // Order matters: the presenter is set up before views are initialised, and data loads
        // last.
        initPresenter();
        initView();
        loadData();
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        if (isNeedRegisterEventBus()) {
            EventBusUtils.INSTANCE.unregister(this);
        }
    }

    public void startActivity(final Class<?> clazz) {
        startActivity(clazz, null);
    }

    public void startActivityForResult(final Class<?> clazz, int result) {
        startActivityForResult(clazz, null, result);
    }

    /**
     * Only String, Boolean and Integer values are copied; values of other types are skipped, and a
     * null map throws NullPointerException.
     */
    public void startActivityMap(Class<?> cls, Map<String, Object> map) {
        Intent intent = new Intent();
        intent.setClass(mContext, cls);
        Set<String> set = map.keySet();
        for (String key : set) {
            Object object = map.get(key);
            if (object instanceof String) {
                intent.putExtra(key, (String) object);
            } else if (object instanceof Boolean) {
                intent.putExtra(key, (Boolean) object);
            } else if (object instanceof Integer) {
                intent.putExtra(key, (Integer) object);
            }
        }
        startActivity(intent);
    }

    public void startActivity(final Class<?> clazz, final Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(mContext, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(final Class<?> clazz, final Bundle bundle, int result) {
        Intent intent = new Intent();
        intent.setClass(mContext, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, result);
    }



    /**
     * Runs immediately; after closeLoadingPage the flag is false, so the loading overlay is always
     * shown again.
     */
    public void showLoadingPage(@IdRes int containerId) {
        if (isLoadingPageShown || isLoadingNoDataShown || isLoadingNoWiffShown) {
            closeLoadingPage();
        }
        if (!isLoadingPageShown) {
            isLoadingPageShown = true;
            if (mLoadingPage == null) {
                mLoadingPage = createLoadingPage();
            }
            mLoadingPage.loading(0);
            displayLoadingPage(containerId);
        }
    }

    public void showLoadingNoDataPage(@IdRes int containerId, String msg) {
        // Runs 100 ms later on the current thread's Looper. If showLoadingPage is called within
        // that time, the loading overlay appears first and is then replaced by the no-data page.
        new Handler().postDelayed(() -> {
            if (isLoadingPageShown || isLoadingNoDataShown || isLoadingNoWiffShown) {
                closeLoadingPage();
            }
            if (!isLoadingNoDataShown) {
                isLoadingNoDataShown = true;
                if (mLoadingNodataPage == null) {
                    mLoadingNodataPage = createLoadingPage();
                }
                mLoadingNodataPage.loadingNullData(msg);
                displayLoadingNoDataPage(containerId);
            }
        }, 100);
    }

    public void showLoadingNoWiffPage(@IdRes int containerId, View.OnClickListener listener) {
        // Delayed 200 ms, so when a no-data page (100 ms) and this page are requested together,
        // the no-network page runs last and stays visible.
        new Handler().postDelayed(() -> {
            if (isLoadingPageShown || isLoadingNoDataShown || isLoadingNoWiffShown) {
                closeLoadingPage();
            }
            if (!isLoadingNoWiffShown) {
                isLoadingNoWiffShown = true;
                if (mLoadingNoWiff == null) {
                    mLoadingNoWiff = createLoadingPage();
                }
                mLoadingNoWiff.loadingNoWifi(listener);
                displayLoadingNoWifiPage(containerId);
            }
        }, 200);

    }

    /**
     * Same flow as the other no-data variant, but the page also shows a button that calls
     * listener.
     */
    public void showLoadingNoDataPage(@IdRes int containerId, String msg, String btn, View.OnClickListener listener) {
        new Handler().postDelayed(() -> {
            if (isLoadingPageShown || isLoadingNoDataShown || isLoadingNoWiffShown) {
                closeLoadingPage();
            }

            if (!isLoadingNoDataShown) {
                isLoadingNoDataShown = true;
                if (mLoadingNodataPage == null) {
                    mLoadingNodataPage = createLoadingPage();
                }
                mLoadingNodataPage.loadingNullData(msg, btn, listener);
                displayLoadingNoDataPage(containerId);
            }
        }, 100);
    }


}
