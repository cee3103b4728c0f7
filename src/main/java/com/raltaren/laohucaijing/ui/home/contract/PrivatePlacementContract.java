/*
 * Declares the presenter and view pair for a private placement product list, with noDataList for
 * an empty result. It also requests an H5 detail URL, and the title argument is returned alongside
 * the URL in successH5Url.
 */
package com.raltaren.laohucaijing.ui.home.contract;

import com.raltaren.laohucaijing.base.BaseView;
import com.raltaren.laohucaijing.ui.home.bean.PrivatePlacementProductBean;

import java.util.List;
import java.util.Map;

public interface PrivatePlacementContract {

    interface Presenter {

        void getPrivatePlacementList(Map<String, String> getMap);

        void getH5url(Map<String, String> getMap, String title);

    }


    interface View extends BaseView {

        void successPrivatePlacementList(List<PrivatePlacementProductBean> getDataList);

        void noDataList();

        void successH5Url(String h5url, String title);
    }


}
