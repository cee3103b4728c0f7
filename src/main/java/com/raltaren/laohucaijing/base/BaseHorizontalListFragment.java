/*
 * A BaseFragment subclass whose initPresenter, initView and loadData hooks do nothing.
 */
package com.raltaren.laohucaijing.base;

public abstract class BaseHorizontalListFragment<T extends BasePresenter> extends BaseFragment<T> {



    @Override
    public void initPresenter() {

    }

    @Override
        public void initView() {

    }

    @Override
        public void loadData() {

    }
}
