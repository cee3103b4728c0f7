/*
 * Pairs a view that is told when a verification code was sent or a phone was bound with a
 * presenter that takes string-map parameters.
 */
package com.raltaren.laohucaijing.ui.login.contract;

import com.raltaren.laohucaijing.base.BaseView;

import java.util.Map;

public interface BindingPhoneNumContract {
    interface View extends BaseView {
        void successVerificationCode();

        void successBindingPhoneNum();
    }

    interface Presenter {
        void verificationCode(Map<String, String> map);

        void bindingphonenum(Map<String, String> map);
    }

}
