/*
 * Fixes the start-up order for its subclasses in onCreate and routes resume and pause to their
 * analytics hooks. intentToFragmentArguments is a standalone helper that packs an intent's
 * contents for a fragment.
 */
package com.raltaren.laohucaijing.webutils.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of the screens that host fragments: layout and bound views, then initPresenter,
 * initView(savedInstanceState) and loadData; analytics follow resume and pause.
 */
public abstract class BaseFragmentActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initPresenter();

    public abstract void loadData();

    public abstract void onResumeMobclickAgent();

    public abstract void onPauseMobclickAgent();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding runs after setContentView so annotated views can be found, and before the init
        // calls so they can use them.
        ButterKnife.bind(this);
        // The presenter is ready before initView and loadData, which may call on it.
        initPresenter();
        initView(savedInstanceState);
        loadData();
    }

    /**
     * Subclasses override this to use the saved state; by default it ignores it and calls the
     * plain initView.
     */
    public void initView(@Nullable Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResumeMobclickAgent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPauseMobclickAgent();
    }

    /**
     * The intent's extras, plus its data URI under "_uri", as fragment arguments.
     */
    public Bundle intentToFragmentArguments(Intent intent) {
        Bundle arguments = new Bundle();
        if (intent == null) {
            // A null intent yields an empty bundle, never null.
            return arguments;
        }
        if (intent.getData() != null) {
            // Put in before the extras, so an extra that is itself named "_uri" replaces it.
            arguments.putParcelable("_uri", intent.getData());
        }
        if (intent.getExtras() != null) {
            arguments.putAll(intent.getExtras());
        }
        return arguments;
    }
}
