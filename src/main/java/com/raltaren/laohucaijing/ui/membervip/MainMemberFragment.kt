/*
 * Inflates the member page, adds the article list as a child fragment on first creation only, and
 * keeps the 只看已购 check state in a companion flag that is exposed through the static isSelect.
 */
package com.raltaren.laohucaijing.ui.membervip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.utils.eventbus.EventBusUtils
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent

/**
 * The member page: the member articles (MainMemberLetterNewFragment) under a 只看已购 switch, which
 * sets whether only bought articles are chosen and has the list load again (event 57).
 */
class MainMemberFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_main_member, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The flag is written before the event is sent, so anything that reads isSelect after the
        // event sees the new state.
        view.findViewById<CheckBox>(R.id.check_bought).setOnCheckedChangeListener { _, checked ->
            select = checked
            EventBusUtils.sendEvent(MessageEvent(EventConstants.JUMP_Vip_Select))
        }
        // This runs only on first creation, because after recreation the fragment manager restores
        // the child itself and a second replace would discard it.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(R.id.fl_container, MainMemberLetterNewFragment.newInstance()).commit()
        }
    }

    companion object {
        /**
         * The flag lives in the companion, so every instance shares it, and recreating the
         * fragment doesn't reset it.
         */
        private var select = false

        @JvmStatic
        fun isSelect() = select
    }
}
