/*
 * Binds each CompanySearchBean to the item_merelationchart row, putting gsjc, collectTime and gpdm
 * into the name, time and code text views. Rows with a null holder or item are skipped. The people
 * adapter reuses the same layout.
 */
package com.raltaren.laohucaijing.ui.usertwopage.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.ui.search.bean.CompanySearchBean

class MeRelationChartCompanyRecyclerAdapter :
    BaseQuickAdapter<CompanySearchBean, BaseViewHolder>(R.layout.item_merelationchart) {
    override fun convert(helper: BaseViewHolder?, item: CompanySearchBean?) {
        if (helper != null && item != null) {
            helper.setText(R.id.text_company_name, item.gsjc)
                .setText(R.id.text_time, item.collectTime)
                .setText(R.id.text_company_code, item.gpdm)
        }
    }
}
