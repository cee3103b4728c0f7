/*
 * Declares the presenter and view pair behind a newsletter feed: loading the list, collecting an
 * item in two ways, fetching an item's read count, an ad after sharing, hot search tags, a single
 * media item and share statistics. Each presenter request has exactly one view callback for its
 * result.
 */
package com.raltaren.laohucaijing.ui.home.contract;

import com.raltaren.laohucaijing.base.BaseView;
import com.raltaren.laohucaijing.bean.AdBean;
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean;
import com.raltaren.laohucaijing.ui.media.bean.MediaPlayerBean;

import java.util.List;
import java.util.Map;

public interface NewsletterContract {

    interface Presenter {

        void getNewsletterList(Map<String, String> getMap, boolean hasLoading);

        /**
         * Both collect calls take the row position and report it back, through collectedSuccess
         * and cacheCollectedSuccess respectively.
         */
        void collectedFlushNew(Map<String, String> getMap, int position);

        void cacheCollectedFlushNew(Map<String, String> getMap, int position);

        void flashnewsReadCount(Map<String, String> getMap,int position);

        void getShareCompleteddAd(Map<String, String> getMap);

        void hotSearchTag(Map<String, String> getMap);

        void postMediaSingle();

        void shareCodeStatistics(Map<String, String> getMap);

    }


    interface View extends BaseView {

        void successNewsletterList(List<NewsletterAndNewsBean> getDataList);

        void collectedSuccess(int position);

        void cacheCollectedSuccess(int position);

        /**
         * Receives the position that was given to flashnewsReadCount, together with the count the
         * server returned.
         */
        void successFlashnewsReadCount(int position, int count);

        void successShareCompleteddAd(AdBean homeAdBean);

        void dataHotSearchTag(List<String> getDataList);

        void dataMediaBean(MediaPlayerBean bean);

        void successShareCodeStatistics(String number);

    }


}
