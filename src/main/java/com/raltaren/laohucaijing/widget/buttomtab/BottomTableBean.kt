package com.raltaren.laohucaijing.widget.buttomtab

/**
 * One bottom tab as the tab list sends it: icon urls when selected and not, and text colours.
 */
data class BottomTableBean(
        var tabSelected: String = "",
        var tabUnselected: String = "",
        var tabTextcolor: String = "",
        var tabUntextcolor: String = ""
)
