/*
 * Pairs the home user screen's presenter requests for profile, version check, logout and report
 * with the view callbacks that receive each outcome.
 */
package com.raltaren.laohucaijing.ui.main.contract;

import com.raltaren.laohucaijing.base.BaseView;
import com.raltaren.laohucaijing.ui.home.bean.VersionCheckBean;

import java.util.Map;

public interface HomeUserContract {
    interface View extends BaseView {
        void successUserInfo();

        void successVersionCheck(VersionCheckBean bean);

        void success(String success);
    }

    interface Presenter {
        void getUserInfo();

        void getVersionCheck(Map<String, String> map);

        void outLogin();

        void report();
    }
}
