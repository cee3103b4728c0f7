package com.raltaren.laohucaijing.ui.main.bean

/**
 * 最深度
 */

data class MaximumDepthBean(
    var bothotId: Int,
    var clickAmount: Int,
    var createTime: String?,
    var publishTime: String?,
    var description: String?,
    var images: String?,
    var relationImages: String?,
    var relationUrl: String?,
    var lastModifyTime: String?,
    var title: String?,
    var tags: String?,
    var pdfPath: String?,
    var pstatusId: Int,
    var status: Int,
    var label: Int,
    var editor: String?,
    var tagId: String?,
    var content: String?,
    var uid: Int,
    var uname: String?,
    var ujob: String?,
    val infoId: String,
    val isType: String,
    val relationTitle: String,
    val relationType: String,
    val newsId: String
)
