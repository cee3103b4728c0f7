/*
 * Pairs the main screen's presenter requests with the view callbacks that receive their results.
 * Most requests take a string map of request parameters, and version check, splash and main ads,
 * the home sign image, control and share-icon lists, module switches and the unread count each
 * have a matching callback. Requests without one, such as the push token, topic, theme and subject
 * calls, report nothing through this view.
 */
package com.raltaren.laohucaijing.ui.main.contract;

import com.raltaren.laohucaijing.base.BaseView;
import com.raltaren.laohucaijing.bean.AdBean;
import com.raltaren.laohucaijing.ui.home.bean.VersionCheckBean;
import com.raltaren.laohucaijing.ui.kline.bean.ModlSwitchBean;
import com.raltaren.laohucaijing.ui.main.bean.MainControlBean;
import com.raltaren.laohucaijing.ui.main.bean.ShareIconBean;

import java.util.List;
import java.util.Map;

public interface MainContract {

    interface VersionCheckView extends BaseView {
        void successVersionCheck(VersionCheckBean bean);

        void successSplashAd(AdBean bean);

        void successMainAd(AdBean bean);

        void returnHomeSigned(String imgUrl);

        void AllControllListSuccess(List<MainControlBean> controlBeans);

        void shareIconListSuccess(List<ShareIconBean> shareIconBeans);

        void successShowSwitch(ModlSwitchBean bean);

        void dataUnReadMessageNum(Integer num);

        void isShowPointsMall(boolean isShow);
    }

    interface VersionCheckPresenter {
        void getVersionCheck(Map<String, String> params);

        void getSplashAd(Map<String, String> params);

        void getMainAd(Map<String, String> params);

        void homeSigned();

        void AllControllList();

        void postUnReadMessageNum();

        void postShowSwitch(Map<String, String> params);

        void getUserInfo(Map<String, String> params);

        /**
         * Unlike the other requests, the parameters are object-valued, and flag is passed through
         * to the implementation as well.
         */
        void postHuaWeiToken(Map<String, Object> params,int flag);

        void getMeTopicIds();

        void getAttentionThemeList();

        void pushMessageArrive(Map<String, String> params);

        void shareIconList();

        void postMainTab();
        //获取关注栏目id集合
        void postAttentionSubjectList();
    }
}
