/*
 * Holds a name, URL, description and image URL; every field defaults to an empty string, so no
 * arguments are needed.
 */
package com.raltaren.laohucaijing.ui.main.bean

data class SecuritiesBean(
    val name  : String ="",
    val url   : String ="",
    val descr : String ?="",
    val imgUrl: String? =""
)
