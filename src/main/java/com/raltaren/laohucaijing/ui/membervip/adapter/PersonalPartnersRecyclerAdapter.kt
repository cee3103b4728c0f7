/*
 * Binds PartnerBean.Partner entries into partner rows: a one-character badge, the name and the
 * company name. The badge is styled through TextViewUtil only when the name is non-empty. Null
 * holders or items are skipped.
 */
package com.raltaren.laohucaijing.ui.membervip.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.ui.membervip.bean.PartnerBean
import com.raltaren.laohucaijing.utils.TextViewUtil

class PersonalPartnersRecyclerAdapter(private val context: Context) :
    BaseQuickAdapter<PartnerBean.Partner, BaseViewHolder>(R.layout.item_personal_partner) {

    override fun convert(helper: BaseViewHolder?, item: PartnerBean.Partner?) {
        if (helper == null || item == null) return
        val name = item.name
        // Taken before the emptiness check below; an empty name yields an empty badge.
        val searchText = name.take(1)
        val status = helper.getView<TextView>(R.id.tv_status)
        if (!TextUtils.isEmpty(name)) {
            // The styling is skipped for empty names, so the badge keeps whatever style the view
            // already had.
            TextViewUtil.setTextBackColor(status,name)
        }
        // The badge shows only the first character, so the name "ABC" shows "A".
        helper.setText(R.id.tv_status, searchText)
        helper.setText(R.id.tv_name, item.name)
        helper.setText(R.id.tv_company, item.companyName)

    }
}
