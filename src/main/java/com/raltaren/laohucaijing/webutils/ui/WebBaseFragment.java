/*
 * Base fragment that inflates layoutId once and reuses that view on later onCreateView calls.
 * loadMode decides when initViews runs. Mode 0 becomes 1 once the fragment is visible, and the
 * first onResume then moves it to 2 and calls initViews. LOAD_BYONCREATED calls initViews in
 * onActivityCreated, and LOAD_BYONRESUME calls it on every resume. onDestroy clears any RxJava
 * disposables.
 */
package com.raltaren.laohucaijing.webutils.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Description: Fragment的基类
 */
public abstract class WebBaseFragment extends Fragment {
    protected Activity activity;
    public static final int LOAD_BYCLICK = 5;
    public static final int LOAD_BYONCREATED = 6;
    public static final int LOAD_BYONRESUME = 7;
    // 加载状态：0 尚未可见，1 已可见待加载，2 已加载；或为上面的加载方式
    protected int loadMode;

    protected View rootView;
    protected int layoutId;

    public abstract void initViews();

    // 刷新
    public void refreshViews() {
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Marks the fragment visible before anything else. In the default mode 0 this moves
        // loadMode to 1, so initViews runs at the next onResume.
        setUserVisibleHint(true);
        super.onActivityCreated(savedInstanceState);
        if (loadMode == LOAD_BYONCREATED) {
            initViews();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 加载视图，已有视图时直接复用
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // A view can have only one parent, so a reused view is detached from its old parent before
        // it is returned.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }

        rootView = inflater.inflate(layoutId, container, false);

        activity = getActivity();
        if (null == activity) {
            activity = (Activity) inflater.getContext();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearDisposables();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: 0 becomes 1 on visibility, and the first resume moves it to 2, so later resumes
        // do not call initViews again.
        if (loadMode == 1) {
            // 可见后第一次onResume时加载
            loadMode = 2;
            initViews();
        } else if (loadMode == LOAD_BYONRESUME) {
            initViews();
        }
    }

    public void setLoadByOncreated() {
        loadMode = LOAD_BYONCREATED;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //首次对用户可见时，标记为待加载
        if (isVisibleToUser && loadMode == 0) {
            loadMode = 1;
        }
    }

    private CompositeDisposable mCompositeDisposable;

    /**
     * 用于清理RXjava的请求
     */
    protected void clearDisposables() {
        // Does nothing while no CompositeDisposable has been created.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }
}
