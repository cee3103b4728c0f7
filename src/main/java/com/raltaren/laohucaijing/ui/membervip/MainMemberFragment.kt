package com.raltaren.laohucaijing.ui.membervip

import androidx.fragment.app.Fragment

/**
 * The member page. MainMemberLetterNewFragment asks it whether only bought articles are chosen.
 */
class MainMemberFragment : Fragment() {
    companion object {
        private var select = false

        @JvmStatic
        fun isSelect() = select
    }
}
