/*
 * Holds a share type and two URLs, each defaulting to an empty string; only vxUrl cannot be null.
 */
package com.raltaren.laohucaijing.ui.main.bean

data class ShareIconBean(
    val shareType:String? ="",
    val vxUrl : String = "",
    val pyqUrl : String? ="",
)
