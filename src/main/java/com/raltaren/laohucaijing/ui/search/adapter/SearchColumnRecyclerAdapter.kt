/*
 * Binds search results of view type 1 into rows of the item_column_search layout. A row shows an
 * author or product label, a reformatted publish time, a view count when it is non-zero, and a
 * rounded thumbnail. Clicks on the title, the collection icon and, for type-"2" items, the label
 * are registered as child clicks. Handling them is left to whoever sets the adapter's child-click
 * listener. Several fields are only set here and never read while a row is bound.
 */
package com.raltaren.laohucaijing.ui.search.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView

import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.utils.getClickAmount

/**
 * The adapter is built with a null data list, so rows appear only after data is supplied through
 * the base adapter.
 */
class SearchColumnRecyclerAdapter(val context: Context) : BaseMultiItemQuickAdapter<NewsletterAndNewsBean, BaseViewHolder>(null) {


    private var timeUtils: AppTimeUtils ; //时间工具
    private var screenWidth:Float // 屏幕宽度
    /**
     * Starts as true, and setRestartCalculation sets it back to true.
     */
    private var isSavaKeywords: Boolean = true
    /**
     * Holds whatever text setSearchContent was last given, and stays empty until that call.
     */
    private var searchContent: String = ""
    private var integers: List<Int>
    init {
        // Only items whose item type is 1 get a layout, and convert handles only that case, so
        // items of any other type bind nothing.
        addItemType(1, R.layout.item_column_search)
        screenWidth = DeviceUtils.getScreenWidth(context).toFloat()
        integers = mutableListOf()
        timeUtils = AppTimeUtils
        isSavaKeywords = true
    }

    override fun convert(helper: BaseViewHolder?, item: NewsletterAndNewsBean?) {
        if (helper != null && item != null){
            when(helper.itemViewType){
                1 ->{
                    when{
                        !TextUtils.isEmpty(item.uName) -> {
                            // The author view is shown when a name exists and hidden when the name
                            // is empty.
                            helper.setGone(R.id.txt_author,true)
                            helper.setText(R.id.txt_author,item.uName)
                        }
                        else -> helper.setGone(R.id.txt_author,false)
                    }
                    // This check runs after the uName branch and overrides it. An item with isType
                    // "2" and a non-empty productName shows the product name, even if the author
                    // view was hidden or given a uName. That label also becomes clickable.
                    if (!TextUtils.isEmpty(item.isType) && TextUtils.equals(item.isType,"2") && !TextUtils.isEmpty(item.productName)){
                        helper.setGone(R.id.txt_author,true)
                        helper.setText(R.id.txt_author,item.productName)
                        helper.addOnClickListener(R.id.txt_author)
                    }
                    // When publishTime is empty, txt_time is left as it is rather than cleared.
                    if (!TextUtils.isEmpty(item.publishTime)){

                        // The raw time string is passed along with the pattern it is read with and
                        // the pattern it is shown in.
                        helper.setText(R.id.txt_time, AppTimeUtils.showDataTampShowData(item.publishTime,"yyyy-MM-dd HH:mm:ss","yyyy.MM.dd"))
                    }
                    when {
                        // A zero count hides the view. Any other value is formatted by
                        // getClickAmount before it is shown.
                        item.clickAmount !=  0 -> {
                            helper.setGone(R.id.txt_number_viewers,true)
                            helper.setText(R.id.txt_number_viewers,getClickAmount(item.clickAmount))
                        }
                        else -> helper.setGone(R.id.txt_number_viewers,false)
                    }

                    val imageViewThumbnail: ImageView = helper.getView(R.id.image_thumbnail)
                    // The same default mipmap is given for both fallback image arguments, so a
                    // missing or failed image shows one placeholder.
                    ImageUtils.setContent(context).loadRoundRoundImage(item.images,imageViewThumbnail,
                            R.mipmap.ic_news_thumbnail_default,R.mipmap.ic_news_thumbnail_default,5)

                    // These ids are registered as child clicks, so they reach the base adapter's
                    // item-child-click listener instead of the plain item click.
                    helper.addOnClickListener(R.id.txt_title)
                    helper.addOnClickListener(R.id.image_Collection)
                }
            }


        }
    }

    fun setRestartCalculation(){
        isSavaKeywords = true
    }


    fun setSearchContent(searchContent:String){
        this.searchContent = searchContent
    }


}
