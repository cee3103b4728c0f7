/*
 * Shows one person's profile. initView reads the person name, company name and stock code from
 * intent extras or a deep-link URI into companion fields and builds a two-page ViewPager with
 * tabs. loadData sends one parameter map to three presenter requests. Their callbacks fill in the
 * header, the introduction with a tappable "more" suffix and the head image, and rewrite the two
 * tab titles with result counts. initView must run before any callback, because mAdapter and
 * tabStr are lateinit and are first set there.
 */
package com.raltaren.laohucaijing.ui.membervip.companystock

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.base.commonlibrary.utils.dp2px
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.base.commonlibrary.utils.ToastUtils
import com.base.commonlibrary.utils.Utils
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListActivityToSign
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.base.ViewPagerFragmentAdapter
import com.raltaren.laohucaijing.dialog.PersonDetailDialog
import com.raltaren.laohucaijing.ui.details.contract.PersonDetailsContract
import com.raltaren.laohucaijing.ui.membervip.bean.PartnerBean
import com.raltaren.laohucaijing.ui.membervip.bean.PersonRoleCompanyBean
import com.raltaren.laohucaijing.ui.membervip.bean.PersonalDetailsBean
import com.raltaren.laohucaijing.ui.membervip.presenter.PersonalStockPresenter
import com.raltaren.laohucaijing.ui.relationchart.CommonWebActivity
import com.raltaren.laohucaijing.utils.TextViewUtil
import com.raltaren.laohucaijing.widget.SpacesItemDecoration

import kotlinx.android.synthetic.main.activity_personalstock.*

import org.jetbrains.anko.startActivity

/**
 * Serves as the CompanyDetail view for PersonalStockPresenter, which is bound to it in
 * initPresenter and answers through the get...Success callbacks below.
 */
class StockPersonalActivity : BaseKotlinListActivityToSign<PersonalStockPresenter>(), PersonDetailsContract.CompanyDetail {

    private var mOffset: Int = 0
    private var mScrollY: Int = 0
    private val recommendItemDecoration: SpacesItemDecoration by lazy {
        SpacesItemDecoration(mActivity, 1).setParam(R.color.global_line_color, dp2px(mActivity, 0.5F), 15F, 15F)
    }
    lateinit var mAdapter: ViewPagerFragmentAdapter
    /**
     * Set only in getPersonDetailSuccess, and only for a non-null detail; the ll_allpu click
     * checks isInitialized before reading it.
     */
    lateinit var personDetail: PersonalDetailsBean
    private var isHistory: Boolean = false
    var toolBarPositionY: Int = 0
    override fun netWorkFinish() {
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_personalstock
    }


    @SuppressLint("NewApi")
    override fun initView() {
        super.initView()
        mTitle.setTitle(true, "个人信息")

        // Each extra replaces the shared value only when it is present; otherwise the value from
        // an earlier screen stays in use, except the company name, which is cleared.
        if (intent.hasExtra("name")) {
            userName = intent.getStringExtra("name")
        }
        if (intent.hasExtra("companyname")) {
            companyName = intent.getStringExtra("companyname")
        } else {
            companyName = ""
        }
        if (intent.hasExtra("code")) {
            stockCode = intent.getStringExtra("code")
        }

        // A deep-link URI overrides the extras above. Both query parameters must be present, or
        // the !! throws. The company name is cleared so that loadData queries by stock code.
        val data = intent.data
        if (data != null) {
            userName = data.getQueryParameter("personName")!!
            stockCode = data.getQueryParameter("stockCode")!!
            companyName = ""
        }
        tvName.text = userName
        tvIntroduce.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick())
                dialogDetail()
        }
        commonItemDecoration.setParam(R.color.color_EEEEEE, dp2px(mActivity, 5f))
        // The tab width is half the screen width in dp, and the indicator is a third of that. For
        // example, a 1080 px screen at density 3 gives 360 dp, so each tab is 180 and the
        // indicator 60.
        val item = DeviceUtils.px2dip(mActivity, DeviceUtils.getScreenWidth(mActivity)) / 2f
        val itemIn = item / 3
        if (tab_layout != null) {
            tab_layout.setTabWidth(item)
            tab_layout.setTabPadding(5f)
            tab_layout.indicatorWidth = itemIn
        }
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Asks the pager to lay out again whenever another page becomes selected.
                viewpager.requestLayout();
            }

        })
        ll_allpu.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                // Relation data is shown in a web page only when the details have arrived and
                // carry non-empty relationParams; otherwise a "no data" toast appears.
                if (::personDetail.isInitialized && personDetail.relationParams.isNotEmpty()) {
                    val url = "http://tree.example/kjj_nexus/kjjTree.html?data=${personDetail.relationParams}"
                    startActivity<CommonWebActivity>("url" to url, "title" to userName)
                } else {
                    ToastUtils.showShort("暂无数据")
                }
            }
        }
        val frags = arrayListOf<Fragment>()
        if (frags.size > 0) {
            frags.clear()
        }
        // The titles come from a resource array that needs at least two entries, since
        // getRoleCompany and getPartner overwrite indices 0 and 1.
        tabStr = Utils.getStringArray(R.array.member_theme_personal)
        frags.add(StockPersonFragment.newInstance())
        frags.add(PersonalPartnersFragment.newInstance())
        // With two fragments, a limit of 1 keeps both pages alive while either one is shown.
        viewpager.offscreenPageLimit = 1
        mAdapter = ViewPagerFragmentAdapter(supportFragmentManager, frags, tabStr)
        viewpager.adapter = mAdapter
        tab_layout.setViewPager(viewpager)
        viewpager.currentItem = 0
        tab_layout.currentTab = 0

    }

    lateinit var tabStr: Array<String>

    override fun showLoading() {
        showPageLoading()
    }

    /**
     * A non-empty companyName takes precedence, and only one of companyName or stockCode is sent
     * with humanName.
     */
    override fun loadData(loadType: Int) {
        showLoading()
        val params = HashMap<String, String>()
        params["humanName"] = userName
        if (!TextUtils.isEmpty(companyName)) {
            params["companyName"] = companyName
        } else {
            params["stockCode"] = stockCode
        }
        Log.e("qqqqqqqqqqqq", "huanName==${userName}  companyName==${companyName}  stockCode==${stockCode}")
        mPresenter?.getPersonDetails(params)
        mPresenter?.getPartners(params)
        // "type" is put into the same map after the first two requests are made, just before the
        // role-company request.
        params["type"] = "0"
        mPresenter?.getPersonRoleCompany(params)
    }


    override fun hideLoading() {
    }

    override fun showError(msg: String?) {


    }

    /**
     * Hides the loading overlay so the empty page can be seen.
     */
    override fun noData(msg: String) {
        rl_loading.visibility = View.GONE
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun getPersonDetailSuccess(detail: PersonalDetailsBean?) {
        rl_loading.visibility = View.GONE
        if (detail == null) return
        personDetail = detail
        tvName.text = userName
        // A current company from the server replaces companyName, so a later loadData queries by
        // company instead of by stock code.
        if (!TextUtils.isEmpty(detail.companyName)) {//现任公司
            companyName = detail.companyName
        }

        if (TextUtils.isEmpty(detail.introduction)) {
            tvIntroduce.visibility = View.GONE
        } else {
            val tvTv = tvIntroduce as TextView
            val textViewSunfixWrapper = TextViewSuffixWrapper(tvTv)
            textViewSunfixWrapper.setMainContent("简介:${detail.introduction}")
            textViewSunfixWrapper.setSuffix("...更多")
            textViewSunfixWrapper.suffix?.let {
                // Colors from index 3 to the suffix length. For "...更多" (length 5) that is indices
                // 3..5, so only "更多" after the three dots is colored and clickable.
                textViewSunfixWrapper.suffixColor(3, it.length, R.color.color_378EE1, View.OnClickListener {
                    dialogDetail()
                })
            }
            textViewSunfixWrapper.transition?.setDuration(5000)
            // The transition's scene root is the text view's third ancestor.
            val parent = textViewSunfixWrapper.textView.parent.parent
            textViewSunfixWrapper.setSceneRoot(parent.parent as ViewGroup)
            textViewSunfixWrapper.collapse(false)
            textViewSunfixWrapper.textView.setOnClickListener {

            }
            if (!TextUtils.isEmpty(detail.headUrl)) {
                iv_head.visibility = View.VISIBLE
                tv_head.visibility = View.GONE
                ImageUtils.setContent(mContext).loadRoundRoundImage(detail.headUrl, iv_head, R.drawable.ic_placeholder_2, R.drawable.ic_placeholder_2, 5)
            } else {
                iv_head.visibility = View.GONE
                tv_head.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(detail.personName))
                    TextViewUtil.setTextBackColor(tv_head, detail.personName)
            }
        }
    }

    override fun getPartnerSuccess(detail: PartnerBean) {
        // The partner count goes into the second tab title, so 4 results give "合作伙伴 4". The whole
        // list is reassigned to the adapter so that the titles refresh.
        tabStr[1] = "合作伙伴 ${detail.resultList.size}"
        mAdapter.titles = tabStr.toMutableList()
    }

    override fun getPersonRoleCompanySuccess(detail: PersonRoleCompanyBean?) {
        // If detail or its list is null, the string template prints "null" as the count.
        tabStr[0] = "关联企业 ${detail?.resultList?.size}"
        mAdapter.titles = tabStr.toMutableList()
    }

    /**
     * Opens the full-detail dialog without closing on outside touch. It reads personDetail, so it
     * needs getPersonDetailSuccess to have assigned it.
     */
    private fun dialogDetail() {
        val dialog = PersonDetailDialog(mActivity, personDetail)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * These are static and shared by every instance of this screen. An activity started without
     * "name" or "code" extras reuses the values left by the previous one, while companyName is
     * reset in initView.
     */
    companion object {
        var companyName = ""
        var userName = ""
        var stockCode: String = ""
    }
}
