/*
 * Pairs a view with one success callback each for feedback and account closing with a presenter
 * offering both requests. Feedback takes a parameter map and closing takes none.
 */
package com.raltaren.laohucaijing.ui.usertwopage.contract;

import com.raltaren.laohucaijing.base.BaseView;

import java.util.Map;

public interface FeedBackContract {

    interface View extends BaseView {
        void apiSuccess();
        void closeUserAccountSuccess();
    }

    interface Presenter {
        void feedback(Map<String, String> params);
        void closeUserAccount();
    }

}
