/*
 * Pairs a view that is told when a name change succeeds with a presenter that sends the new name
 * as a parameter map.
 */
package com.raltaren.laohucaijing.ui.usertwopage.contract;

import com.raltaren.laohucaijing.base.BaseView;

import java.util.Map;

public interface ChangeUserNameContract {

    interface View extends BaseView{
        void successChangeUserName();
    }

    interface Presenter{
        void changeUserName(Map<String, String> params);
    }

}
