/*
 * Declares one request-and-reply pair for loading recommendations. postRecommend takes a request
 * map and postType, and dataRecommend receives the resulting ArrayList together with that same map
 * and postType.
 */
package com.raltaren.laohucaijing.ui.headlines.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.ui.headlines.bean.HeavyRecommendOutBean

import java.util.ArrayList
import java.util.HashMap

interface HeadLinesHeavyRecommendMoreContract {
    interface View : BaseView {
        fun dataRecommend(
            recommend: ArrayList<HeavyRecommendOutBean>,
            postMap: HashMap<String, Any>,
            postType: Int
        )
    }

    interface Presenter {
        fun postRecommend(postMap: HashMap<String, Any>, postType: Int)
    }
}
