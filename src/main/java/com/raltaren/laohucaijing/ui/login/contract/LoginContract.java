/*
 * Pairs a login view with a presenter that takes string-map parameters. The view hears when a code
 * was sent, when login succeeded, or when an account id still needs a phone bound.
 */
package com.raltaren.laohucaijing.ui.login.contract;

import com.raltaren.laohucaijing.base.BaseView;

import java.util.Map;

public interface LoginContract {
    interface View extends BaseView {
        void successVerificationCode();

        void needBandingPhone(String uid);

        void loginSuccess();
    }

    interface Presenter {
        void verificationCode(Map<String, String> map);

        void mobilelogin(Map<String, String> map);

        void weixinQQLogin(Map<String, String> map);
    }

}
