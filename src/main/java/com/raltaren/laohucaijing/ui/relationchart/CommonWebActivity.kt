/*
 * Hosts an H5 page inside an AgentWeb-managed WebView and connects that page to native sharing,
 * media picking and login refresh. initView reads the intent extras, shows or hides the title bar,
 * builds the AgentWeb instance, tunes its WebSettings and registers a MemberBannerWebInterface
 * (given this activity and the AgentWeb) under the JavaScript name App. File-input requests from
 * the page are stored in uploadMessage or uploadMessageAboveL by the chrome client, sent on to
 * camera, gallery or video capture, and answered in onActivityResult or, when a permission is
 * refused, with nothing. EventBus messages can reload the page with a fresh token cookie or cancel
 * a pending pick. mAgentWeb is lateinit and the lifecycle overrides use it, so initView must run
 * before onResume.
 */
package com.raltaren.laohucaijing.ui.relationchart

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient.FileChooserParams
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.widget.LinearLayout

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListActivityToSign
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.constans.UserConstans
import com.raltaren.laohucaijing.listener.ShareCompleteListener
import com.raltaren.laohucaijing.ui.login.LoginActivity
import com.raltaren.laohucaijing.ui.membervip.MemberArticleDetailsActivity
import com.raltaren.laohucaijing.ui.membervip.bean.MemberArticle
import com.raltaren.laohucaijing.ui.membervip.contract.MainMemberTryReadContract
import com.raltaren.laohucaijing.ui.membervip.presenter.MainMemberTryReadPresenter
import com.raltaren.laohucaijing.utils.ImgUtil
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent
import com.raltaren.laohucaijing.views.dialog.ShareBottomDialog
import com.raltaren.laohucaijing.webutils.MemberBannerWebInterface

import kotlinx.android.synthetic.main.activity_commonweb.*

import org.jetbrains.anko.startActivity

/**
 * JS 交互界面
 */
@SuppressLint("NewApi")
class CommonWebActivity : BaseKotlinListActivityToSign<MainMemberTryReadPresenter>(), MainMemberTryReadContract.View, ShareCompleteListener {

    /**
     * Set in initView from whether share_url is non-empty, and decides whether the title-bar
     * button gets the share icon and click handler.
     */
    private var isShowShare:Boolean = false
    /**
     * Assigned inside the runOnUiThread block in initView, which runs at once on the main thread,
     * so every later use in initView and in the lifecycle methods sees it set.
     */
    private lateinit var mAgentWeb: AgentWeb

    /**
     * 标题栏是否显示
     */
    private val isShowTitle by lazy { intent.getBooleanExtra("isShow", true) }
    /**
     * 判断手机方向
     */
    private var portrait: Boolean = false
    /**
     * 为 true 时隐藏标题栏
     */
    private val isShowHead by lazy { intent.getBooleanExtra("isShowHead", false) }
    /**
     * Caption text for the title bar; when non-empty it takes the place of the page's own title.
     * It is also the share title.
     */
    private val titleContent by lazy { intent.getStringExtra("title") }
    /**
     * Read lazily on first use; it drives the permission host check, the cookie sync and the
     * reload in reloadWebView.
     */
    private val webUrl by lazy { intent.getStringExtra("url") }
    private val isEmbed by lazy { intent.getBooleanExtra("isembed", false) }
    /**
     * A non-empty value turns on the share button, and it is the link passed to every share
     * dialog.
     */
    private val shareUrl by lazy { intent.getStringExtra("share_url") }


    /**
     * Body text passed to the share dialogs.
     */
    private val description by lazy { intent.getStringExtra("content") }
    /**
     * Pending array callback from onShowFileChooser. Every answer path sets it back to null so
     * that a later result cannot reach a callback that has already been used.
     */
    var uploadMessage: ValueCallback<Array<Uri>>? = null
    /**
     * Pending single-Uri callback from the one-argument openFileChooser; answered by the
     * request-code-1 and request-code-5 results or by answerFileChooserWithNothing.
     */
    private var uploadMessageAboveL: ValueCallback<Uri>? = null
    /**
     * Updated on every navigation in shouldOverrideUrlLoading from whether the URL contains
     * "vedio"; the one-argument openFileChooser uses it to pick video capture over photo choice.
     */
    var videoFlag: Boolean = false
    private var FILE_CHOOSER_RESULT_CODE = 1001
    /**
     * Turns on three behaviours: handing .apk links to the system, the white-backed image share,
     * and wiping all web storage in onDestroy.
     */
    private val isJump by lazy { intent.getBooleanExtra("isJump", false) }
    /**
     * Image URL loaded by Glide in shareDailog; it is only used when isJump is also true.
     */
    private val shapeImage by lazy { intent.getStringExtra("shapeImage") }
    /**
     * Keeps portrait in step with the device; a turn to landscape makes !portrait true, which
     * hides the action bar and lets the window extend past the screen decor.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val orientation = newConfig.orientation
        portrait = orientation == Configuration.ORIENTATION_PORTRAIT
        tryFullScreen(!portrait)
    }

    /**
     * Adds FLAG_LAYOUT_NO_LIMITS when entering full screen and clears it when leaving, so the
     * window can lay out beyond the system bars.
     */
    fun setFullScreen(fullScreen: Boolean) {
        val attrs = window.attributes
        if (fullScreen) {
            val flags = attrs.flags
            window.attributes = attrs
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        } else {
            val flags = attrs.flags
            window.attributes = attrs
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    /**
     * 返回键
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back first steps through the WebView history; the activity only finishes once the page
        // has no history left to return to.
        super.onKeyDown(keyCode, event)
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> if (!mAgentWeb.back()) {//H5页面无法回退后关闭当前页
                finish()
            }
        }
        return false
    }

    override fun getLayoutId(): Int = R.layout.activity_commonweb


    /**
     * Connects the presenter to this view, so the result of postMemberTryReadLists comes back
     * through dataMemberTryReads.
     */
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun loadData(loadType: Int) {

    }

    override fun netWorkFinish() {

    }

    override fun showLoading() {

    }

    /**
     * Called from onPageFinished, so the spinner goes away once the main frame has loaded.
     */
    override fun hideLoading() {
        loading_hud!!.visibility = View.GONE
    }

    override fun noDateList() {

    }

    override fun showError(msg: String?) {

    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    /**
     * 事件 1 重新加载网页，事件 65 清空文件选择回调
     * @param event 消息实体类
     */
    override fun onMessageEvent(event: MessageEvent) {
        // LOGINREFRESH reloads the page so that it picks up the current token cookie;
        // JUMP_GET_Photo answers the pending array callback with null, which closes the page's
        // pick with no file.
        super.onMessageEvent(event)
        when (event.eventCode) {
            EventConstants.LOGINREFRESH -> {//重新刷新h5
                reloadWebView()
            }
            EventConstants.JUMP_GET_Photo ->{
                uploadMessage?.onReceiveValue(null)
            }
        }
    }

    override fun initView() {
        showLoading()
        loading_hud!!.visibility =View.GONE
        val webUrl = intent.getStringExtra("url")//加载网页地址

        // When the header is hidden, ImmersionBar sets a dark status-bar font with
        // fitsSystemWindows off, so the page draws beneath the status bar.
        if (isShowHead) {
            web_title_bar_layout.visibility = View.GONE
            ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init()
        } else {
            web_title_bar_layout.visibility =View.VISIBLE
        }
        if (isEmbed) {
        }
        if(!TextUtils.isEmpty(shareUrl)){
            isShowShare = true
        }else{
            isShowShare = false
        }
        if(isShowShare){
            // setCompoundDrawables draws with the bounds the drawable already has, so they are set
            // to its minimum size first; without this step the icon would not show.
            val drawableRed = ContextCompat.getDrawable(getMActivity(), R.mipmap.ic_title_shape)!!
            drawableRed.setBounds(0, 0, drawableRed.minimumWidth, drawableRed.minimumHeight)
            right_title_js_btn.setCompoundDrawables(drawableRed, null, null, null)
            right_title_js_btn.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view:View) {
                    shareDailog()
                }

            })
        }
        runOnUiThread(object:Runnable{
            override fun run() {
                // The WebView fills lin_web, since -1 is MATCH_PARENT. There is no progress bar,
                // the two clients below are attached, load failures show agentweb_error_page, the
                // user is asked before another app opens, and unknown schemes are intercepted; the
                // chain ends by loading webUrl.
                mAgentWeb = AgentWeb.with(getMActivity())
                    .setAgentWebParent(lin_web!!, LinearLayout.LayoutParams(-1, -1))
                    .closeIndicator()
                    .setWebViewClient(mWebClient)
                    .setWebChromeClient(mWebChromeClient)
                    .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                    .setSecurityType(AgentWeb.SecurityType.DEFAULT_CHECK)
                    .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                    .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                    .createAgentWeb()
                    .ready()
                    .go(webUrl)
            }

        })



        // Skipping the HTTP cache makes each visit fetch the page again, so a login change shows
        // up without stale content.
        mAgentWeb.agentWebSettings.webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        mAgentWeb.agentWebSettings.webSettings.useWideViewPort = true //设置此属性，可任意比例缩放
        mAgentWeb.agentWebSettings.webSettings.setLoadWithOverviewMode(true)
        // Lets page media start without a tap.
        mAgentWeb.agentWebSettings.webSettings.mediaPlaybackRequiresUserGesture = false
        mAgentWeb.agentWebSettings.webSettings.allowContentAccess = true //是否可访问Content Provider的资源，默认值 true
        mAgentWeb.agentWebSettings.webSettings.allowFileAccess = true //是否可访问本地文件，默认值 true
        mAgentWeb.agentWebSettings.webSettings.defaultTextEncodingName = "utf-8"
        mAgentWeb.agentWebSettings.webSettings.allowFileAccessFromFileURLs = false //是否允许在 file 域下执行任意 JavaScript 代码
        mAgentWeb.agentWebSettings.webSettings.allowUniversalAccessFromFileURLs =
            false //是否允许通过 file url 加载的 Javascript 读取到其他的本地文件

        mAgentWeb.agentWebSettings.webSettings.domStorageEnabled = true //DOM Storage，域存储
        // Page scripts reach the interface as the JavaScript object App, and the object holds this
        // activity plus mAgentWeb.
        mAgentWeb.jsInterfaceHolder.addJavaObject("App", MemberBannerWebInterface(this, mAgentWeb))
        // Both the close and the return buttons finish the activity, and the double-click guard
        // drops repeated taps.
        web_close?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!DeviceUtils.isFastDoubleClick()) {
                    finish()
                }
            }

        })


        web_return?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!DeviceUtils.isFastDoubleClick()) {
                    finish()
                }
            }

        })


    }

    /**
     * 分享，带分享图时先将图片绘制到白色背景上
     */
    private fun shareDailog() {
        // The image path is asynchronous: Glide decodes shapeImage and the dialog only opens in
        // onResourceReady. Without isJump, or without an image, the plain dialog opens at once.
        if (!DeviceUtils.isFastDoubleClick()) {
            if (!TextUtils.isEmpty(shapeImage) && isJump) {
                Glide.with(this).asBitmap().load(shapeImage).into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val paint = Paint()
                        paint.color = resources.getColor(R.color.white)
                        // The new bitmap has the same size and config as the loaded image. It is
                        // filled white and the image is drawn on top, so any transparent pixels
                        // come out white in the shared picture.
                        val bitmap = Bitmap.createBitmap(resource.width, resource.height, resource.config)
                        val canvas = Canvas(bitmap)
                        canvas.drawRect(0f, 0f, resource.width.toFloat(), resource.height.toFloat(), paint)
                        canvas.drawBitmap(resource, 0f, 0f, paint)
                        paint.reset()
                        // this@CommonWebActivity is needed here because inside the SimpleTarget,
                        // this refers to the target and not to the activity.
                        ShareBottomDialog.Builder(this@CommonWebActivity)
                            .setTitle(titleContent)
                            .setUrl(shareUrl)
                            .setShareBitMap(bitmap)
                            .setContent(description)
                            .show()
                    }
                })
            } else {
                ShareBottomDialog.Builder(this)
                    .setTitle(titleContent)
                    .setUrl(shareUrl)
                    .setContent(description)
                    .show()
            }
        }
    }

    /**
     * 下载然后保存图片
     */
    fun savePic(photo: String) {
        // Hands the photo string to ImgUtil, which saves it with the activity as context.
        ImgUtil.saveImageToPhotos(
            mActivity, photo)
    }
    /**
     * 分享专栏 跳转第三方
     */
    fun shareColumnToThirdPart() {
        // Unlike shareDailog, this share uses the app logo as its icon and registers this activity
        // as the completion listener, whose completed does nothing.
        if(!DeviceUtils.isFastDoubleClick()){
            ShareBottomDialog.Builder(this)
                .setTitle(titleContent)
                .setContent(description)
                .setUrl(shareUrl)
                .setIconRes(R.mipmap.ic_logo)
                .setShareListener(this)
                .show()
        }

    }

    override fun completed() {

    }

    /**
     * Toggles between modes according to the current orientation: portrait hides the title bar,
     * sets FLAG_FULLSCREEN and requests landscape; any other orientation restores the bar, forces
     * not-fullscreen and requests portrait.
     */
    fun IsOrientation() {
        if (this.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏时切换为横屏
            web_title_bar_layout.visibility = View.GONE
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            web_title_bar_layout.visibility = View.VISIBLE
            window.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onResume() {
        // The WebView resumes before super and, in onPause, pauses before super, so page timers
        // and media follow the activity state.
        mAgentWeb.webLifeCycle?.onResume()
        super.onResume()

    }

    override fun onPause() {
        mAgentWeb.webLifeCycle?.onPause()
        super.onPause()

    }

    override fun onDestroy() {
        super.onDestroy()
        // With isJump set, WebStorage.deleteAllData clears the web storage of every origin, not
        // only this page's, before the WebView is destroyed.
        if(isJump) {
            WebStorage.getInstance().deleteAllData()
        }
        mAgentWeb.webLifeCycle.onDestroy()
    }

    fun onDestroyView() {
        mAgentWeb.webLifeCycle.onDestroy()
        super.onDestroy()
    }

    /**
     * Subscribes this activity to EventBus so onMessageEvent receives LOGINREFRESH and
     * JUMP_GET_Photo.
     */
    override fun isNeedRegisterEventBus() = true

    private val mWebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView, title: String) {//页面标题
            super.onReceivedTitle(view, title)
            // The title is only written when the isShow extra is true; for example, an empty title
            // extra with isShow true shows the page's own <title>.
            if (isShowTitle) {
                if (!TextUtils.isEmpty(titleContent)) {
                    web_title.text = titleContent
                } else {
                    web_title.text = title
                }
            }
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {//页面加载进程
            super.onProgressChanged(view, newProgress)
        }

        /**
         * 权限：仅对与加载地址同一主机的网页授予其请求的资源
         *
         * @param request
         */
        override fun onPermissionRequest(request: PermissionRequest?) {
            super.onPermissionRequest(request)
            // The host comes from the URL the activity opened; when url is absent, host is null
            // and nothing is granted.
            val host = webUrl?.let { Uri.parse(it).host }
            // All requested resources are granted only when the request's origin host matches
            // exactly; a request from any other host gets no grant here.
            if (host != null && request?.origin?.host == host) {
                request?.grant(request.resources)
            }
        }
        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
           var fileChooserParamsa = fileChooserParams!!.acceptTypes
        uploadMessage = filePathCallback
        Log.e("点击","fileChooserParams - 调用了5===" + fileChooserParamsa[0])
        if (fileChooserParamsa[0].compareTo("video") > 0) {
            takeVideo()
        }else{
            ImgUtil.choicePhoto(this@CommonWebActivity)
        }
        // Returning true tells the WebView that uploadMessage will be answered later, from
        // onActivityResult or a permission refusal.
        return true

    }
        // The older one-argument entry keeps its callback in uploadMessageAboveL and picks video
        // or photo from videoFlag, which was set by the last navigation.
        override fun openFileChooser(uploadFile: ValueCallback<Uri>?) {
            uploadMessageAboveL = uploadFile
            if (videoFlag) {
                takeVideo()
            } else {
                ImgUtil.choicePhoto(this@CommonWebActivity)
            }
        }
        override fun openFileChooser(uploadFile: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
            super.openFileChooser(uploadFile, acceptType, capture)
            Log.e("点击","fileChooserParams - 调用了2===" + acceptType)
                    // Same lexicographic test as onShowFileChooser, applied to the single
                    // acceptType string.
                    if (acceptType!!.compareTo("video") > 0) {
                    takeVideo()
                }else{
                    ImgUtil.choicePhoto(this@CommonWebActivity)
            }
        }
    }
    private val mWebClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {//链接加载结束
            super.onPageFinished(view, url)
            hideLoading()
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
        }
        @SuppressLint("NewApi")
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
            LogUtil.e("链接拦截"+request.url.toString())
            if(!TextUtils.isEmpty(request.url.toString())){
                // videoFlag is recomputed on every intercepted navigation, so it always reflects
                // the latest URL.
                videoFlag =  request.url.toString().contains("vedio")
            }

            if (isJump) {
                var fileType = ""  // url 末尾 4 个字符
                var url = request.url.toString()
                if (!TextUtils.isEmpty(url)) {
                    // Takes the last four characters of the URL; for example, a URL ending in
                    // "app.apk" gives ".apk".
                    fileType = url.substring(url.length - 4, url.length)
                    if (TextUtils.equals(fileType, ".apk")){
                        val intent = Intent()
                        intent.action = "android.intent.action.VIEW"
                        val content_url = Uri.parse(url)
                        intent.data = content_url
                        // The .apk link goes to ACTION_VIEW so another app handles it, and
                        // returning true keeps the WebView from loading it.
                        startActivity(intent)
                        return true
                    }

                }

            }
            // All other URLs go to AgentWeb's default handling, including the
            // ask-before-opening-other-apps rule set in initView.
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    /**
     * 处理拍照、选择图库和录像的返回结果，并回传给网页的文件选择回调
     *
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // A cancelled or failed pick still answers the array callback, with null, so the page's
        // file input can be used again.
        if (resultCode != RESULT_OK) {
            uploadMessage?.onReceiveValue(null)
            uploadMessage = null
            return
        }
        when (requestCode) {
            // Request code 1 is the camera result: the photo at ImgUtil.imageUri is compressed and
            // passed to the page as a one-element array.
            1 -> {
                Log.e("返回相机", ImgUtil.imageUri.toString() + "..." + uploadMessage)
                val uriTake: Uri = ImgUtil.getCompressUri(this, ImgUtil.imageUri)
                val imgUrl = arrayOf<Uri>(uriTake)
                // onReceiveValue returns Unit, so the elvis only returns when uploadMessage is
                // null and there is no pending callback to answer.
                uploadMessage?.onReceiveValue(imgUrl) ?: return
                uploadMessage = null
                if (uploadMessageAboveL == null) return
                // A camera result that arrives with no intent passes null to the single-Uri
                // callback, not the photo.
                val result = if (intent == null || resultCode != RESULT_OK) null else uriTake
                uploadMessageAboveL!!.onReceiveValue(result)
                // 释放地址
                uploadMessageAboveL = null
                uploadMessage = null
            }
            // Request code 2 is the gallery: the picked intent.data is compressed before it is
            // passed on; any exception answers the callback with null instead.
            2 -> if (intent != null) {
                try {
                    Log.e("返回", "intent2:" + intent.data + "..." + uploadMessage)
                    val imgUrl = arrayOf<Uri>(ImgUtil.getCompressUri(this, intent.data))
                    // If no array callback is waiting, the compressed image is dropped and nothing
                    // is sent.
                    uploadMessage ?: return
                    uploadMessage!!.onReceiveValue(imgUrl)
                    uploadMessage = null
                    Log.e("返回", "intent3:" + FileChooserParams.parseResult(resultCode, intent))
                } catch (e: Exception) {
                    e.printStackTrace()
                    uploadMessage!!.onReceiveValue(null)
                    uploadMessage = null
                }

            }//选择图库
            // Request code 5 returns the recorded video's Uri. It does nothing when neither
            // callback is pending and prefers the array callback when both are present.
            5 -> {
                if (uploadMessageAboveL == null &&
                    uploadMessage == null
                )
                    return
                var path: Uri? = null
                if (intent != null && resultCode == RESULT_OK) {
                    path = intent.data
                }
                Log.d("TAG", "onActivityResult path=" + path!!.path)
                if (uploadMessage != null) {
                    if (resultCode == RESULT_OK) {
                        uploadMessage!!.onReceiveValue(arrayOf(path))
                        uploadMessage = null
                    } else {
                        uploadMessage!!.onReceiveValue(arrayOf())
                        uploadMessage = null
                    }
                } else if (uploadMessageAboveL != null) {
                    if (resultCode == RESULT_OK) {
                        uploadMessageAboveL!!.onReceiveValue(path)
                        uploadMessageAboveL = null
                    } else {
                        uploadMessageAboveL!!.onReceiveValue(Uri.EMPTY)
                        uploadMessageAboveL = null
                    }
                }
            }
        }
    }

    /**
     * 调取摄像头权限
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun takeVideo() {
        // Gathers only the permissions still missing; for example, with CAMERA granted and
        // RECORD_AUDIO not, the list is [RECORD_AUDIO].
        var list = ArrayList<String>()
        if (getMActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            list.add(Manifest.permission.CAMERA)
        }
        if (getMActivity().checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            list.add(Manifest.permission.RECORD_AUDIO)
        }
        if (list.size == 0) {
            ImgUtil.recordVideo(getMActivity())
        } else {
            // Request code 6 brings the answer back to onRequestPermissionsResult, which starts
            // recording or cancels the pick.
            getMActivity().requestPermissions(list.toTypedArray(), 6)
        }
    }



    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 4 opens the album, 3 the camera and 6 video recording. Each checks only
        // grantResults[0], and a refusal answers the pending pick with nothing and shows a toast.
        when (requestCode) {
            4//访问相册权限同意
            -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ImgUtil.openAlbum(this)
            } else {
                answerFileChooserWithNothing()
                ToastUtils.showShort("选择图库需要同意权限")

            }
            3//相机权限同意
            -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ImgUtil.openCamera(this)
            } else {
                answerFileChooserWithNothing()
                ToastUtils.showShort("只有同意相机权限,才能使用拍照功能")
            }
            6//视频权限
            -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ImgUtil.recordVideo(this)
            } else {
                answerFileChooserWithNothing()
                ToastUtils.showShort("只有同意相机权限,才能使用拍照功能")

            }
        }
    }
    /** A denied permission answers the page's pending file request with nothing, so its file input works again. */
    private fun answerFileChooserWithNothing() {
        // Both callback kinds are cleared because either one may be the request waiting.
        uploadMessage?.onReceiveValue(null)
        uploadMessage = null
        uploadMessageAboveL?.onReceiveValue(null)
        uploadMessageAboveL = null
    }

    fun sharePic(photo:String){
        if(!DeviceUtils.isFastDoubleClick()){
            // The bitmap is made from ImgUtil.setImage(photo) and shared as a type-1 dialog, with
            // this activity as the completion listener.
            val mBitmap = Bitmap.createBitmap(ImgUtil.setImage(photo))
            ShareBottomDialog.Builder(this)
                .setType(1)
                .setBitmap(mBitmap)
                .setShareListener(this)
                .show()
        }
    }

    fun pushPreview(id: String) {
        // Sends the theme id as vipThemeId; the presenter's answer arrives in dataMemberTryReads.
        var map: HashMap<String, Any> = HashMap()
        map["vipThemeId"] = id
        mPresenter?.postMemberTryReadLists(map)
    }

    override fun dataMemberTryReads(beanLists:List<MemberArticle>){
        // Opens article details for the newsId of the first returned article.
        startActivity<MemberArticleDetailsActivity>("newsId" to beanLists[0].newsId)
    }

    fun tryFullScreen(fullScreen: Boolean) {
        // The action bar is only toggled when the activity has one; the window flag change in
        // setFullScreen happens in every case.
        val actionBar = supportActionBar
        if (actionBar != null) {
            if (fullScreen) {
                actionBar.hide()
            } else {
                actionBar.show()
            }
        }
        setFullScreen(fullScreen)
    }

    fun reloadWebView() {
        // UserConstans.token is read at call time, so the cookie carries the token current at the
        // time of the refresh.
        val cookieString = "token=" + UserConstans.token
        // The token cookie is synced twice for webUrl, once with domain and path attributes and
        // once bare, and then the page is reloaded so that it sees the new login state.
        AgentWebConfig.syncCookie(webUrl, "$cookieString;domain=laohucaijing.com;path=/")
        AgentWebConfig.syncCookie(webUrl, cookieString)
        mAgentWeb.urlLoader.loadUrl(webUrl)
        println("vipdetailUrl - $webUrl")
    }


    /**
     * Opens LoginActivity; the page refreshes afterwards only when a LOGINREFRESH event arrives.
     */
    fun needToLogin() {
        startActivity<LoginActivity>()
    }

    fun pushToPersonDetail(name: String, code: String) {

    }


    fun pushToCompanyDetail(name: String) {

    }

}
