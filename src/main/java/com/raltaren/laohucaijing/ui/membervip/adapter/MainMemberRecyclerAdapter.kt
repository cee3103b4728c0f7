/*
 * Binds MemberArticle entries into item_mainmember_article rows through BaseQuickAdapter's convert
 * callback. convert sets the description, unlock count and time, then uses IsShowImg to decide
 * whether the title starts with an unlock icon. Logged-out users always get the icon; logged-in
 * users get it only when tryRead and isBuy are both 0. Taps on the lock text and the theme name
 * are registered as child clicks, so they reach the child-click listener the owner sets on the
 * adapter.
 */
package com.raltaren.laohucaijing.ui.membervip.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.constans.UserConstans
import com.raltaren.laohucaijing.ui.membervip.bean.MemberArticle
import com.raltaren.laohucaijing.utils.CenterAlignImageSpan
import com.scwang.smart.refresh.layout.util.SmartUtil

class MainMemberRecyclerAdapter(private val context: Context) :
        BaseQuickAdapter<MemberArticle, BaseViewHolder>(R.layout.item_mainmember_article) {

    /**
     * Builds the title as 【productName】title. With the flag set, a leading space is added and
     * covered by the icon span; without it, a space goes after the closing bracket instead. A null
     * productName or title appears as the text null.
     */
    fun IsShowImg(tryReadIsShow: Boolean, textv: TextView, bean: MemberArticle) {
        var content: String = "【${bean?.productName}】${bean?.title}"
        var sp: SpannableString? = null
        if (tryReadIsShow) {
            sp = SpannableString(" $content")
            // The drawable comes from mContext inherited from BaseQuickAdapter, not from the
            // constructor's context. The bounds fix the icon at 34 by 16 dp whatever its own size.
            var drawable: Drawable = mContext.resources.getDrawable(R.mipmap.icon_unlock)
            drawable.setBounds(0, 0, SmartUtil.dp2px(34f), SmartUtil.dp2px(16f))
            var imageSpan = CenterAlignImageSpan(drawable);
            sp!!.setSpan(imageSpan, 0, 1, 1);//这里这是这张图片显示的位置是开头第一个字符
        } else {
            sp = SpannableString("【${bean?.productName}】 ${bean?.title}")
        }
        textv.setText(sp)
    }

    /**
     * Nothing is set when item is null, but the child click ids are still registered whenever
     * helper is non-null.
     */
    override fun convert(helper: BaseViewHolder?, item: MemberArticle?) {
        if (helper != null) {
            if (item != null) {
                helper.setText(R.id.text_article_description, item.shortContent)
                helper.setText(R.id.text_theme_name, "${item.lockNum}人解锁")
                helper.setText(R.id.text_time, item.stringTime)
                helper.setText(R.id.vip_theme_lock_number, "解锁后可阅读(已有${item.lockNum}人解锁)")
                if (UserConstans.isLogin()) {
                    // A null tryRead or isBuy yields false, so tryRead 0 with isBuy 1 or null
                    // shows no icon, while tryRead 0 with isBuy 0 shows it.
                    val tryReadIsShow =
                            item.tryRead != null && item.tryRead == 0 && (item.isBuy != null && item.isBuy?.toInt() == 0)
                    var view: TextView = helper.getView(R.id.text_article_title)
                    IsShowImg(tryReadIsShow, view, item)
                } else {
                    var view: TextView = helper.getView(R.id.text_article_title)
                    IsShowImg(true, view, item)
                }
            }
            // Registering these ids routes taps on them to the adapter's item-child click listener
            // instead of the row's item click.
            helper.addOnClickListener(R.id.vip_lock_text)
            helper.addOnClickListener(R.id.text_theme_name)
          }
    }
}
