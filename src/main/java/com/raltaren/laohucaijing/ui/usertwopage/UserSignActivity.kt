/*
 * Shows a web page inside an AgentWeb view for the sign-in screen. initView picks the page address
 * from a "raltaren" deep link, a push payload or the "url" extra, then builds AgentWeb, syncs the
 * token cookie and registers the "App" script bridge. The web client hides the loading view when a
 * page finishes and, when isSignin is set, calls the page's memberInfo function with JSON built
 * from intent extras. When isJump is true it also handles two custom-scheme links natively.
 * Event-bus messages reload the page after login or open the customer-service dialog. Later
 * callbacks rely on webUrl and mAgentWeb, so initView must run first.
 */
package com.raltaren.laohucaijing.ui.usertwopage

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.JsResult
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout

import androidx.annotation.RequiresApi

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.MMKVUtils
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseNoNetWorkActivity
import com.raltaren.laohucaijing.constans.UserConstans
import com.raltaren.laohucaijing.dialog.CustomerServerDialog
import com.raltaren.laohucaijing.ui.main.MainActivity
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent
import com.raltaren.laohucaijing.views.dialog.ShareBottomDialog
import com.raltaren.laohucaijing.webutils.AndroidInterface

import kotlinx.android.synthetic.main.user_signin_layout.*

import org.json.JSONException
import org.json.JSONObject

/**
 * @name 签到
 */
class UserSignActivity : BaseNoNetWorkActivity() {
    /**
     * Assigned only in initView. Until then, reading it (go(webUrl), reloadWebView) throws
     * UninitializedPropertyAccessException.
     */
    lateinit var webUrl: String
    private val titleContent by lazy { intent.getStringExtra("title") }
    private lateinit var mAgentWeb: AgentWeb
    private val signAlwayDays by lazy { intent.getStringExtra("signAlwayDays") }//连续签到天数
    private val integrals by lazy { intent.getStringExtra("integrals") }//积分
    /**
     * Decides whether memberInfo is called at all. The value sent to the page comes from isSigned.
     */
    private val isSignin by lazy { intent.getBooleanExtra("isSignin", false) }//是否向网页传入签到信息
    private val isSigned by lazy { intent.getBooleanExtra("isSigned", false) }//是否已签到
    /**
     * Defaults to true, so custom-scheme links are handled unless the caller passes false.
     */
    private val isJump by lazy { intent.getBooleanExtra("isJump", true) }//是否要跳转页面
    private val isShowTitle by lazy { intent.getBooleanExtra("isShow", true) }//是否显示标题
    private val TAG: String = "UserSigninActivity"

    override fun getLayoutId(): Int = R.layout.user_signin_layout
    override fun isNeedRegisterEventBus(): Boolean = true

    override fun initPresenter() {

    }

    /**
     * 获取用户信息
     */
    private fun getUserInfoJson(): String {
        // Builds the payload for memberInfo. On Android, JSONObject.put with a null value removes
        // the key, so an extra that was not supplied is left out rather than sent as null. If
        // building fails, an empty string is returned.
        val obj = JSONObject()
        var str = ""
        try {
            obj.put("signAlwayDays", signAlwayDays)
            obj.put("integrals", integrals)
            // The JSON key "isSignin" carries the isSigned value, meaning whether the user has
            // already signed in today.
            obj.put("isSignin", isSigned)
            str = obj.toString()
        } catch (e: Exception) {
            str = ""
        }
        return str
    }

    /**
     * Expects JSON whose "n_extras" field is itself a JSON string with a "url" field. For example,
     * {"n_extras":"{\"url\":\"X\"}"} sets webUrl to X. If n_extras is empty or parsing throws,
     * webUrl keeps whatever value it had.
     */
    private fun pushMessageHandle(data: String) {
        if (TextUtils.isEmpty(data)) return
        try {
            val msgJson = JSONObject(data)
            val msg_extra = msgJson.optString("n_extras")
            if (!TextUtils.isEmpty(msg_extra)) {
                val extJson = JSONObject(msg_extra)
                val url = extJson.optString("url")
                webUrl = url
            }
            Log.w("TAG", "msg content is $msg_extra")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    override fun initView() {
        // The address comes from one of three sources, in this priority: a link whose scheme is
        // "raltaren" (its "url" query parameter), any other data URI (treated as a push payload),
        // or the "url" string extra.
        if (intent != null) {
            if (intent.data != null) {
                val data = intent.data.toString()
                if (TextUtils.equals(intent.data!!.scheme, "raltaren")) {
                    val url = intent.data!!.getQueryParameter("url")
                    // Throws NullPointerException when the link has no "url" query parameter.
                    webUrl=url!!
                } else {
                    pushMessageHandle(data)
                }
            } else {
                // Throws when the "url" extra is missing.
                webUrl = intent.getStringExtra("url")!!
            }
        } else {
            webUrl = intent.getStringExtra("url")!!
        }
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        //创建AgentWeb对象
        mAgentWeb =
            AgentWeb.with(this)
                .setAgentWebParent(
                    lin_web!!,
                    LinearLayout.LayoutParams(-1, -1)
                )//传入AgentWeb的父控件。
                .closeIndicator()
                .setWebViewClient(mWebClient)
                .setWebChromeClient(mWebChromeClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready().go(webUrl)
        // The loading view stays visible until onPageFinished calls hideLoading.
        showLoading()
        val tokenCookie = "token=" + UserConstans.token
        Log.d(TAG, "tokenCookie synced")
        // Puts the current login token into the WebView cookie store for the site domain, so the
        // page can read it as a cookie.
        AgentWebConfig.syncCookie(
            ".laohucaijing.com",
            tokenCookie
        )//同步cooki
        val agentWebSettings = mAgentWeb.agentWebSettings
        val webSettings = agentWebSettings.webSettings
        // Each load is fetched from the network instead of the HTTP cache.
        webSettings.cacheMode=WebSettings.LOAD_NO_CACHE;
        // Page scripts can reach AndroidInterface under the global name App.
        mAgentWeb.jsInterfaceHolder
            .addJavaObject(
                "App",
                AndroidInterface(
                    mAgentWeb,
                    this
                )
            )
        web_close?.setOnClickListener {
            // isFastDoubleClick filters out rapid repeated taps, so finish is not triggered twice.
            if (!DeviceUtils.isFastDoubleClick())
                finish()
        }
        web_return?.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick())
                finish()
        }
    }

    override fun loadData() {

    }

    override fun onDestroy() {
        // Releases the WebView through AgentWeb before the activity's own teardown.
        mAgentWeb.webLifeCycle.onDestroy()
        super.onDestroy()
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        // The result of super is ignored. This method always returns false.
        super.onKeyDown(
            keyCode,
            event
        )
        // Back first walks the web history; the activity closes only when there is no page to go
        // back to.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!mAgentWeb.back())
                finish()
        }
        return false
    }


    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event.eventCode) {
            // After a login, the new token is synced again and the page is reloaded.
            EventConstants.LOGINREFRESH -> {
                reloadWebView()
            }
            EventConstants.JUMP_GET_WeiChatNum -> {
                LogUtil.e("weichatnum===${event.data}")
                LogUtil.e("weichatnum1===${MMKVUtils.decodeString("weichatnum")}")
                // Shows the dialog with the event payload converted to text.
                CustomerServerDialog(mActivity, event.data.toString()).show()
            }
        }
    }

    private val mWebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(
            view: WebView,
            title: String
        ) {
            super.onReceivedTitle(
                view,
                title
            )
        }

        // Returns true whatever super returns, so the WebView treats the alert as handled.
        override fun onJsAlert(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            super.onJsAlert(
                view,
                url,
                message,
                result
            )
            return true
        }

    }

    /**
     * Syncs the token for webUrl twice: once with domain and path attributes, once as a bare pair.
     * It then reloads the same address, so the page sees the updated login.
     */
    fun reloadWebView() {
        //设置cookie
        AgentWebConfig.syncCookie(
            webUrl,
            "token=" + UserConstans.token + ";domain=laohucaijing.com;path=/"
        )
        AgentWebConfig.syncCookie(webUrl, "token=" + UserConstans.token)
        mAgentWeb.urlLoader.loadUrl(webUrl)
        println("vipdetailUrl - $webUrl")
    }

    /**
     * 隐藏loading图
     */
    fun hideLoading() {
        // Hides the overlay that showLoading made visible at startup.
        loading_hud.visibility = View.GONE
    }

    /**
     * 显示loading图
     */
    fun showLoading() {
        loading_hud.visibility = View.VISIBLE
    }

    private fun shareDialog() {
        // The share dialog's title comes from the "title" extra.
        ShareBottomDialog.Builder(this@UserSignActivity)
            .setTitle(
                titleContent
            ).show()
    }

    private val mWebClient = object : WebViewClient() {
        override fun onPageFinished(
            view: WebView?,
            url: String?
        ) {
            super.onPageFinished(
                view,
                url
            )
            hideLoading()
            // onPageFinished fires for every finished load, including reloads and in-page
            // navigations, so memberInfo is called again each time.
            if (isSignin) {
                mAgentWeb.jsAccessEntrace
                    .quickCallJs("memberInfo", getUserInfoJson())
            }
        }

        override fun onPageStarted(
            view: WebView?,
            url: String?,
            favicon: Bitmap?
        ) {
            super.onPageStarted(
                view,
                url,
                favicon
            )
            Log.d(
                TAG,
                "webview 加载开始"
            )
        }

        // The WebResourceRequest overload exists only from API 21.
        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest
        ): Boolean {
            if (isJump) {
                val urlStr = request.url.toString()
                LogUtil.e("urlStr==${urlStr}")
                if (!TextUtils.isEmpty(urlStr)) {
                    // This is a substring test anywhere in the URL. The whole URL is handed to
                    // MainActivity as VIEW intent data, and returning true stops the WebView from
                    // loading it.
                    if (urlStr.contains("raltaren:/mainpage")) {
                        val intent = Intent(mContext, MainActivity::class.java);
                        intent.action = "android.intent.action.VIEW"
                        intent.data = Uri.parse(urlStr)
                        startActivity(intent);
                        return true
                    } else if (urlStr.contains("raltaren:/shareToThirdPart")) {
                        val uri: Uri = Uri.parse(urlStr)
                        val url = uri.getQueryParameter("url")
                        val title = uri.getQueryParameter("title")
                        val desc = uri.getQueryParameter("desc")
                        ShareBottomDialog.Builder(mActivity).setTitle(title).setUrl(url).setContent(desc)
                            .show()
                        return true
                    }
                }
            }
            // When isJump is false, or for any other URL, the decision is left to AgentWeb's
            // client. That client applies the ASK and unknown-scheme settings given in initView.
            return super.shouldOverrideUrlLoading(
                view,
                request
            )
        }
    }

}
