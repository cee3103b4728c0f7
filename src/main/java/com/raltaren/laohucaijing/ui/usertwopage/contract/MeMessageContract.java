/*
 * Pairs a view that either receives a non-empty list of system messages or is told there is none
 * with a presenter that fetches the list. The flag is passed through to the request's observer.
 */
package com.raltaren.laohucaijing.ui.usertwopage.contract;

import com.raltaren.laohucaijing.base.BaseView;
import com.raltaren.laohucaijing.ui.usertwopage.bean.MeSystemMessageBean;

import java.util.List;
import java.util.Map;

public interface MeMessageContract {

    interface View extends BaseView{
        void successMessage(List<MeSystemMessageBean> list);
        void noDataMessage();
    }

    interface Presenter {
        void getMessageList(Map<String, String> params, boolean isShow);
    }
}
