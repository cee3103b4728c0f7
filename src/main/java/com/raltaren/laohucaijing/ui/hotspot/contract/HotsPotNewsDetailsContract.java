/*
 * Pairs a presenter that requests news details with a parameter map and a view that receives the
 * resulting HotsPotNewsDetailsBean.
 */
package com.raltaren.laohucaijing.ui.hotspot.contract;

import com.raltaren.laohucaijing.base.BaseView;
import com.raltaren.laohucaijing.ui.hotspot.bean.HotsPotNewsDetailsBean;

import java.util.Map;

public interface HotsPotNewsDetailsContract {

    interface Presenter {

        void getHotsPotNewsDetails(Map<String, String> params);

    }

    interface View extends BaseView {

        void successHotsPotNewsDetails(HotsPotNewsDetailsBean bean);

    }
}
