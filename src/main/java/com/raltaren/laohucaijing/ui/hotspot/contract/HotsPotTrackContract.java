/*
 * Declares two request and response pairs. getHotsPotTracks feeds a NewsBean list to
 * successHotsPotTracks. getH5url takes a title alongside its parameters, and successH5Url receives
 * a url together with a title.
 */
package com.raltaren.laohucaijing.ui.hotspot.contract;

import com.raltaren.laohucaijing.base.BaseView;
import com.raltaren.laohucaijing.ui.news.bean.NewsBean;

import java.util.List;
import java.util.Map;

public interface HotsPotTrackContract {

    interface Presenter {

        void getHotsPotTracks(Map<String, String> params);

        void getH5url(Map<String, String> params, String title);

    }

    interface View extends BaseView {

        void successHotsPotTracks(List<NewsBean> list);

        void successH5Url(String url, String title);
    }
}
