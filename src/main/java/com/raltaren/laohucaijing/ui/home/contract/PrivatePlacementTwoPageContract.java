/*
 * Groups three presenter and view pairs for secondary private placement pages: companies, managers
 * and news. Each view has a list success callback and a noData callback. The company and manager
 * pairs also share the same getH5url request and successH5Url callback shape, where the title
 * passed in is handed back with the URL.
 */
package com.raltaren.laohucaijing.ui.home.contract;

import com.raltaren.laohucaijing.base.BaseView;
import com.raltaren.laohucaijing.ui.home.bean.PrivatePlacementCompanyBean;
import com.raltaren.laohucaijing.ui.home.bean.PrivatePlacementManagerBean;
import com.raltaren.laohucaijing.ui.home.bean.PrivatePlacementNewsBean;

import java.util.List;
import java.util.Map;

public interface PrivatePlacementTwoPageContract {

    interface CompanyPresenter {

        void getPrivatePlacementCompanyList(Map<String, String> getMap);

        /**
         * As PrivatePlacementCompanyPresenter shows, successH5Url is only reached when the
         * returned URL is non-empty.
         */
        void getH5url(Map<String, String> getMap, String title);

    }


    interface CompanyView extends BaseView {

        void successPrivatePlacementCompanysList(List<PrivatePlacementCompanyBean> getDataList);

        void noData();

        void successH5Url(String h5url, String title);
    }


    interface ManagerPresenter {

        void getPrivatePlacementManagerList(Map<String, String> getMap);

        void getH5url(Map<String, String> getMap, String title);

    }


    interface ManagerView extends BaseView {

        void successPrivatePlacementManagerList(List<PrivatePlacementManagerBean> getDataList);

        void noData();

        void successH5Url(String h5url, String title);
    }


    /**
     * Unlike the company and manager pairs, the news pair has no H5 URL request.
     */
    interface NewsPresenter {

        void getPrivatePlacementNewsList(Map<String, String> getMap);

    }


    interface NewsView extends BaseView {

        void successPrivatePlacementNewsList(List<PrivatePlacementNewsBean> getDataList);

        void noData();

    }


}
