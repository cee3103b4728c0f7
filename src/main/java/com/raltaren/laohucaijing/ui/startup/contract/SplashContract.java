/*
 * MVP contract for the splash screen: the presenter requests that take string-map parameters, and
 * the view callbacks that SplashActivity implements.
 */
package com.raltaren.laohucaijing.ui.startup.contract;

import com.raltaren.laohucaijing.base.BaseView;

import java.util.Map;

public interface SplashContract {

    // 通过 Contract 可以更方便的查看 Presenter 和 View 之间的交互动作
    interface Presenter {
        void isShowQuotes(Map<String, String> map);

        void androidInfoStatistics(Map<String, String> map);

        void postMainTab();
    }

    interface View extends BaseView {

        /**
         * 动态换icon
         */
        void isChangeIcon(boolean isChange);

        void isShowQuotes(boolean isShowQuotes);
    }
}
