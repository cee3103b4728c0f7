/*
 * Shows the activity_pdf layout. initView reads the "pdf" intent extra and logs it, and the
 * remaining lifecycle and analytics overrides do nothing.
 */
package com.raltaren.laohucaijing.ui;

import android.util.Log;

import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseActivity;

public class PdfActivity  extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        // getStringExtra returns null when the extra is absent, and the log then shows
        // "pdf==null".
        String pdf = getIntent().getStringExtra("pdf");
        String pdf1 = getIntent().getStringExtra("pdf");
        Log.e("pdf","pdf=="+pdf);

    }

    @Override
    public void onPauseMobclickAgent() {

    }

    @Override
    public void onResumeMobclickAgent() {

    }

    @Override
    public void loadData() {

    }
}
