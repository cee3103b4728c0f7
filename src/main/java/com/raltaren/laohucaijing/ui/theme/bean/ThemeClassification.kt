package com.raltaren.laohucaijing.ui.theme.bean

//主题分类
data class ThemeClassification(
    val id: String,//分类id
    val themeTitle: String//该分类主题内容
)
