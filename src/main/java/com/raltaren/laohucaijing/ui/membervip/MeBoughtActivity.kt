/*
 * Lists the user's purchase and top-up records in a paged list. loadData asks the presenter for a
 * page, using the last record's effectTime as the cursor. dataPoughtLists then appends or replaces
 * the rows and switches the page between content and a custom empty view. The adapter draws each
 * row by consumeType and opens article or column details by type.
 */
package com.raltaren.laohucaijing.ui.membervip

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListActivityToSign
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.base.BaseRecyclerViewAdapter
import com.raltaren.laohucaijing.ui.membervip.bean.MePoughtBean
import com.raltaren.laohucaijing.ui.membervip.contract.MeBoughtContract
import com.raltaren.laohucaijing.ui.membervip.presenter.MeBoughtPresenter
import com.raltaren.laohucaijing.utils.jointPrice
import kotlinx.android.synthetic.main.activity_common_list.*
import org.jetbrains.anko.startActivity

/**
 *
 *  我的会员相关内容
 * 我已购页面
 *
 */
class MeBoughtActivity : BaseKotlinListActivityToSign<MeBoughtPresenter>(), MeBoughtContract.View {
    /**
     * 设置空页面的文言
     */
    private val emptyView: View by lazy {
        // Inflated with a null parent, so the layout params are supplied separately when the empty
        // view is shown.
        LayoutInflater.from(this).inflate(R.layout.common_emptyview, null)
    }
    /**
     * 设置页面参数
     */
    private val layoutParams: ViewGroup.LayoutParams by lazy {
        // -1 by -1 is MATCH_PARENT in both directions, so the empty view fills the status
        // container.
        ViewGroup.LayoutParams(-1, -1)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_common_list
    }


    override fun initPresenter() {
        mPresenter?.init(this)
    }

    private val mRecyclerAdapter by lazy {
        object : BaseRecyclerViewAdapter<MePoughtBean>(R.layout.item_mebought) {
            @SuppressLint("SetTextI18n")
            override fun bindView(holder: BaseViewHolder?, bean: MePoughtBean?, position: Int) {
                // Both holder and bean are null-checked, so a null item draws nothing.
                holder?.let {
                    bean?.let { bean ->
                        it.setText(R.id.text_pay_time, bean.effectTime)//购买/充值时间
                        // A consumeType of 2 is a top-up row. It hides the details link, uses the
                        // blue icon and blue amount text, and shows the remaining coin balance.
                        if (bean.consumeType == 2) {//充值
                            it.setText(R.id.text_pay_type, "充值成功")
                            // In this library setGone(id, false) sets the view to GONE, and
                            // setGone(id, true) makes it VISIBLE.
                            it.setGone(R.id.lin_pay_details, false)//查看明细
                            it.setImageResource(R.id.iv_icon, R.mipmap.icon_select_blue)//图标
                            it.setText(R.id.text_pay_amount, "${bean.consumeAmount}老虎币")//老虎币个数
                            it.setTextColor(R.id.text_pay_amount, ContextCompat.getColor(this@MeBoughtActivity, R.color.color_378EE1))
                            it.setText(R.id.text_pay_description, bean.consumeDesc)
                            it.setText(R.id.text_pay_status, "剩余老虎币:${bean.remainAmount}")//剩余老虎币
                            it.setGone(R.id.text_pay_status, true)//老虎币数量
                        } else {//文章或者专栏
                            it.setText(R.id.text_pay_type, "购买成功")//购买成功
                            it.setVisible(R.id.lin_pay_details, true)//查看明细
                            it.setImageResource(R.id.iv_icon, R.mipmap.ic_mebought_item_icon)//图标
                            it.setTextColor(R.id.text_pay_amount, ContextCompat.getColor(this@MeBoughtActivity,R.color.color333333))
                            when (bean.consumeType) {//消费类型
                                0 -> {//金额
                                    // Money purchases show the absolute whole-number amount after
                                    // the ¥ sign. For example, a consumeAmount of -30 is shown as
                                    // 30, and a null amount throws. The coin balance line is
                                    // hidden.
                                    it.setText(R.id.text_pay_amount, jointPrice("¥", Math.abs(bean.consumeAmount!!.toInt()).toString()))
                                    it.setText(R.id.text_pay_description, bean.consumeDesc)
                                    it.setGone(R.id.image_details_icon, false)
                                    it.setGone(R.id.text_pay_status, false)//老虎币数量
                                }
                                else -> {//老虎币
                                    // Coin purchases show the amount in coins and the remaining
                                    // balance, the same as a top-up row.
                                    it.setText(R.id.text_pay_status, "剩余老虎币:${bean.remainAmount}")//剩余老虎币
                                    it.setGone(R.id.text_pay_status, true)//老虎币数量

                                    it.setText(R.id.text_pay_amount, "${bean.consumeAmount}老虎币")//老虎币个数
                                    it.setText(R.id.text_pay_description, bean.consumeDesc)
                                }
                            }
                        }
                    }
                }
            }

            override fun getHeaderView(): View? {
                return null
            }
            /**
             * 跳转详情
             */
            override fun onItemClick(bean: MePoughtBean?, position: Int) {
                // Type 0 opens article details and type 1 opens column details. Any other type
                // does nothing, and a null bean throws.
                when (bean!!.type) {
                    0 -> {//文章详情
                        startActivity<MemberArticleDetailsActivity>("newsId" to bean.vipNewsId.toString())

                    }
                    1 -> {//专栏详情
                        startActivity<MemBerColumnDetailsActivity>("themeid" to bean.vipThemeId.toString())

                    }
                }
            }
        }
    }

    /**
     * Sets the empty view's message and hides its action view. Because emptyView is lazy, this
     * call is also what inflates it.
     */
    private fun initHeadView() {
        emptyView.findViewById<TextView>(R.id.text_next_push).text = "暂无已购项目"
        emptyView.findViewById<TextView>(R.id.text_next_operating).visibility = View.GONE
    }

    override fun initView() {
        super.initView()
        mTitle.apply {
            setTitle(true, "我已购买")
        }
        recyclerView_list?.apply {
            // customizeDecoration comes from the base class and must be ready before initView
            // runs.
            addItemDecoration(customizeDecoration)
            adapter = mRecyclerAdapter
        }
        initHeadView()
    }


    override fun showLoading() {
        showPageLoading()
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    /**
     * 设置页面显示的view
     */
    override fun showPageEmpty() {
        // Shows the custom empty view, not the container's default one.
        multipleStatusView?.showEmpty(emptyView, layoutParams)
    }

    override fun loadData(loadType: Int) {
        // The page-loading state appears only while the adapter has no rows, so load-more does not
        // cover the existing list.
        if (mRecyclerAdapter.data.isNullOrEmpty() || mRecyclerAdapter.data.size == 0) {
            showLoading()
        }
        val map = HashMap<String, Any>()
        if (loadType == loadMore) {
            if (null != mRecyclerAdapter.data && mRecyclerAdapter.data.size > 0) {
                // The cursor is the last row's effectTime. If that value is null, the !! throws.
                map["lastTime"] = mRecyclerAdapter.data.last().effectTime!!
            }
        }
        mPresenter?.postPoughtLists(map, loadType)
    }

    override fun dataPoughtLists(beans: MutableList<MePoughtBean>, postType: Int) {
        // Load-more appends the new rows, and any other type replaces them. The empty or content
        // state is then decided by the total row count, so an empty load-more page on a non-empty
        // list still shows content.
        if (postType == loadMore) {
            mRecyclerAdapter.addData(beans)
        } else {
            mRecyclerAdapter.setNewData(beans)
        }
        //控制空列表显示和非空
        if (mRecyclerAdapter.data.isNullOrEmpty() || mRecyclerAdapter.data.isEmpty() || mRecyclerAdapter.data.size <= 0) {
            showPageEmpty()
        } else {
            showPageContent()
        }
    }

    override fun netWorkFinish() {

    }
}
