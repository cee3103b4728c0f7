package com.raltaren.laohucaijing.ui.news.bean

//CC资讯获取阅读量==================
data class NewsLetterReadCount(
    val count: Int//阅读量
)
