/*
 * Hosts a presenter-driven screen and can lay one of three LoadingPage states (loading, no
 * network, no data) over its content. onCreateView inflates the layout and binds views. It then
 * gets the presenter from TUtil, registers with EventBus if the subclass asks for it, and runs
 * initPresenter, initView and loadData in that order. Each show method first takes down whatever
 * page the three flags say is attached, then attaches its own page to the root view or to a chosen
 * child ViewGroup. The start helpers build explicit Intents from mContext, so they rely on
 * onCreateView having run.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.base.commonlibrary.base.LoadingPage;
import com.base.commonlibrary.utils.TitleUtil;
import com.raltaren.laohucaijing.utils.TUtil;
import com.raltaren.laohucaijing.utils.eventbus.EventBusUtils;
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent;

import java.util.Map;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragmentNew<T extends BasePresenter> extends SupportFragment {
    /**
     * Set in onCreateView from TUtil.getT(this, 0) with an unchecked cast; onDestroyView checks it
     * for null before calling onDestroy.
     */
    public T mPresenter;
    /**
     * Both context fields are null until onCreateView assigns them.
     */
    public Context mContext;
    public SupportActivity mActivity;
    /**
     * Inflated without a parent; displayView does nothing and returns false while this is null.
     */
    protected View rootView;

    private LoadingPage mLoadingNoWiff;
    private LoadingPage mLoadingNodataPage;
    /**
     * Each flag is set by its show method once its page is configured, and cleared by
     * closeLoadingPage; the show methods use them to decide whether to take down an attached page
     * first.
     */
    private boolean isLoadingNoWiffShown;
    private boolean isLoadingNoDataShown;
    private boolean isLoadingPageShown;
    private LoadingPage mLoadingPage;

    /**
     * Each of the three page fields gets one instance from here on first use and reuses it
     * afterwards.
     */
    private LoadingPage createLoadingPage() {

        return new LoadingPage(getActivity()) {
        };
    }

    /**
     * 添加LoadingPage视图
     *
     * @param resId
     */
    private boolean displayLoadingNoDataPage(int resId) {
        return displayView(mLoadingNodataPage, resId);
    }

    private boolean displayLoadingNoWifiPage(int resId) {
        return displayView(mLoadingNoWiff, resId);
    }

    private boolean displayLoadingPage(int resId) {
        return displayView(mLoadingPage, resId);
    }

    /**
     * A resId of -1 means the root view itself is the container and must be a ViewGroup; any other
     * id is looked up under rootView. Returns true only when a container was found, and false when
     * rootView or the page is null or the id is absent.
     */
    private boolean displayView(View loadingPage, int resId) {
        ViewGroup contentView = null;
        if (rootView != null && loadingPage != null) {
            contentView = null;
            // An index of -1 appends the page after the container's existing children; a
            // LinearLayout gets 0 so the page comes first, e.g. a container with children A and B
            // becomes page, A, B.
            int index = -1;
            if (resId != -1) {
                // 找到目标对象
                contentView = rootView.findViewById(resId);
                // 线性布局时放在最前面
                if (contentView instanceof LinearLayout) {
                    index = 0;
                }
                // 先剥离子控件和父控件的连接, 放到目标父控件下
                if (loadingPage.getParent() != null) {
                    ((ViewGroup) loadingPage.getParent()).removeView(loadingPage);
                }
            } else {
                contentView = (ViewGroup) rootView;
            }
            // If the id was not found, nothing is added.
            if (contentView != null) {
                // 在contentView中建立内容和父控件的连接关系
                contentView.addView(loadingPage, index,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        return contentView == null ? false : true;
    }

    /**
     * Inflated by onCreateView; must name a layout that contains every view a subclass binds.
     */
    public abstract int getLayoutId();

    /**
     * 给控件添加初始化玩意
     */
    public abstract void initPresenter();

    /**
     * 给控件添加初始化值
     */
    public abstract void initView();

    /**
     * Called once, at the end of onCreateView after initView; subclasses may call it again to
     * reload.
     */
    public abstract void loadData();

    /**
     * Detaches all three pages no matter which one is showing, but keeps the objects so later show
     * calls reuse them.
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

    /**
     * Any set flag clears itself and removes all three pages; with no flag set nothing is touched.
     */
    public void closeLoadingPage() {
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), null);
        // Binding comes before initView so subclass fields are populated when initView reads them.
        ButterKnife.bind(this, rootView);
        mContext = getContext();
        mActivity = (SupportActivity) getActivity();
        mPresenter = (T) TUtil.getT(this, 0);

        // isNeedRegisterEventBus is checked again in onDestroyView, so it must return the same
        // value both times to keep register and unregister paired.
        if (isNeedRegisterEventBus()) {
            EventBusUtils.INSTANCE.register(this);

        }


        new TitleUtil(mActivity, rootView);
        // Presenter setup, view setup and the first data load run in this order on every view
        // creation.
        initPresenter();
        initView();
        loadData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released and EventBus is unregistered after the superclass has torn
        // down the view.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }

        if (isNeedRegisterEventBus()) {
            EventBusUtils.INSTANCE.unregister(this);
        }
    }

    /**
     * 是否需要注册EventBus
     * 提供注册EventBus的方法
     * @return
     */
    public boolean isNeedRegisterEventBus(){
        // Default keeps EventBus off; subclasses override this to get onMessageEvent deliveries.
        return false;
    }

    /**
     * Empty default subscriber on the main thread; subclasses override it to react to MessageEvent
     * posts once registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
    }

    //===============================加载没有网络界面================================

    /**
     * 展示数据为空的页面
     *
     * @param id
     */
    public void showLoadingNoDataPage(int id, String tips) {
        // Runs 100 ms later on the calling thread's looper, so the flags are read when the
        // runnable runs, not when this is called.
        new Handler().postDelayed(() -> {
            if (isLoadingPageShown || isLoadingNoDataShown || isLoadingNoWiffShown) {
                closeLoadingPage();
            }
            // The close just above has already cleared every flag, so this branch runs each time
            // the runnable fires.
            if (!isLoadingNoDataShown) {
                isLoadingNoDataShown = true;
                if (mLoadingNodataPage == null) {
                    mLoadingNodataPage = createLoadingPage();
                }
                mLoadingNodataPage.loadingNullData(tips);
                displayLoadingNoDataPage(id);
            }
        }, 100);

    }

    /**
     * 显示无网络的页面
     *
     * @param id
     */
    public void showLoadingNoWiffPage(int id, View.OnClickListener onClickListener) {
        // A 200 ms delay, longer than the no-data page's 100 ms: if both are requested together,
        // the no-data page appears at 100 ms and is replaced by the no-network page at 200 ms.
        new Handler().postDelayed(() -> {
            if (isLoadingPageShown || isLoadingNoDataShown || isLoadingNoWiffShown) {
                closeLoadingPage();
            }
            if (!isLoadingNoWiffShown) {
                isLoadingNoWiffShown = true;
                if (mLoadingNoWiff == null) {
                    mLoadingNoWiff = createLoadingPage();
                }
                mLoadingNoWiff.loadingNoWifi(onClickListener);
                displayLoadingNoWifiPage(id);
            }
        }, 200);

    }

    /**
     * 显示加载中的页面
     *
     * @param id
     */
    public void showLoadingPage(int id) {
        // Unlike the other two pages this runs immediately, so a no-data request made just before
        // it still replaces the loading page 100 ms later.
        if (isLoadingPageShown || isLoadingNoDataShown || isLoadingNoWiffShown) {
            closeLoadingPage();
        }
        if (!isLoadingPageShown) {
            isLoadingPageShown = true;
            if (mLoadingPage == null) {
                mLoadingPage = (LoadingPage) createLoadingPage();
            }
            mLoadingPage.loading(0);
            displayLoadingPage(id);
        }
    }
    //===============================加载没有网络界面================================

    public void startActivity(Class<?> clazz) {
        // A null bundle means the Intent carries no extras.
        startActivity(clazz, null);
    }

    public void startActivityForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(clazz, null, requestCode);
    }

    public void startActivityForResult(Class<?> clazz, Bundle bd, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(mContext, clazz);
        if (bd != null) {
            intent.putExtras(bd);
        }
        startActivityForResult(intent, requestCode);
    }

    public void startActivity(Class<?> clazz, Bundle bd) {
        Intent intent = new Intent();
        intent.setClass(mContext, clazz);
        if (bd != null) {
            intent.putExtras(bd);
        }
        startActivity(intent);
    }

    /**
     * 传值方法
     *
     * @param clazz
     * @param map
     */
    public void startActivityMap(Class<?> clazz, Map<String, Object> map) {
        // Only String, Boolean and Integer values are copied; any other type or a null value is
        // skipped, e.g. {"id"=5, "n"="a", "t"=2L} passes id and n but drops t. The map itself must
        // not be null.
        Intent intent = new Intent();
        intent.setClass(mContext, clazz);
        Object temp;
        for (String key : map.keySet()) {
            temp = map.get(key);
            if (temp instanceof String) {
                intent.putExtra(key, (String) temp);
            } else if (temp instanceof Boolean) {
                intent.putExtra(key, (Boolean) temp);
            } else if (temp instanceof Integer) {
                intent.putExtra(key, (Integer) temp);
            }
        }
        startActivity(intent);
    }
    /**
     * 展示数据为空的页面
     *
     * @param id
     */
    public void showLoadingNoDataPage(int id, String tips, String s, View.OnClickListener onClickListener) {
        // Same timing and flag handling as the two-argument version, but the page also gets a
        // second string and a click listener.
        new Handler().postDelayed(() -> {
            if (isLoadingPageShown || isLoadingNoDataShown || isLoadingNoWiffShown) {
                closeLoadingPage();
            }
            if (!isLoadingNoDataShown) {
                isLoadingNoDataShown = true;
                if (mLoadingNodataPage == null) {
                    mLoadingNodataPage = createLoadingPage();
                }
                mLoadingNodataPage.loadingNullData(tips, s, onClickListener);
                displayLoadingNoDataPage(id);
            }
        }, 100);

    }

}
