/*
 * Declares two callbacks, goNewsDetails and goRelationChart, each given a NewsBean and its
 * position.
 */
package com.raltaren.laohucaijing.listener

import com.raltaren.laohucaijing.ui.news.bean.NewsBean

interface MainSearchASearchListener {
    fun goNewsDetails(bean: NewsBean, position: Int)
    fun goRelationChart(bean: NewsBean, position: Int)
}
