/*
 * Shows one theme's details page. The theme id comes from an intent extra or a deep-link URI,
 * loadData sends it to the presenter, and successThemeDetails stores the returned ColumnBean. That
 * bean then drives the web page, the cookies, the attention state, sharing and the events sent on
 * exit. An AgentWeb-hosted WebView renders the bean's themeDetailUrl and gives page script a
 * ThemeDetailInterface holding this activity under the name "App". The presenter reports back
 * through the ThemeDetailsContract.View callbacks, and a finished share arrives through completed.
 * ColumnBean stays null until the details arrive, so code that reads it earlier gets null.
 */
package com.raltaren.laohucaijing.ui.details

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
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
import androidx.recyclerview.widget.LinearLayoutManager

import com.base.commonlibrary.utils.ActivityUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.MMKVUtils
import com.base.commonlibrary.utils.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListActivity
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.constans.AppConstans
import com.raltaren.laohucaijing.constans.UserConstans
import com.raltaren.laohucaijing.data.ColumnAttentionDataConstans
import com.raltaren.laohucaijing.listener.ShareCompleteListener
import com.raltaren.laohucaijing.ui.column.adapter.NewsLetterAndNewsRecyclerViewAdapter
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.details.adapter.ThemeDetailsHotArticlesRecyclerAdapter
import com.raltaren.laohucaijing.ui.details.contract.ThemeDetailsContract
import com.raltaren.laohucaijing.ui.details.presenter.ThemeDetailsPresenter
import com.raltaren.laohucaijing.ui.login.LoginActivity
import com.raltaren.laohucaijing.ui.main.MainActivity
import com.raltaren.laohucaijing.ui.news.HotArticlesMoreActivity
import com.raltaren.laohucaijing.ui.search.NewsSearchActivity
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import com.raltaren.laohucaijing.utils.BehaviorRequest
import com.raltaren.laohucaijing.utils.eventbus.EventBusUtils
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent
import com.raltaren.laohucaijing.utils.getConversionInt
import com.raltaren.laohucaijing.utils.shareSuccessStatistics
import com.raltaren.laohucaijing.utils.showAttentionAlertPopWindows
import com.raltaren.laohucaijing.utils.showRelatedAd
import com.raltaren.laohucaijing.views.dialog.ShareBottomDialog
import com.raltaren.laohucaijing.webutils.ThemeDetailInterface
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMShareAPI

import kotlin.properties.Delegates

import kotlinx.android.synthetic.main.activity_column_details.*

import org.jetbrains.anko.startActivity

class ThemeDetailsActivity : BaseKotlinListActivity<ThemeDetailsPresenter>(), ThemeDetailsContract.View, ShareCompleteListener,
    View.OnClickListener {

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun showError(msg: String?) {
    }

    /**
     * The two Int parses throw NumberFormatException for non-numeric values, including the text
     * "null" produced by a missing key, before NewsDetailsActivity opens. The bundle still carries
     * the original strings, with reading_number fixed at 0.
     */
    fun pushToArticleDetailActivity(result: Map<String, Any>){
        var bundle = Bundle()
        var newsm = result.get("newsId").toString().toInt()
        var modelTypem = result.get("isType").toString().toInt()
        System.out.println("themeAttention - newsId = $newsm")
        bundle.putString("newsId", result.get("newsId").toString())
        bundle.putString("type", result.get("isType").toString())
        bundle.putInt("reading_number", 0)
        startActivity(NewsDetailsActivity::class.java, bundle)
    }

    override fun netWorkFinish() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_column_details
    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Read lazily and consulted only in onDestroy, to choose which event carries the bean back.
     */
    private val fromPage: String? by lazy { intent.getStringExtra("from_page") }

    /**
     * Loaded once in initView and read by onBackPressedSupport.
     */
    private var isShowPrivacyAgreement: Boolean = false
    /**
     * This field shares its type's name; in expressions inside this class, ColumnBean means this
     * field.
     */
    private var ColumnBean: ColumnBean? = null
    /**
     * Built in initView. reloadWebView and onDestroy throw UninitializedPropertyAccessException if
     * they run before that.
     */
    private lateinit var mAgentWeb: AgentWeb
    private lateinit var textAttention: TextView

    private val recyclerHotArticlesManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this)
    }
    /**
     * Lazy, so it is created on first use by successHotArticles or by the refresh event.
     */
    private val themeDetailsHotArticlesRecyclerAdapter: ThemeDetailsHotArticlesRecyclerAdapter by lazy {
        ThemeDetailsHotArticlesRecyclerAdapter(this)
    }
    private val themeDetailsLatestRecyclerAdapter: NewsLetterAndNewsRecyclerViewAdapter by lazy {
        NewsLetterAndNewsRecyclerViewAdapter(this, 1)
    }

    /**
     * Inflated with a null parent, so the root's XML layout params are not applied.
     * setAttentionContent writes the fan count into its text_fan_num.
     */
    private val topView : View by lazy {
        LayoutInflater.from(this).inflate(R.layout.addview_themedetails_top, null)
    }
    /**
     * A notNull delegate: reading it in loadData, completed or the navigation methods throws
     * IllegalStateException if neither the extra nor a deep-link URI set it.
     */
    private var themeBeanId by Delegates.notNull<Int>()

    override fun initView() {
        super.initView()
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        if (intent != null && intent.hasExtra("themeid")){
            // Callers pass the id as an Int or as a String (a bean's productId).
            themeBeanId = intent.extras?.get("themeid").toString().toInt()
        }
        // A deep-link URI overrides the extra. The !! throws if the URI lacks a themeid parameter,
        // and Integer.valueOf throws if the value is not numeric.
        var uri = intent?.data
        uri?.let {
            themeBeanId = Integer.valueOf(it.getQueryParameter("themeid")!!)
        }
        // The !! asserts that MMKV returned a value; the default passed is false.
        isShowPrivacyAgreement = MMKVUtils.decodeBoolean("PrivacyAgreement", false)!!
        // No URL is given here; the first page loads in reloadWebView once the bean arrives. The
        // builder fills theme_detail_web and hides the progress indicator. It also sets a custom
        // error layout, uses strict security checks, asks before opening other apps and intercepts
        // unknown URLs.
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(
                theme_detail_web,
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            )
            .closeIndicator()
            .setWebViewClient(mWebClient)
            .setWebChromeClient(mWebChromeClient)
            .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
            .interceptUnkownUrl()
            .createAgentWeb()
            .ready()
            .get()
        var webSettings = mAgentWeb.agentWebSettings
        // Every load, including the reload after login, goes to the network rather than the cache.
        webSettings.webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        // Page JavaScript reaches this object as App; it receives both this activity and
        // mAgentWeb.
        mAgentWeb.jsInterfaceHolder.addJavaObject("App", ThemeDetailInterface(this, mAgentWeb))
        // The overlay stays up until onPageFinished or the two-second timer in reloadWebView hides
        // it.
        showLoading()
    }

    private fun setAttentionContent() {
        // Throws if called before successThemeDetails has set ColumnBean, or if isConcern is null.
        // textAttention is lateinit and is never assigned in this class, so its text is set only
        // once it has been initialised.
        if (::textAttention.isInitialized) {
            if (ColumnBean?.isConcern!!) {
                textAttention.text = "已关注"
            } else {
                textAttention.text = "+关注"
            }
        }
        // This line runs whether or not textAttention is ready. The !! throws if the bean or its
        // productNum is null.
        topView.findViewById<TextView>(R.id.text_fan_num).text = ColumnBean?.productNum!!.getConversionInt()
    }

    /**
     * The presenter receives the id under key "tid"; its results come back through
     * successThemeDetails and the other success callbacks.
     */
    override fun loadData() {
        var map = HashMap<String?, Any?>()
        map["tid"] = themeBeanId
        mPresenter?.getThemeDetails(map)
    }

    fun needToLogin(){
        System.out.println("needToLogin")
        startActivity<LoginActivity>()
    }

    override fun onClick(v: View) {}

    /**
     * The id is sent as a String here, while pushToThemeSearchActivity sends it as an Int, so each
     * target reads the "themeid" extra with a different type.
     */
    fun themeJustMore() {
        if (!DeviceUtils.isFastDoubleClick()) {
            startActivity<HotArticlesMoreActivity>("themeid" to themeBeanId.toString())
        }
    }

    /**
     * Requests a post-share ad using the device's unique id and seat "16". A logged-in user's
     * share is then reported with cmsId and cmsType "6", and its count returns through
     * successShareCodeStatistics. A guest goes straight to shareSuccessStatistics with "0".
     */
    override fun completed() {
        var map: HashMap<String?, Any?> = HashMap(2)
        map["uniqueId"] = AppConstans.getUUid()
        map["seatId"] = "16"
        mPresenter?.run { getShareCompleteddAd(map) }
        if (UserConstans.isLogin()){
            var params2 = hashMapOf<String?, Any?>(
                "cmsId" to themeBeanId.toString(),
                "cmsType" to "6"
            )
            mPresenter?.run { shareCodeStatistics(params2) }
        }else{
            shareSuccessStatistics(this, "0")
        }
    }

    override fun successShareCodeStatistics(codeCount: String) {
        shareSuccessStatistics(this, codeCount)
    }

    override fun successShareCompleteddAd(adBean: AdBean) {
        showRelatedAd(this, adBean)
    }

    private val TAG = "ThemeDetailsActivity"

    private val mWebChromeClient = object : WebChromeClient() {}

    /**
     * shouldOverrideUrlLoading only delegates to the default, so navigation follows the AgentWeb
     * client's own rules.
     */
    private  val mWebClient: WebViewClient = object : WebViewClient() {

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest
        ): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Log.d(TAG, "webview 加载开始")
        }

        // The token is injected through getToken only when the finished page matches
        // themeDetailUrl's scheme, host and port. Pages navigated to elsewhere do not receive it.
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Log.d(TAG, "webview 加载完成")
            hideLoading()
            if (!isThemeDetailPage(url)) {
                return
            }
            val token  = MMKVUtils.decodeString("user_token", "")
            token?.let {
                view?.loadUrl("javascript:getToken('" + it + "')")
            }
        }
    }

    /**
     * Returns false when the page URL is null, the bean is not loaded, or the page has no host.
     * Scheme and host compare without case; the path is ignored. Example: same host with another
     * path gives true. An http page against an https theme URL gives false. An explicit 443
     * against no port gives false, because getPort returns -1 when the port is absent.
     */
    private fun isThemeDetailPage(url: String?): Boolean {
        val pageUri = url?.let { Uri.parse(it) } ?: return false
        val themeUri = ColumnBean?.themeDetailUrl?.let { Uri.parse(it.toString()) } ?: return false
        val pageHost = pageUri.host ?: return false
        return pageUri.scheme.equals(themeUri.scheme, ignoreCase = true) &&
                pageHost.equals(themeUri.host, ignoreCase = true) &&
                pageUri.port == themeUri.port
    }

    override fun successLatestArticles(beans: List<NewsletterAndNewsBean>) {
        // page comes from the base list class: page 0 replaces the list, and any later page
        // appends to it.
        if(page==0){
            themeDetailsLatestRecyclerAdapter.setNewData(beans)
        }else{
            themeDetailsLatestRecyclerAdapter.addData(beans)
        }
    }

    override fun successHotArticles(beans: List<NewsletterAndNewsBean>) {
        // An empty result hides both the divider line and the hot-articles container.
        if(beans.isEmpty()){
            view_line_hotarticles?.visibility = View.GONE
            rel_hotarticles?.visibility = View.GONE
        }else{
            view_line_hotarticles?.visibility = View.VISIBLE
            rel_hotarticles?.visibility = View.VISIBLE
            themeDetailsHotArticlesRecyclerAdapter.setNewData(beans)
        }
    }


    /**
     * "1" adds the column id to the local attention set and shows a popup with the product name.
     * Any other number removes the id, and a non-numeric string throws.
     */
    fun attentionThemeResult(corcern: String) {
        if (corcern.toInt() == 1) {
            ColumnAttentionDataConstans.addColumnId(ColumnBean?.id.toString())
            ColumnBean?.productName?.let { showAttentionAlertPopWindows(this, it) }
        } else {
            ColumnAttentionDataConstans.removeColumnId(ColumnBean?.id.toString())
        }
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event.eventCode) {
            // Reloading after login syncs the new token cookie and loads the page again.
            EventConstants.LOGINREFRESH ->{
                System.out.println("needToLogin - 登陆成功")
                reloadWebView()
            }
            EventConstants.REFRESH_THEME_DETAILS -> {
                themeDetailsHotArticlesRecyclerAdapter?.run { notifyDataSetChanged() }
                themeDetailsHotArticlesRecyclerAdapter?.run { notifyDataSetChanged() }
            }
        }
    }

    override fun successThemeAttention(attention: Boolean) {
        // The state is toggled locally rather than read from attention. Example: isConcern false
        // and productNum 10 become true and 11, and the "关注成功" toast shows. The !! calls throw if
        // either value is null.
        ColumnBean?.apply { isConcern = !ColumnBean?.isConcern!! }
        if (ColumnBean?.isConcern!!) {
            ColumnBean?.apply { productNum = productNum!! + 1 }
            ToastUtils.showShort("关注成功")
            ColumnAttentionDataConstans.addColumnId(ColumnBean?.id.toString())
        } else {
            ColumnBean?.apply { productNum = productNum!! - 1 }
            ToastUtils.showShort("取消关注")
            ColumnAttentionDataConstans.removeColumnId(ColumnBean?.id.toString())
        }
        setAttentionContent()
    }

    override fun successThemeDetails(bean: ColumnBean) {
        // The bean is stored first because reloadWebView, isThemeDetailPage, sharing and onDestroy
        // all read it.
        this.ColumnBean = bean
        var maps = HashMap<String, String>()
        maps["positionId"] = "1"
        maps["infoId"] = bean.id.toString()
        maps["extId"] = bean.themeType.toString()
        // 推广行为记录
        BehaviorRequest.request(maps)
        System.out.println("themedetail-bean - " + bean.themeDetailUrl)
        reloadWebView()
        //友盟统计
        var ac = HashMap<String, String>()
        ac["themeName"] = ColumnBean?.productName.toString()
        MobclickAgent.onEvent(mActivity, getString(R.string.big_zhuanlan_detail_click), ac)
    }

    // webview 刷新的链接
    fun reloadWebView() {
        // The cookie is synced twice for themeDetailUrl: once with explicit domain and path
        // attributes, once bare. Then the URL loads. The two-second timer hides the overlay even
        // if the page has not finished.
        val token = "token=${UserConstans.token}"
        println("themeDetailUrl - " + ColumnBean?.themeDetailUrl)
        // 给 URL 设置 cookie
        AgentWebConfig.syncCookie(ColumnBean?.themeDetailUrl, "$token;domain=news.example;path=/")
        AgentWebConfig.syncCookie(ColumnBean?.themeDetailUrl, token)
        // 刷新 web
        mAgentWeb.urlLoader.loadUrl(ColumnBean?.themeDetailUrl)
        Handler().postDelayed({ hideLoading() }, 2000)
    }

    /**
     * 专题组件搜索
     */
    fun pushToThemeSearchActivity() {
        // An id of 0 opens nothing; otherwise search opens with type 1.
        if (themeBeanId!=0){
            startActivity<NewsSearchActivity>("type" to 1,
                "themeid" to themeBeanId)
        }
    }

    //分享专题到第三方
    fun shareThemeToThirdPart() {
        if (!DeviceUtils.isFastDoubleClick()) {
            // Sharing needs a loaded bean with a shareUrl. Passing this as listener makes the
            // dialog call completed after a share.
            if (ColumnBean != null && ColumnBean?.shareUrl != null) {
                ShareBottomDialog.Builder(this)
                    .setTitle(ColumnBean?.productName)
                    .setContent(ColumnBean?.productDescribe)
                    .setUrl(ColumnBean?.shareUrl)
                    .setIconRes(R.mipmap.ic_shape_icon_common_column)
                    .setResType(1)
                    .setFromPage(1)
                    .setShareListener(this)
                    .show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to the share SDK so that its share callbacks can run.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The web view is torn down after the base onDestroy.
        mAgentWeb.webLifeCycle.onDestroy()
        // 搜索进入的专题详情回传数据
        ColumnBean?.let {
            if (!TextUtils.isEmpty(fromPage) && TextUtils.equals(fromPage, "AllColumnActivity")){
                EventBusUtils.sendEvent(
                    MessageEvent(
                        EventConstants.ONCEONCLICKTHEME,
                        ColumnBean
                    )
                )
            } else if (!TextUtils.isEmpty(fromPage) && TextUtils.equals(fromPage, "MeThemeActivity")){
                EventBusUtils.sendEvent(
                    MessageEvent(
                        EventConstants.METHEMEACTIVITY_REFRESH,
                        ColumnBean
                    )
                )
            }
        }
    }

    override fun onBackPressedSupport() {
        // Counts live activities whose simple class name contains "MainActivity". Example: opened
        // from a link with an empty stack, mainCount is 0, so MainActivity starts before this one
        // finishes, when the privacy agreement was accepted. Without acceptance the activity just
        // finishes.
        var mainCount = 0
        var activityList = ActivityUtils.getActivityList()
        for (activity in activityList) {
            if (activity.javaClass.simpleName.contains("MainActivity")) {
                ++mainCount
            }
        }
        if (isShowPrivacyAgreement){
            if (mainCount == 0){
                startActivity<MainActivity>()
                finish()
            }else{
                super.onBackPressedSupport()
            }
        }else{
            finish()
        }
    }

    override fun onRestart() {
        super.onRestart()
        Log.d(TAG, "on restart")
    }

    override fun showLoading() {
        // loading_hud is the overlay toggled around web loads.
        loading_hud.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loading_hud.visibility = View.GONE
    }

}
