/*
 * Defines the MVP pair for a character details screen. The presenter requests the details and the
 * related articles, each with a parameter map. The view receives the details bean, the article
 * list, or a noHotsPotNewsList callback that carries no data.
 */
package com.raltaren.laohucaijing.ui.hotspot.contract;

import com.raltaren.laohucaijing.base.BaseView;
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean;
import com.raltaren.laohucaijing.ui.hotspot.bean.HotsPotCharacterDetailsBean;

import java.util.List;
import java.util.Map;

public interface HotsPotCharacterDetailsContract {

    interface Presenter {

        void getHotsPotCharacterDetails(Map<String, String> params);

        void getCharacterRelatedArticles(Map<String, String> params);

    }

    interface View extends BaseView {

        void successHotsPotCharacterDetails(HotsPotCharacterDetailsBean bean);

        void successCharacterRelatedArticlesList(List<NewsletterAndNewsBean> dataList);

        void noHotsPotNewsList();

    }
}
