/*
 * Declares four callbacks: commonTag with TagData, relationChartTag with a NewsletterAndNewsBean,
 * saveLocalData with no arguments, and addReadingNumber with a position and a news id.
 */
package com.raltaren.laohucaijing.listener

import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.column.bean.TagData

interface NewsletterSearchListener {
    fun commonTag(bean: TagData)
    fun relationChartTag(bean: NewsletterAndNewsBean)
    fun saveLocalData()
    fun addReadingNumber(position: Int, newsId: String)
}
