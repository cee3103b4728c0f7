/*
 * Binds each PeopleSearchBean to the shared item_merelationchart row. The person's name goes in
 * the name slot, collectTime in the time slot, and companyName in the view that holds the code for
 * companies. Null holders or items are skipped.
 */
package com.raltaren.laohucaijing.ui.usertwopage.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.ui.search.bean.PeopleSearchBean

class MeRelationChartPeopleRecyclerAdapter :
    BaseQuickAdapter<PeopleSearchBean, BaseViewHolder>(R.layout.item_merelationchart) {
    override fun convert(helper: BaseViewHolder?, item: PeopleSearchBean?) {
        if (helper != null && item != null) {
            helper.setText(R.id.text_company_name, item.name)
                .setText(R.id.text_time, item.collectTime)
                .setText(R.id.text_company_code, item.companyName)
        }
    }
}
