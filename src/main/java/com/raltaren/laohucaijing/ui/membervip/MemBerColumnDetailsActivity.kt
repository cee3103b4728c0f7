/*
 * Shows a member column's details as an embedded web page backed by a presenter. initView builds
 * the AgentWeb view, exposes a script bridge named "App" and shows the loading overlay. loadData
 * sends the column id to the presenter, and dataMemBerColumnDetails stores the returned
 * ColumnBean. reloadWebView then sets the token cookie and loads the bean's detailUrl. The
 * lateinit columnDetails is the shared state that sharing, paying, following and reloading all
 * read, so those actions only work once the details response has arrived.
 */
package com.raltaren.laohucaijing.ui.membervip

import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.RequiresApi

import com.base.commonlibrary.utils.ActivityUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ToastUtils
import com.base.commonlibrary.widget.CustomPopWindow
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListActivityToSign
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.constans.AppConstans
import com.raltaren.laohucaijing.constans.UserConstans
import com.raltaren.laohucaijing.data.ColumnAttentionDataConstans
import com.raltaren.laohucaijing.listener.ShareCompleteListener
import com.raltaren.laohucaijing.ui.login.LoginActivity
import com.raltaren.laohucaijing.ui.main.MainActivity
import com.raltaren.laohucaijing.ui.membervip.adapter.MemberArticleRecyclerAdapter
import com.raltaren.laohucaijing.ui.membervip.adapter.PreviousReviewsRecyclerAdapter
import com.raltaren.laohucaijing.ui.membervip.bean.MemberArticle
import com.raltaren.laohucaijing.ui.membervip.contract.MemBerColumnDetailsContract
import com.raltaren.laohucaijing.ui.membervip.presenter.MemBerColumnDetailsPresenter
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import com.raltaren.laohucaijing.utils.showAttentionAlertPopWindows
import com.raltaren.laohucaijing.utils.shareSuccessStatistics
import com.raltaren.laohucaijing.utils.showRelatedAd
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent
import com.raltaren.laohucaijing.views.dialog.ShareBottomDialog
import com.raltaren.laohucaijing.webutils.MemberColimnDetailInterface
import com.umeng.socialize.UMShareAPI

import org.jetbrains.anko.find
import org.jetbrains.anko.startActivity

class MemBerColumnDetailsActivity : BaseKotlinListActivityToSign<MemBerColumnDetailsPresenter>(),
    MemBerColumnDetailsContract.View,
    View.OnClickListener,
    ShareCompleteListener {

    private val headView: View by lazy { LayoutInflater.from(this).inflate(R.layout.head_membercolumndetails, null) }
    private lateinit var mAgentWeb: AgentWeb//AgentWeb 网页

    private val mTopRecyclerAdapter: PreviousReviewsRecyclerAdapter by lazy {
        PreviousReviewsRecyclerAdapter(this)
    }

    private val mRecyclerAdapter: MemberArticleRecyclerAdapter by lazy {
        MemberArticleRecyclerAdapter(this)
    }
    /**
     * Lazy, so it is resolved once. A link's themeid query value is used only when
     * getBooleanQueryParameter reads it as true. That call returns false for the values "false"
     * and "0". So a link carrying themeid=0 falls back to the "themeid" intent extra, and so does
     * a link with no themeid at all.
     */
    private val columnId: String? by lazy {
        if (intent != null && intent.data != null && intent.data!!.getBooleanQueryParameter("themeid", false)) {
            intent.data!!.getQueryParameter("themeid")
        } else {
            intent.getStringExtra("themeid")
        }
    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_membercolumndetails
    }

    private val TAG = "ColumnDetailsActivity"

    /**
     * Counts live activities whose class name contains "MainActivity". When there are none, back
     * opens the main screen and closes this one, so the user lands in the app instead of leaving
     * it.
     */
    override fun onBackPressedSupport() {
        var mainActityCount = 0;
        for (it in ActivityUtils.getActivityList()) {
            if (it.javaClass.simpleName.contains("MainActivity"))
                mainActityCount++
        }
        if (mainActityCount == 0) {
            startActivity<MainActivity>()
            finish()
        } else super.onBackPressedSupport()
    }

    /**
     * loadType is ignored, and every call requests the full details again. The !! throws if
     * neither the link nor the extras supplied a themeid.
     */
    override fun loadData(loadType: Int) {
        val postMap = HashMap<String, Any>()
        val columnCode = columnId
        postMap["vipThemeId"] = columnCode!!
        mPresenter?.postMemBerColumnDetails(postMap)

    }

    /**
     * Sends the same vipThemeId key as loadData, so both requests identify the column the same
     * way.
     */
    private fun getPreviousReviewsLists() {
        val postMap = HashMap<String, Any>()
        val columnCode = columnId
        postMap["vipThemeId"] = columnCode!!
        mPresenter?.postPreviousReviewsLists(postMap)
    }

    private lateinit var columnDetails: ColumnBean

    private val mWebChromeClient = object : WebChromeClient() {
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        // -1 is MATCH_PARENT, so the web view fills the viptheme_detail_web container.
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
            .setAgentWebParent(
                findViewById<LinearLayout>(R.id.viptheme_detail_web),
                LinearLayout.LayoutParams(-1, -1)
            )//传入AgentWeb 的父控件。
            .closeIndicator()//关闭进度条
            .setWebViewClient(mWebClient)
            .setWebChromeClient(mWebChromeClient)
            .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)//严格模式 Android 4.2.2 以下会放弃注入对象 ，使用AgentWebView没影响。
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
            .interceptUnkownUrl()//拦截找不到相关页面的Scheme
            .createAgentWeb()//创建AgentWeb。
            .ready()//设置 WebSettings。
            .get() //AgentWeb，可使用AgentWeb 进行后面的相关操作

        //不使用缓存
        val mAgentWebSettings = mAgentWeb.agentWebSettings
        // Caching is off so that every load fetches the page again, which lets a reload after
        // login reflect the new token cookie.
        mAgentWebSettings.webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        val jsInterfaceHolder = mAgentWeb.jsInterfaceHolder

        // Page scripts reach this activity through the object registered as "App". The object is
        // built with this activity and the AgentWeb instance.
        jsInterfaceHolder.addJavaObject("App",
            MemberColimnDetailInterface(this, mAgentWeb)
        )//映射js的App对象为 MemberColimnDetailInterface
        for (id in intArrayOf(R.id.img_black, R.id.img_share, R.id.text_column_pay)) findViewById<View>(id).setOnClickListener(this)
        // The overlay stays up until the web client sees a finished page with a non-empty URL.
        showLoading()
    }
    /**
     * Property initializers run at construction, so this client already exists when initView,
     * later in the lifecycle, passes it to the builder.
     */
    private val mWebClient = object : com.just.agentweb.WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Log.d(TAG, "webview 加载完成")
            // A finish callback with an empty or null URL leaves the loading overlay visible.
            if (!TextUtils.isEmpty(url)) {
                hideLoading()
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Log.d(TAG, "webview 加载开始")
        }

        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    override fun showLoading() {
        // The overlay is looked up on every call instead of being cached, so showLoading and
        // hideLoading can run in any order.
        var hud = findViewById<LinearLayout>(R.id.loading_hud)
        hud.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        var hud = findViewById<LinearLayout>(R.id.loading_hud)
        hud.visibility = View.GONE
    }

    override fun netWorkFinish() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun showError(msg: String?) {
    }

    /**
     * 加载专栏详情后响应
     */
    override fun dataMemBerColumnDetails(bean: ColumnBean) {
        // Every later action that reads columnDetails needs this assignment to have happened
        // first. After it, reloadWebView loads the page for this column.
        columnDetails = bean
        reloadWebView()
    }

    override fun dataPreviousReviewsLists(beanLists: ArrayList<MemberArticle>) {
    }

    /**
     * 加载更多文章或者刷新
     */
    override fun dataLatestStudyLists(beanLists: ArrayList<MemberArticle>, postMap: HashMap<String, Any>) {
        // The presence of a "lastTime" key tells a load-more request from a refresh. A non-empty
        // page with lastTime is appended, and a non-empty page without it replaces the list. An
        // empty page with lastTime ends load-more, and an empty page without it shows a toast.
        if (beanLists.isNotEmpty()) {
            if (postMap.containsKey("lastTime"))
                mRecyclerAdapter.addData(beanLists)
            else
                mRecyclerAdapter.setNewData(beanLists)
        } else if (postMap.containsKey("lastTime"))
            finishLoadMoreWithNoMoreData()
        else
            ToastUtils.showShort("没有更多数据")
    }

    override fun errorMemBerColumnDetails() {
        // Without details there is no URL to show, so the screen closes after the message.
        ToastUtils.showShort("专栏详情获取失败")
        finish()
    }

    override fun successColumnAttention(isAttention: Boolean) {
    }

    private fun initColumnLeadWindows(view: View) {
        view.find<TextView>(R.id.text_column_close).setOnClickListener {

            columnLeadWindows?.apply {
                if (isShowing) dissmiss()
            }
        }
        // columnDetails must already be set, or reading it throws. The pay description is HTML and
        // is rendered as styled text.
        view.find<TextView>(R.id.text_column_title).text = columnDetails!!.productName
        view.find<TextView>(R.id.text_lead_content).text = Html.fromHtml(columnDetails!!.payDescription)

    }

    /**
     * Stays null until something creates the popup, so the close handler only dismisses it when it
     * exists and is showing.
     */
    private var columnLeadWindows: CustomPopWindow? = null

    private fun showColumnLeadWindows() {
    }

    override fun successShareCompleteddAd(adBean: AdBean) {
        showRelatedAd(this, adBean)
    }

    override fun successShareCodeStatistics(codeCount: String) {
        shareSuccessStatistics(this, codeCount)
    }

    fun attentionThemeResult(corcern: String) {
        // The string must be numeric, or toInt throws. "1" adds the column to the followed set and
        // shows the follow popup, and any other number removes it.
        if (corcern.toInt() == 1) {/*添加关注*/
            ColumnAttentionDataConstans.addColumnId(columnDetails.id.toString())
            columnDetails.productName?.let { showAttentionAlertPopWindows(this, it) }
        } else {
            ColumnAttentionDataConstans.removeColumnId(columnDetails.id.toString())
        }
    }

    fun needToLogin() {
        startActivity<LoginActivity>()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.text_column_pay -> {
                // Rapid repeat taps are dropped so that only one pay screen is opened.
                if (!DeviceUtils.isFastDoubleClick()) {
                    pushToColumnPayActivity()
                }
            }
            R.id.img_black -> onBackPressedSupport()
            R.id.img_share -> shareColumnToThirdPart()
        }
    }

    fun shareColumnToThirdPart() {
        // Sharing does nothing until the details have loaded, because the dialog needs the
        // column's name, description and share URL.
        if (::columnDetails.isInitialized && !DeviceUtils.isFastDoubleClick()) {
            ShareBottomDialog.Builder(this)
                .setTitle(columnDetails.productName)
                .setContent(columnDetails.productDescribe)
                .setUrl(columnDetails.shareUrl)
                .setIconRes(R.mipmap.ic_shape_icon_common_column)//默认专栏
                .setResType(1)
                .setShareListener(this)
                .show()
        }
    }

    /**
     * Runs after a successful share. It always asks for a follow-up ad for seat "17", keyed by the
     * device's unique id. A logged-in user's share is also reported with this column's id and
     * cmsType "6". A guest's share is recorded locally with a code count of "0".
     */
    override fun completed() {
        val postMap = HashMap<String, String>(2)
        postMap["uniqueId"] = AppConstans.getUUid()
        postMap["seatId"] = "17"
        mPresenter?.getShareCompleteddAd(postMap)
        if (UserConstans.isLogin()) {
            val ppMap = HashMap<String, String>(2)
            ppMap["cmsId"] = columnId!!
            ppMap["cmsType"] = "6"
            mPresenter?.shareCodeStatistics(ppMap)
        } else shareSuccessStatistics(this, "0")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The share SDK gets the result here so it can finish flows that returned from third-party
        // apps.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event.eventCode) {

            // After login the page is reloaded so that it carries the new token cookie.
            EventConstants.LOGINREFRESH -> {
                reloadWebView()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the web view together with the activity.
        mAgentWeb.webLifeCycle.onDestroy()
    }

    fun pushToArticleDetailActivity(result: Map<String, Any>) {
        // A missing "newsId" entry is passed on as the text "null", because toString is called on
        // the null value.
        startActivity<MemberArticleDetailsActivity>(
            "newsId" to result["newsId"].toString()
        )
    }

    fun pushToOnePayActivity(result: Map<String, Any>) {
        var postMap = HashMap<String, Any>()
        startActivity<MembeAloneArticlePayOrderActivity>(
            "newsId" to result["newsId"].toString()
        )
    }

    fun pushToColumnPayActivity() {
        // Opening the pay screen before the details arrive is silently ignored, since rechargeId,
        // title and themeid all come from columnDetails.
        if (!::columnDetails.isInitialized) return
        startActivity<MemberVipColumnPayActivity>(
            "rechargeId" to columnDetails?.rechargeId,
            "title" to columnDetails?.productName,
            "themeid" to columnDetails?.id.toString()
        )
    }

    /**
     * Requires columnDetails to be set, or reading it throws. Both cookies are written before
     * loadUrl so the first request already carries the token. For a token abc, the first call
     * stores "token=abc;domain=finance-portal.example;path=/" for the detail URL, and the second
     * stores "token=abc" with no extra attributes.
     */
    fun reloadWebView() {
        //同步 cookie
        val cookie = "token=${UserConstans.token}"
        AgentWebConfig.syncCookie(columnDetails?.detailUrl, "$cookie;domain=finance-portal.example;path=/")
        AgentWebConfig.syncCookie(columnDetails?.detailUrl, cookie)

        mAgentWeb.urlLoader.loadUrl(columnDetails?.detailUrl)
        println("vipdetailUrl - ${columnDetails.detailUrl}")
    }


}
