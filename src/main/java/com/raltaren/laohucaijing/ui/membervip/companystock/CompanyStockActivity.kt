/*
 * Shows one company's profile screen. It takes the company name and stock code from the launching
 * intent, then loadData sends detail, shareholder and quote requests through the presenter, whose
 * callbacks fill the views. A successful detail reply stores detail, replaces companyname with the
 * server's name and only then asks for the manager list, so managers always load after details.
 * Click handlers that read detail first check that it has been set, and the intro dialog shows the
 * bean that the detail reply fills. Shareholders and managers appear in horizontal lists, and each
 * list is hidden with its divider when its reply is empty.
 */
package com.raltaren.laohucaijing.ui.membervip.companystock

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.base.commonlibrary.utils.dp2px
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListActivityToSign
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.dialog.PersonDetailDialog
import com.raltaren.laohucaijing.ui.details.contract.CompanyDetailsContract
import com.raltaren.laohucaijing.ui.membervip.KlineOneStockActivity
import com.raltaren.laohucaijing.ui.membervip.adapter.CompanyStockGaoAdapter
import com.raltaren.laohucaijing.ui.membervip.adapter.CompanyStockGuAdapter
import com.raltaren.laohucaijing.ui.membervip.bean.CompanyDetailsBean
import com.raltaren.laohucaijing.ui.membervip.bean.CompanyManagerListBean
import com.raltaren.laohucaijing.ui.membervip.bean.CompanyShareHolderBean
import com.raltaren.laohucaijing.ui.membervip.bean.KlineOneDetailBean
import com.raltaren.laohucaijing.ui.membervip.bean.PersonalDetailsBean
import com.raltaren.laohucaijing.ui.membervip.presenter.CompanyStockPresenter
import com.raltaren.laohucaijing.ui.relationchart.CommonWebActivity
import com.raltaren.laohucaijing.utils.TextViewUtil
import com.raltaren.laohucaijing.views.NoRecyclerView
import com.raltaren.laohucaijing.widget.SpacesItemDecoration
import kotlinx.android.synthetic.main.activity_companystock.*
import org.jetbrains.anko.startActivity

/**
 * Acts as the presenter's view: the presenter is bound in initPresenter and reports back through
 * the CompanyDetail callbacks below.
 */
class CompanyStockActivity : BaseKotlinListActivityToSign<CompanyStockPresenter>(), CompanyDetailsContract.CompanyDetail{
    /**
     * Set only in getCompanyDetailSuccess; readers elsewhere check isInitialized because taps can
     * come before the reply.
     */
    lateinit var detail: CompanyDetailsBean
    private val mGuAdapter: CompanyStockGuAdapter by lazy {
        CompanyStockGuAdapter(mActivity)
    }

    private val mGaoAdapter: CompanyStockGaoAdapter by lazy {
        CompanyStockGaoAdapter(mActivity)
    }

    private val recommendItemDecoration by lazy {
        SpacesItemDecoration(mActivity, 1).setParam(R.color.global_line_color, dp2px(mActivity, 0.5f), 15f, 15f)
    }
    /**
     * Starts with default fields and gets the stock name, logo and profile from the detail reply;
     * dialogDetail passes it to the dialog as it is at that moment.
     */
    var bean = PersonalDetailsBean()

    /**
     * Asks for the manager list with the server's companyName, not the one from the intent, and
     * adds stockCode only when companycode is not empty.
     */
    override fun getCompanyDetailSuccess(details: CompanyDetailsBean?) {
        rl_loading.visibility= View.GONE
        val map = HashMap<String , String>()
        map["companyName"]=details!!.companyName
        if (!TextUtils.isEmpty( companycode)){
            map["stockCode"]=companycode!!
        }
        mPresenter?.getCompanyManager(map)
        detail = details
        // This overwrites companyname, so later taps that pass "companyname" use the server's
        // name.
        companyname=details.companyName
        tvName.setText(details.companyName)
        tv_seeName.setText(String.format("查看%s历史上的大事", details.stockName))
        tv_largeName.setText(details.legalPersonName)
        tv_setupMoney.setText(details.regCapital)
        bean.personName=detail.stockName
        bean.headUrl=detail.logo
        bean.introduction=detail.companyProfile
        if (detail.companyType != null && detail.companyType == 1) {
            ll_bottom.visibility=View.GONE
            iv_history.visibility=View.GONE
        } else {
            ll_bottom.visibility=View.GONE
            iv_history.visibility=View.GONE
        }
        // take(10) keeps at most the first ten characters of estiblishTime, updateTimes and
        // approvedTime; a missing value shows nothing.
        tv_setupTime.setText(detail.estiblishTime?.take(10))
        tv_companyname.setText(details.stockName + "  (" + details.stockCode + ")")
        tv_city.setText(details.city)
        tv_uptime.setText(detail.updateTimes?.take(10))
        tv_time.text=detail.approvedTime?.take(10)
        tv_industry.text=details.industry
        tv_content.text=details.businessScope
        if (!TextUtils.isEmpty(detail.logo)) {
            iv_head.visibility=View.VISIBLE
            tv_head.visibility=View.GONE
            ImageUtils.setContent(mContext).loadRoundRoundImage(detail.logo, iv_head, R.drawable.ic_placeholder_2, R.drawable.ic_placeholder_2, 5)
        } else {
            iv_head.visibility=View.GONE
            tv_head.visibility=View.VISIBLE
            if (!TextUtils.isEmpty(detail.stockName)) {
                TextViewUtil.setTextBackColor(tv_head,detail.stockName)
            }
        }
        if (TextUtils.isEmpty(detail.companyProfile)) {
            tvIntroduce.visibility=View.GONE
        } else {
            // The profile is wrapped so it shows collapsed, with a coloured suffix that opens the
            // same dialog as tapping the intro.
            val introduce=findViewById<View>(R.id.tvIntroduce) as TextView
            val mTextViewSuffixWrapper = TextViewSuffixWrapper(introduce)
            mTextViewSuffixWrapper.setMainContent("简介:"+details.companyProfile)
            mTextViewSuffixWrapper.setSuffix("...更多")
            val suffix = mTextViewSuffixWrapper.suffix
            if (suffix != null) {
                // The suffix has five characters, so the range 3..5 colours the two characters
                // after the three dots, and only that span calls dialogDetail.
                mTextViewSuffixWrapper.suffixColor(
                    3,
                    suffix.length,
                    R.color.color_378EE1,
                    View.OnClickListener {
                        dialogDetail()
                    })
            }
            val transition = mTextViewSuffixWrapper.transition
            transition?.duration = 5000
            // The scene root is taken three parents above the text view, so it depends on how the
            // layout nests tvIntroduce; changing that nesting changes which group the collapse
            // transition animates.
            val mSceneRoot = mTextViewSuffixWrapper.textView.parent.parent.parent as ViewGroup
            mTextViewSuffixWrapper.sceneRoot = mSceneRoot
            mTextViewSuffixWrapper.collapse(false)
            val textView = mTextViewSuffixWrapper.textView

            textView.setOnClickListener {}
        }
    }

    /**
     * The header count is the list size: three managers show "(3)". An empty list hides both
     * ll_gao and the divider view2.
     */
    override fun getCompanyManagerListSuccess(managerlist: List<CompanyManagerListBean>) {
        if (managerlist.size > 0) {
            tvGaoNum.text="高管("+managerlist.size+")"
            mGaoAdapter.setNewData(managerlist)
        } else {
            tvGaoNum.text="高管(0)"
            ll_gao.visibility= View.GONE
            view2.visibility= View.GONE
        }
    }

    /**
     * A null list is handled the same as an empty one: the count reads zero, and ll_gu and view1
     * are hidden.
     */
    override fun getCompanyShareholderList(shareHolder: List<CompanyShareHolderBean>?) {
        if (shareHolder  != null &&  shareHolder.size > 0) {
            tvGuNum.text="股东("+shareHolder.size+")"
            mGuAdapter.setNewData(shareHolder )
        } else {
            tvGuNum.text="股东(0)"
            ll_gu.visibility= View.GONE
            view1.visibility= View.GONE
        }
    }

    /**
     * isFastDoubleClick drops a second tap in quick succession, so one burst of taps opens only
     * one dialog.
     */
    private fun dialogDetail() {
        if (!DeviceUtils.isFastDoubleClick()) {
            val dialog = PersonDetailDialog(mActivity, bean)
            dialog.setCanceledOnTouchOutside(false) // 设置点击屏幕Dialog不消失
            dialog.show()//显示对话框
        }
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }
    override fun initView() {
        // super.initView runs first, so base-class setup such as smartrefreshlayout and
        // commonItemDecoration exists before it is configured here.
        super.initView()
        // Extras are read first. A uri that is present overrides them; a missing stockName or
        // stockCode query parameter becomes empty, so the other one picks the company.
        if (intent.hasExtra("name")) {
            companyname = intent.getStringExtra("name")!!
        }
        if (intent.hasExtra("code")) {
            companycode = intent.getStringExtra("code")!!
        }

        val intent = intent
        val uri = intent.data
        if (uri != null) {
            companyname= uri.getQueryParameter("stockName") ?: ""
            companycode=uri.getQueryParameter("stockCode") ?: ""
        }

        // The title shows the name and code resolved above; both are shown before any network
        // reply arrives.
        tv_title.text=companyname
        tv_code.text=companycode

        iv_back.setOnClickListener {
            finish()
        }
        // Refresh is on and paging is off: one pull reruns loadData, which asks again for details,
        // shareholders and the quote.
        smartrefreshlayout.setEnableRefresh(true)
        smartrefreshlayout.setEnableLoadMore(false)
        commonItemDecoration.setParam(R.color.color_EEEEEE, dp2px(mActivity, 5F))

        tvIntroduce.setOnClickListener {
            dialogDetail()
        }

        // The lookup result is null-checked, so a layout without rv_list skips the shareholder
        // list setup.
        val noRecyclerView = findViewById<NoRecyclerView>(R.id.rv_list)
        if (noRecyclerView != null) {
            noRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            //设置适配器
            noRecyclerView.adapter = mGuAdapter
        }

        mGaoAdapter.setOnItemClickListener { _, _, _ ->
            if (!DeviceUtils.isFastDoubleClick()) {
            }
        }
        val recyclerView1 = findViewById<NoRecyclerView>(R.id.rv_gaolist)
        if (recyclerView1 != null) {
            recyclerView1.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            //设置适配器
            recyclerView1.adapter = mGaoAdapter
        }
        // Each manager item opens StockPersonalActivity with that manager's name and the current
        // companyname, which is the server's name once details have loaded.
        mGaoAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                if (!DeviceUtils.isFastDoubleClick()) {
                    var bean=mGaoAdapter.data[position] as CompanyManagerListBean?
                    startActivity<StockPersonalActivity>(
                        "name" to bean!!.name,
                        "companyname" to companyname)
                }
            }
        })

        ll_allpu.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick() && ::detail.isInitialized) {
                // detail is lateinit, so a tap before getCompanyDetailSuccess runs is ignored. The
                // same applies to the other detail-based listeners below.
                val url = "http://relation-chart.example/kjj_nexus/kjjTree.html?data=" +detail.relationParams
                startActivity<CommonWebActivity>(
                    "url" to url,
                    "title" to detail.companyName
                )
            }
        }
        // Opens the legal person's page with the name from detail, paired with the current
        // companyname.
        tv_largeName.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick() && ::detail.isInitialized){
                startActivity<StockPersonalActivity>(
                    "name" to detail.legalPersonName,
                    "companyname" to companyname
                )
            }
        }
        // Passes the stock name and code from detail, not the values from the intent.
        ll_seemore.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick() && ::detail.isInitialized) {
                val intent = Intent(mContext, KlineOneStockActivity::class.java)
                intent.putExtra("name",detail.stockName)
                intent.putExtra("code",detail.stockCode)
                startActivity(intent)
            }
        }
    }
    /**
     * Sends three requests on every load. With companycode empty, the detail and shareholder maps
     * carry only companyName, while map2 always sends stockCode, even when it is empty.
     */
    override fun loadData(loadType: Int) {
        val map = HashMap<String, String>()
        map["companyName"]=companyname
        if (!TextUtils.isEmpty( companycode)){
            map["stockCode"]=companycode
        }
        mPresenter?.getCompanyDetails(map) //查询公司详情
        //查询公司股东(根据公司名、股票代码)
        mPresenter?.getCompanyShareholder(map)
        var map2 = HashMap<String, String>()
        map2["stockCode"] = companycode
        mPresenter?.getStockDetails(map2)
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_companystock
    }
    override fun netWorkFinish() {
    }

    /**
     * Every no-data reply hides the loading view, but the screen closes only when msg matches that
     * exact text.
     */
    override fun noData(msg:String) {
        rl_loading.visibility= View.GONE
        if (msg=="暂无详情"){
            finish()
        }
    }
    /**
     * These callbacks leave the screen unchanged; the loading view is hidden only by
     * getCompanyDetailSuccess and noData.
     */
    override fun onErrorCode(model: BaseModel<*>?) {
    }
    override fun showError(msg: String?) {
    }
    override fun showLoading() {
    }
    override fun hideLoading() {
    }

    /**
     * A null quote leaves the price views unchanged.
     */
    override fun succsessStockDetails(bean: KlineOneDetailBean?) {
        if (bean == null) {
            return
        }
        // Only a change above zero counts as a rise: chgMoney 0.5 and chg 1.234 give red "+0.50"
        // and "+1.23%". Zero goes to the green branch as "0.00", and -0.3 shows "-0.30", with the
        // minus sign coming from the format.
        if (bean.chgMoney.toString().toFloat() > 0) {
            tv_money.setTextColor(resources.getColor(R.color.line_red))//涨
            tv_rate.setTextColor(resources.getColor(R.color.line_red))//涨
            tv_upmoney.setTextColor(resources.getColor(R.color.line_red))//涨
            tv_rate.text="+" + String.format("%1.2f", bean.chg.toString().toFloat()) + "%"
            tv_upmoney.text= "+" + String.format("%1.2f", bean.chgMoney.toString().toFloat())
        } else {
            tv_money.setTextColor(resources.getColor(R.color.line_green))//跌
            tv_rate.setTextColor(resources.getColor(R.color.line_green))//跌
            tv_upmoney.setTextColor(resources.getColor(R.color.line_green))//跌
            tv_rate.text= String.format("%1.2f", bean.chg.toString().toFloat()) + "%"
            tv_upmoney.text=String.format("%1.2f", bean.chgMoney.toString().toFloat())
        }
        // The price is always shown with two decimals: a newPrice of 12.3 becomes "12.30",
        // whatever the direction.
        tv_money.text=String.format("%1.2f", bean.newPrice.toString().toFloat())
    }

    /**
     * Each screen keeps its own company; one opened without extras or a uri starts from these
     * values.
     */
    var companycode="000001"
    var companyname="平安银行股份有限公司"
}
