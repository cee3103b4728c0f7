/*
 * Binds PersonRoleCompanyBean.PersonalList entries into company rows. Each row gets a status badge
 * colored by the registration status, and a logo that is either a rounded remote image or a text
 * badge. Then the company name, legal person, establishment time, capital and position are shown.
 * The text badge background is picked by matching the first-letter spelling of the alias against
 * fixed letter groups. Taps on ll_content are routed to the adapter's item-child click listener.
 */
package com.raltaren.laohucaijing.ui.membervip.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.base.commonlibrary.utils.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.ui.membervip.bean.PersonRoleCompanyBean
import com.raltaren.laohucaijing.utils.ChineseToFirstCharUtil

class PersonalCompanyRecyclerAdapter(private val context: Context) :
    BaseQuickAdapter<PersonRoleCompanyBean.PersonalList, BaseViewHolder>(R.layout.item_personal_company) {

    override fun convert(helper: BaseViewHolder?, item: PersonRoleCompanyBean.PersonalList?) {
        // Both are nullable in the override, and every step below needs them.
        if (helper == null || item == null) return
        val ivLogo = helper.getView<ImageView>(R.id.iv_logo)
        val logoTv = helper.getView<TextView>(R.id.tv_logo)
        val regStatus = helper.getView<TextView>(R.id.tv_status)
        val companyName = helper.getView<TextView>(R.id.tv_company)
        val name = helper.getView<TextView>(R.id.tv_name)
        val registerTime = helper.getView<TextView>(R.id.tv_registerTime)
        val registerMoney = helper.getView<TextView>(R.id.tv_registerMoney)
        val position = helper.getView<TextView>(R.id.tv_position)

        //注册状态红色；正常存续，在业绿色
        if (item.regStatus.equals("存续") || item.regStatus.equals("在业")) {
            regStatus.setTextColor(context.resources.getColor(R.color.color_32B90F))
            regStatus.setBackgroundResource(R.drawable.shape_green_1dp)
        } else {
            regStatus.setTextColor(context.resources.getColor(R.color.line_red))
            regStatus.setBackgroundResource(R.drawable.shape_red_1dp)
        }
        regStatus.setText(item.regStatus)

        // The image and text logos are toggled as a pair, so a recycled row never shows both.
        if (!TextUtils.isEmpty(item.logo)) {//显示公司logo
            ImageUtils.setContent(context).loadRoundRoundImage(
                item.logo,
                ivLogo,
                R.drawable.ic_placeholder_2,
                R.drawable.ic_placeholder_2,2
            )
            ivLogo.visibility = View.VISIBLE
            logoTv.visibility = View.GONE
        } else {//显示文字logo
            ivLogo.visibility = View.GONE
            logoTv.visibility = View.VISIBLE

            // This local shadows the companyName TextView declared above. Inside this block
            // companyName is the alias string, and the TextView is used again only after the
            // block.
            val companyName = item.alias //取首个字符
            // Takes the alias's first character, or nothing when the alias is empty.
            val firstWord = companyName.take(1)
            // The spelling of the first character decides the color group. For example, a spell of
            // "m" is found in "mnop" and picks bg_text_82c188_5. Matching is case-sensitive
            // because ignoreCase is false.
            val spell = ChineseToFirstCharUtil.getSpells(firstWord.toString())
            // The badge text is the whole alias, not only its first character.
            logoTv.text = companyName
            if ("abcd".contains(spell, false))
                logoTv.setBackgroundResource(R.drawable.bg_text_07a9ea_5)
            else if ("efgh".contains(spell, false))
                logoTv.setBackgroundResource(R.drawable.bg_text_fb7560_5)
            else if ("ijkl".contains(spell, false))
                logoTv.setBackgroundResource(R.drawable.bg_text_ffb500_5)
            else if ("mnop".contains(spell, false))
                logoTv.setBackgroundResource(R.drawable.bg_text_82c188_5)
            else if ("qrst".contains(spell, false))
                logoTv.setBackgroundResource(R.drawable.bg_text_59ccce_5)
            else if ("uvwx".contains(spell, false))
                logoTv.setBackgroundResource(R.drawable.bg_text_ab97c2_5)
            else if ("yz".contains(spell, false))
                logoTv.setBackgroundResource(R.drawable.bg_text_50a5f2_5)
        }

        companyName.text = item.companyName
        name.text = item.legalPersonName
        registerTime.text = item.estiblishTime
        registerMoney.text = item.regCapital
        // The type is shown after the fixed label "职位：".
        position.text = "职位：" + item.type

        helper.addOnClickListener(R.id.ll_content)

    }
}
