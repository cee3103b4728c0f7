package com.raltaren.laohucaijing.ui.theme

import androidx.fragment.app.Fragment

/**
 * 主题-关注: the followed-themes page of the theme tab.
 */
class ThemeAttentionFragment : Fragment() {
    companion object {
        fun newInstance() = ThemeAttentionFragment()
    }
}
