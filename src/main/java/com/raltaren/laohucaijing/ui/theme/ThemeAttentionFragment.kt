/*
 * Gives the theme tab its followed page by reusing the followed-columns list unchanged, created
 * through newInstance.
 */
package com.raltaren.laohucaijing.ui.theme

import com.raltaren.laohucaijing.ui.usertwopage.fragment.MeAttentionColumnFragment

/**
 * 主题-关注: the followed-themes page of the theme tab, listing the followed columns as 我的-关注 does.
 */
class ThemeAttentionFragment : MeAttentionColumnFragment() {
    companion object {
        fun newInstance() = ThemeAttentionFragment()
    }
}
