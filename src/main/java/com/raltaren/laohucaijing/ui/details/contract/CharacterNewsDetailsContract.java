/*
 * Pairs one request, which takes a string-to-string parameter map, with the view callback that
 * receives a details bean. No failure or empty-result callback is declared, so an empty result has
 * no callback here.
 */
package com.raltaren.laohucaijing.ui.details.contract;

import com.raltaren.laohucaijing.base.BaseView;
import com.raltaren.laohucaijing.ui.details.bean.CharacterNewsDetailsBean;

import java.util.Map;

public interface CharacterNewsDetailsContract {
    /**
     * 获取人物资讯解读详情
     */

    interface View extends BaseView {

        void successCharacterNewsDetails(CharacterNewsDetailsBean mCharacterNewsDetailBean);


    }

    interface Presenter {

        void getCharacterNewsDetails(Map<String, String> params);

    }

}
