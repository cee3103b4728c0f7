/*
 * Defines both sides of the hot-spot screen. The presenter side requests news, the company
 * ranking, an H5 detail url, the banners and click counts. The view side receives each result, or
 * for news and banners, the fact that none came back.
 */
package com.raltaren.laohucaijing.ui.main.contract;

import com.raltaren.laohucaijing.base.BaseView;
import com.raltaren.laohucaijing.ui.main.bean.HotSpotNewsBean;
import com.raltaren.laohucaijing.ui.main.bean.HotsPotCompanyBean;
import com.raltaren.laohucaijing.ui.news.bean.XNewsBanner;

import java.util.List;
import java.util.Map;

public interface SearchASearchHotSpotContract {
    interface Presenter {

        void getHotSpotNewsList();

        void getHotSpotCompanyList(boolean isRefresh);

        /**
         * The presenter hands title back unchanged, together with the resolved url, in
         * successH5Url.
         */
        void getH5url(Map<String, String> params, String title);

        void getHotsPotBanner(Map<String, String> params);

        void uploadCompanyOnClickNum(Map<String, String> params);

    }

    interface View extends BaseView {
        void successHotSpotNewsList(List<HotSpotNewsBean> hspList);

        void noHotSpotNewsList();

        void successHotSpotCompanyList(List<HotsPotCompanyBean> hotSpotCompanyList);

        void successH5Url(String url, String title);

        void successHotsPotBanner(List<XNewsBanner> newsBanners);

        void noHotsPotBanner();
    }
}
