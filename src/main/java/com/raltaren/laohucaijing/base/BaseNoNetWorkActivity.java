/*
 * A BaseKotlinActivity subclass that supplies an empty initPresenter.
 */
package com.raltaren.laohucaijing.base;

public abstract class BaseNoNetWorkActivity extends BaseKotlinActivity {



    @Override
    public void initPresenter() {

    }

}
