/*
 * Pairs one details request, which takes a string-to-string parameter map, with a view callback
 * that receives a PrivatePlacementNewsDetailsBean; no empty-result callback is declared.
 */
package com.raltaren.laohucaijing.ui.details.contract;

import com.raltaren.laohucaijing.base.BaseView;
import com.raltaren.laohucaijing.ui.details.bean.PrivatePlacementNewsDetailsBean;

import java.util.Map;

public interface PrivatePlacementNewsDetailsContract {
    interface View extends BaseView {

        void successPrivatePlacementNewsDetails(PrivatePlacementNewsDetailsBean mPrivatePlacementNewsDetailsBean);
    }
    interface Presenter {

        void getPrivatePlacementNewsDetails(Map<String, String> params);

    }
}
