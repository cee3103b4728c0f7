/*
 * Shows a relation chart web page in an AgentWeb view and lets the user collect it, go back, and
 * save the chart image. Launch extras feed lazy properties that build the page URL and the keys
 * for collection requests. A deep-link URI is first rewritten into those extras by initView, so
 * the lazies must not be read before that rewrite. Collection state lives in isCollected, which
 * only presenter callbacks set through successRelationIsCollected; it picks add versus cancel on
 * click and decides whether a refresh event is posted on destroy. Image saving runs through
 * storagePermissionTask, which decodes a comma-separated payload and either writes it to removable
 * storage or hands the bytes to the presenter.
 */
package com.raltaren.laohucaijing.ui.relationchart

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.storage.StorageManager
import android.text.TextUtils
import android.util.Base64
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.base.commonlibrary.utils.DeviceUtils
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseActivity
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.utils.hintCollectionWindows
import com.raltaren.laohucaijing.utils.showPermissionDialog
import com.raltaren.laohucaijing.utils.eventbus.EventBusUtils
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent
import com.raltaren.laohucaijing.webutils.AndroidInterface
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.functions.Consumer

import java.io.File
import java.io.IOException
import java.util.HashMap

class RelationChartActivity : BaseActivity<RelationChartPresenter>(), View.OnClickListener, RelationCharContract.View {

    /**
     * Built in initView. onKeyDown, onPause, onResume and onDestroy all dereference it, so
     * reaching them before initView throws UninitializedPropertyAccessException.
     */
    lateinit var mAgentWeb: AgentWeb


    /**
     * Appends fixed query parameters to the "url" extra, so "a?x=1" becomes
     * "a?x=1&lhcj=1&platform=lh&v=2". The extra must already contain a query string for the
     * leading "&" to form a valid URL.
     */
    private val webUrl: String by lazy { intent.extras!!.getString("url") + "&lhcj=1&platform=lh&v=2" }
    private val titleContent: String by lazy { intent.extras!!.getString("title")!! } //图谱名称
    private val infoId: String by lazy { intent.extras!!.getString("info_id")!! }
    /**
     * Falls back to "0" when the "type" extra is absent or null.
     */
    private val type by lazy { intent.extras!!.getString("type", "0") }
    private var isCollected: Boolean = false
    /**
     * Starts as the chart name in initView, before the page loads, so the chrome client can safely
     * overwrite it later.
     */
    private lateinit var shareTitle: String
    private val mWebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)

            // Only a page title that contains the chart name replaces shareTitle; any other title
            // keeps the previous value.
            if (title.contains(titleContent)) {
                shareTitle = title
            }

        }
    }

    /**
     * 根据类型获取路径
     * @return 路径
     */
    private fun getStoragePath(mContext: Context, is_removale: Boolean): String {
        // If no volume matches, the last volume's path is returned, or this initial value if
        // reflection fails first.
        var path = ""

        // 1. 获取StorageManager
        val mStorageManager = mContext.getSystemService(Context.STORAGE_SERVICE) as StorageManager
        // The volume list is fetched through reflection, so any lookup or invoke failure lands in
        // the catch below.
        try {
            // 2. 获取StorageVolume 的Class
            val mStorageVolumeClazz = Class.forName("android.os.storage.StorageVolume")

            // 3. 获取所有的存储设备的方法
            val getVolumeList = mStorageManager.javaClass.getMethod("getVolumeList")
            // 4. 获取所有的存储设备 类型是StorageVolume
            val result = getVolumeList.invoke(mStorageManager)

            // The reflected result is an array typed as Any, so its length and elements are read
            // through java.lang.reflect.Array.
            val length = java.lang.reflect.Array.getLength(result)
            // 获取StorageVolume的 方法
            val getPath = mStorageVolumeClazz.getMethod("getPath")
            val isRemovable = mStorageVolumeClazz.getMethod("isRemovable")
            // 获取返回结果
            for (i in 0 until length) {

                val storageVolumeElement = java.lang.reflect.Array.get(result, i)
                // 获取path
                path = getPath.invoke(storageVolumeElement) as String
                // 返回true表示是可移动的，否则是内置的

                val removable = isRemovable.invoke(storageVolumeElement) as Boolean

                // 5. 判断类型并返回目标路径
                if (is_removale == removable) {
                    // Returns the first volume whose removable flag equals the requested one.
                    return path
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return path
    }

    private fun initOnClick() {
        // The safe call means a layout without this view gets no listener, and no exception is
        // thrown.
        findViewById<ImageView>(R.id.iv_back)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_share)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_Collection)?.setOnClickListener(this)//关联图谱收藏

    }


    override fun getLayoutId(): Int = R.layout.activity_relationchart


    /**
     * These lifecycle hooks and the empty contract callbacks below are required overrides that do
     * nothing here.
     */
    override fun onResumeMobclickAgent() {

    }

    override fun onPauseMobclickAgent() {

    }


    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView() {
        // For a deep link, the URI is rewritten into the same extras that normal launches use,
        // before any lazy property is read.
        if (intent.data != null) {
            val uri: Uri = intent.data!!
            //解析参数
            val url = uri.toString()
            val split = url.split("relationChart=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val title: String? = uri.getQueryParameter("title")
            val info_id: String? = uri.getQueryParameter("info_id")
            val type: String? = uri.getQueryParameter("type")
            intent.putExtra("url", split[1]).putExtra("title", title).putExtra("info_id", info_id).putExtra("type", type)
        }
        // This is the first read of titleContent, so it sees the extras written just above.
        findViewById<TextView>(R.id.toolbar_title)!!.text = titleContent
        shareTitle = titleContent
        // -1 is MATCH_PARENT for both width and height.
        val binding = LinearLayout.LayoutParams(-1, -1)
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(findViewById<LinearLayout>(R.id.container), binding)//传入AgentWeb 的父控件。
                .closeIndicator()
                .setWebChromeClient(mWebChromeClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(webUrl)
        // Exposes AndroidInterface to page JavaScript under the name "android".
        mAgentWeb.jsInterfaceHolder.addJavaObject("android", AndroidInterface(mAgentWeb, this))
        initOnClick()
    }


    override fun loadData() {
        //查询是否已收藏
        val params = HashMap<String, String>()
        params["infoId"] = infoId
        params["type"] = type
        // The presenter reports the result through successRelationIsCollected, which sets the
        // initial icon and state.
        mPresenter?.isRelationIsCollected(params)
    }

    override fun showLoading() {
    }

    override fun hintLoading() {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                if (DeviceUtils.isFastDoubleClick()) return
                // back() is false when the web view has no history to go back to; only then does
                // the activity close.
                if (!mAgentWeb.back()) {
                    finish()
                }

            }
            R.id.iv_Collection -> {
                //关联图谱收藏
                if (DeviceUtils.isFastDoubleClick()) return
                val params = HashMap<String, String>()
                params["infoId"] = infoId
                params["type"] = type
                // The current local state decides whether to cancel or add. The state flips only
                // when the presenter's success callback arrives.
                if (isCollected) {
                    //取消收藏
                    mPresenter?.collectedRelationCancel(params)
                } else {
                    //添加收藏
                    mPresenter?.collectedRelation(params)
                }
            }
            R.id.iv_share -> {
                if (DeviceUtils.isFastDoubleClick()) return

            }
        }
    }

    override fun showError(msg: String?) {
    }

    override fun onDestroy() {
        // The web view is torn down and its caches cleared before super.onDestroy.
        mAgentWeb.webLifeCycle.onDestroy()
        mAgentWeb.clearWebCache()
        AgentWebConfig.clearDiskCache(this)
        super.onDestroy()
        // Type "0" posts a company refresh event and type "1" a people event, each only when the
        // chart ended up not collected. Any other type posts nothing.
        if (!TextUtils.isEmpty(type) && TextUtils.equals("0", type)) {
            if (!isCollected) {
                EventBusUtils.sendEvent(MessageEvent(EventConstants.REFRESH_ME_RELATIONCHART_COMPANY, infoId as Any))
            }

        } else if (!TextUtils.isEmpty(type) && TextUtils.equals("1", type)) {
            if (!isCollected) {
                EventBusUtils.sendEvent(MessageEvent(EventConstants.REFRESH_ME_RELATIONCHART_PEOPLE, infoId as Any))
            }

        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // AgentWeb consumes the key first, for example back navigation in web history. Otherwise
        // the default activity handling runs.
        return if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }


    override fun onPause() {
        mAgentWeb.webLifeCycle.onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb.webLifeCycle.onResume()
        super.onResume()

    }

    override fun successQiNiuToken(qiniu_token: String, bitmapArray: ByteArray) {

    }

    override fun hideLoading() {
    }

    override fun onErrorCode(errorBean: BaseModel<*>?) {}
    override fun netWorkFinish() {

    }

    override fun noRechargeRule() {

    }

    fun storagePermissionTask(c: String, b: String) {
        val rxPermission = RxPermissions(this)
        // requestEachCombined emits one combined result for the storage permission.
        rxPermission.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(Consumer { permission ->
                    if (permission.granted) {
                        // 用户已经同意该权限
                        if (b.toInt() == 1) {
                            // Type 1 saves the image to local storage.
                            stringToSave(c, Environment.getExternalStorageDirectory().path + File.separator + "laohucaijing/" + shareTitle + "_" + System.currentTimeMillis() + ".png", b.toInt())


                        } else if (b.toInt() == 2) {
                            // Type 2 sends the decoded bytes to the presenter for upload instead
                            // of writing a file.
                            stringToSave(c, "", b.toInt())
                        }

                    } else if (permission.shouldShowRequestPermissionRationale) {
                        //只是拒绝
                        Toast.makeText(this, "该功能必须获得储存权限才能完成保存", Toast.LENGTH_SHORT).show()
                    } else {
                        //禁止了
                        showPermissionDialog()
                    }
                })

    }

    private fun stringToSave(strContent: String, savePath: String, saveType: Int) {
        try {
            // The payload is treated like a data URL: "data:image/png;base64,AAAA" gives "AAAA" at
            // index 1. Input without a comma throws, and the outer catch reports a failed save.
            val strArry = strContent.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val relatePhoto = strArry[1]

            // Invalid Base64 throws IllegalArgumentException, which the outer catch also handles.
            val buffer: ByteArray = Base64.decode(relatePhoto, Base64.DEFAULT)


            if (saveType == 1) {
                // Targets the first removable volume. The folder becomes <volume>/laohucaijing and
                // the file <shareTitle>_<millis>.png.
                val localPath = getStoragePath(this, true)

                var storage = localPath + "/laohucaijing"
                val storageDir = File(storage)
                if (!storageDir.exists()) {
                    storageDir.mkdirs()
                }
                // 创建文件
                storage = storage + "/" + shareTitle + "_" + System.currentTimeMillis() + ".png"
                val file = File(storage)
                try {
                    // The stream comes from DocumentsUtils for this file; write or close failures
                    // show the failure toast instead.
                    val outputStream = DocumentsUtils.getOutputStream(this, file)
                    outputStream.write(buffer)
                    outputStream.close()
                    Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show()
                    // The scan broadcast asks the media scanner to index the new file.
                    sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(storage))))
                } catch (io: IOException) {
                    Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show()
                    io.printStackTrace()
                }

            } else if (saveType == 2) {
                //保存到七牛云 获得token
                mPresenter?.getQiNiuToken(buffer)
            }


        } catch (fileNotFound: Exception) {
            // Catches any earlier failure in splitting, decoding or path building, so the user
            // always gets a toast.
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show()
            fileNotFound.printStackTrace()
        }
    }

    /**
     *    收藏 修改本地状态，提示框
     */
    override fun successCollectedRelation() {
        // The local state and icon change only after the server confirms. A hint window then
        // reports the added state.
        successRelationIsCollected(true)
        hintCollectionWindows(true, this)
    }

    override fun successCollectedRelationCancel() {
        successRelationIsCollected(false)
        hintCollectionWindows(false, this)
    }

    /**
     *   修改本地状态图标
     */
    override fun successRelationIsCollected(collect: Boolean) {
        // isCollected drives both the next click's action and the refresh event sent in onDestroy.
        this.isCollected = collect
        if (collect) {
            findViewById<ImageView>(R.id.iv_Collection)!!.setBackgroundResource(R.mipmap.ic_details_already_collected)
        } else {
            findViewById<ImageView>(R.id.iv_Collection)!!.setBackgroundResource(R.mipmap.ic_details_not_collected)
        }
    }
}
