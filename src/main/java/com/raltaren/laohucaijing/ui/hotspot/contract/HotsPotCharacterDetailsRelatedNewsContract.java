/*
 * Pairs a presenter request that takes a parameter map with a view callback that receives the
 * resulting NewsletterAndNewsBean list.
 */
package com.raltaren.laohucaijing.ui.hotspot.contract;

import com.raltaren.laohucaijing.base.BaseView;
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean;

import java.util.List;
import java.util.Map;

public interface HotsPotCharacterDetailsRelatedNewsContract {

    interface Presenter {

        void getHotsPotNewsList(Map<String, String> params);

    }

    interface View extends BaseView {

        void successHotsPotNewsList(List<NewsletterAndNewsBean> dataList);

    }
}
