/*
 * Runs the settings screen. Every row click goes through one onClick dispatcher, chosen by view
 * id. A notification switch is mirrored to the MMKV key "notification_switch". Logout, version
 * check, report and account closing go through SettingPresenter, whose results come back through
 * the SettingContract.View callbacks success, successVersionCheck and sucessCloseAccount.
 * Resetting the privacy policy is a two-step chain: restartAppDialog confirms, then
 * resetPrivacyPolicy clears stored state, schedules GuideActivity through AlarmManager and kills
 * the process. onResume shows or hides the logout row by login state each time the screen returns.
 */
package com.raltaren.laohucaijing.ui.usertwopage

import android.app.Activity
import android.app.AlarmManager
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Process
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.core.app.NotificationManagerCompat

import com.base.commonlibrary.utils.ActivityUtils
import com.base.commonlibrary.utils.AppUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.MMKVUtils
import com.base.commonlibrary.utils.ToastUtils
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinActivity
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.constans.UserConstans
import com.raltaren.laohucaijing.data.ColumnAttentionDataConstans
import com.raltaren.laohucaijing.data.TopicAttentionDataConstans
import com.raltaren.laohucaijing.listener.ContentCallBackListener
import com.raltaren.laohucaijing.listener.NeedLoginListener
import com.raltaren.laohucaijing.ui.home.bean.VersionCheckBean
import com.raltaren.laohucaijing.ui.startup.GuideActivity
import com.raltaren.laohucaijing.ui.usertwopage.contract.SettingContract
import com.raltaren.laohucaijing.ui.usertwopage.presenter.SettingPresenter
import com.raltaren.laohucaijing.utils.AppUpgradeUtils.INSTANCE as AppUpgradeUtils
import com.raltaren.laohucaijing.utils.eventbus.EventBusUtils
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent
import com.raltaren.laohucaijing.utils.needLoginJump
import com.raltaren.laohucaijing.utils.showReportPopWindows
import com.raltaren.laohucaijing.webutils.WebUtils.INSTANCE as WebUtils
import com.umeng.analytics.MobclickAgent

import java.util.HashMap
import kotlin.system.exitProcess

class SettingActivity : BaseKotlinActivity<SettingPresenter>(), SettingContract.View,
    View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun initPresenter() {
        // Binds this activity as the presenter's view so results reach the callbacks below.
        // Because of the safe call, if mPresenter is null every later mPresenter call is silently
        // skipped.
        mPresenter?.init(this)
    }

    override fun initView() {
        mTitle.setTitle(true, "设置")
        val textVersionNum = findViewById<TextView>(R.id.text_version_num)
        // The version name gets a "V" prefix, so "1.2.3" is shown as "V1.2.3".
        textVersionNum.text = "V" + AppUtils.getAppVersionName()
        // Every row shares this activity as its listener, and onClick tells them apart by id. The
        // safe calls skip any row the layout does not contain.
        findViewById<TextView>(R.id.txt_feedback)?.setOnClickListener(this)
        findViewById<TextView>(R.id.txt_disclaimer)?.setOnClickListener(this)
        findViewById<TextView>(R.id.txt_privacypolicy)?.setOnClickListener(this)
        findViewById<TextView>(R.id.txt_apppermission_explain)?.setOnClickListener(this)
        findViewById<TextView>(R.id.txt_thirdsdk_explain)?.setOnClickListener(this)
        findViewById<TextView>(R.id.txt_userinfo_explain)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.lin_version_upgrade)?.setOnClickListener(this)
        findViewById<TextView>(R.id.txt_about_us)?.setOnClickListener(this)
        findViewById<TextView>(R.id.txt_out_login)?.setOnClickListener(this)
        findViewById<TextView>(R.id.txt_report)?.setOnClickListener(this)
        findViewById<TextView>(R.id.txt_reset_privacypolicy)?.setOnClickListener(this)
        findViewById<TextView>(R.id.txt_close_account)?.setOnClickListener(this)//注销账号

        // Defaults to true, so on first launch with nothing stored the switch appears on.
        val mIsOpenNotification = MMKVUtils.decodeBoolean("notification_switch", true)!!
        val switchNotification = findViewById<Switch>(R.id.switch_notification)
        // The checked state is set before the listener is attached, so restoring the stored value
        // does not write MMKV or send the analytics event.
        switchNotification.isChecked = mIsOpenNotification
        switchNotification?.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {//开关开启时检查系统通知权限
                // Turning the switch on only stores true if system notifications are enabled for
                // the app.
                if (NotificationManagerCompat.from(mActivity).areNotificationsEnabled()) {
                    MMKVUtils.encode("notification_switch", true)
                } else {
                    // Unchecking from inside the listener fires it again with b false. That pass
                    // takes the else branch and stores false as well, then the dialog sends the
                    // user to system settings.
                    switchNotification.isChecked = false
                    MMKVUtils.encode("notification_switch", false)
                    showPermissionDialog(mActivity)
                }
                Log.d("jiguang_push_message", "打开推送")
            } else {
                MMKVUtils.encode("notification_switch", false)
                Log.d("jiguang_push_message", "关闭推送")
            }
            // The analytics event is sent on every change, whichever branch ran.
            MobclickAgent.onEvent(mActivity, getString(R.string.mine_notification_click))
        }
    }

    /**
     * The parameter shadows the activity field of the same name; the caller passes that same
     * activity.
     */
    private fun showPermissionDialog(mActivity: Activity) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(mActivity)
            .setMessage("已禁止通知权限,请手动授予")
            .setPositiveButton(
                "设置"
            ) { dialog, _ ->
                dialog.cancel()
                // The "package:" URI with this app's package name opens the app's details page in
                // system settings, where notifications can be enabled. The switch stays off until
                // the user toggles it again.
                val uri = Uri.parse("package:" + mActivity.packageName)
                ActivityUtils.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri))
            }
            .setNegativeButton(
                "取消"
            ) { dialog, _ ->
                dialog.cancel()
            }
        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()
        // Button colors are set after show(), because AlertDialog.getButton returns null until the
        // dialog has been shown.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#378EE1"))
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#378EE1"))
    }

    override fun onClick(v: View?) {
        // A null view matches no branch, so nothing happens.
        when (v?.id) {
            R.id.txt_disclaimer -> {
                // The fast double-click guard drops repeated taps. It wraps every row except
                // report and reset privacy policy.
                if (!DeviceUtils.isFastDoubleClick()) {
                    WebUtils.startBrower(mActivity, "https://h5.example/kjj_simu/disclaimer.html")
                    MobclickAgent.onEvent(mActivity, getString(R.string.mine_disclaimer_click))
                }
            }
            R.id.txt_privacypolicy -> {
                if (!DeviceUtils.isFastDoubleClick()) WebUtils.startBrower(this, "https://h5.example/kjj_simu/discl.html")
            }
            R.id.txt_userinfo_explain -> {
                if (!DeviceUtils.isFastDoubleClick()) WebUtils.startBrower(this, "https://h5.example/kjj_simu/Copyright.html")
            }
            R.id.txt_feedback -> {
                if (!DeviceUtils.isFastDoubleClick()) {
                    startActivity(Intent(this, FeedBackActivity::class.java))
                    MobclickAgent.onEvent(mActivity, getString(R.string.mine_feedback_click))
                }
            }
            R.id.txt_apppermission_explain -> {
                if (!DeviceUtils.isFastDoubleClick()) WebUtils.startBrower(this, "https://h5.example/kjj_simu/power.html")
            }
            R.id.txt_thirdsdk_explain -> {
                if (!DeviceUtils.isFastDoubleClick()) WebUtils.startBrower(this, "https://h5.example/kjj_simu/threePart.html")
            }
            R.id.lin_version_upgrade -> {
                if (!DeviceUtils.isFastDoubleClick()) {
                    // Sends the numeric version code as a string under "versionNo" and the install
                    // channel under "channelNumber". The server's answer arrives in
                    // successVersionCheck.
                    val paramsMap: MutableMap<String, String> = HashMap()
                    //当前应用的版本号
                    val versionCode: String = AppUtils.getAppVersionCode().toString()
                    paramsMap["versionNo"] = versionCode
                    val channel: String = AppUtils.getChannel(this)
                    paramsMap["channelNumber"] = channel//渠道号
                    mPresenter?.getVersionCheck(paramsMap)
                }
            }
            R.id.txt_about_us -> {
                if (!DeviceUtils.isFastDoubleClick()) {
                    startActivity(Intent(this, AboutMeActivity::class.java))
                    MobclickAgent.onEvent(mActivity, getString(R.string.mine_aboutme_click))
                }
            }
            R.id.txt_out_login -> {
                // On success the presenter calls success(), which clears the local user state and
                // closes the screen.
                if (!DeviceUtils.isFastDoubleClick()) mPresenter?.outLogin()
            }
            R.id.txt_report -> {
                // The report popup and its analytics event only run inside the callback handed to
                // needLoginJump.
                needLoginJump(mActivity, object : NeedLoginListener {
                    override fun callBack() {
                        showReportPopWindows(
                            mActivity,
                            findViewById<LinearLayout>(R.id.lin_setting),
                            "举报",
                            R.array.report_app,
                            object : ContentCallBackListener {
                                override fun callBackContent(content: Any?) {
                                    // The report is sent with a fixed articleId 0 and articleType
                                    // 3, plus the chosen item converted with toString().
                                    val reportParams: MutableMap<String, Any> = HashMap()
                                    reportParams["articleId"] = 0
                                    reportParams["articleType"] = 3
                                    reportParams["reportContent"] = content.toString()
                                    mPresenter?.report(reportParams)
                                }
                            }
                        )
                        MobclickAgent.onEvent(mActivity, getString(R.string.mine_report_click))
                    }
                })
            }
            R.id.txt_reset_privacypolicy -> {
                // There is no double-click guard here, so each tap opens the confirmation dialog.
                restartAppDialog()
            }
            R.id.txt_close_account -> {
                if (!DeviceUtils.isFastDoubleClick()) {
                    // Users who are not logged in get a toast instead of WriteOffActivity.
                    if (UserConstans.isLogin()) {
                        startActivity(WriteOffActivity::class.java)
                    } else {
                        ToastUtils.showShort("账号未登陆")
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Re-checked on every resume, so logging in or out elsewhere is reflected when the user
        // comes back.
        val txtOutLogin = findViewById<TextView>(R.id.txt_out_login)
        if (UserConstans.isLogin()) {
            txtOutLogin.visibility = View.VISIBLE
        } else {
            txtOutLogin.visibility = View.GONE
        }
    }

    /**
     * Writes false to "PrivacyAgreement" and "first_installation" and clears the user and the
     * column and topic attention data. It then restarts the app at GuideActivity. All of this
     * clearing must happen before the process is killed below.
     */
    fun resetPrivacyPolicy() {
        MMKVUtils.encode("PrivacyAgreement", false)
        MMKVUtils.encode("first_installation", false)
        UserConstans.cleanUser(this)
        ColumnAttentionDataConstans.clearDatas()// 清空栏目关注
        TopicAttentionDataConstans.clearDatas()//清空话题关注
        val intent = Intent(mActivity, GuideActivity::class.java)
        // NEW_TASK with CLEAR_TASK starts the guide in a fresh task, with no earlier activities
        // left on the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Newer Android versions require a PendingIntent to declare whether it is mutable, which
        // is why FLAG_IMMUTABLE is set.
        val restartIntent = PendingIntent.getActivity(mActivity, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        val mgr: AlarmManager = mActivity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Sets an RTC alarm 300 ms from now by wall clock. The system fires it after this process
        // is gone, launching GuideActivity in a new process.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 300, restartIntent)
        // Killing the current process ends the app right away, so nothing after these calls runs.
        Process.killProcess(Process.myPid())
        exitProcess(0)
    }

    fun restartAppDialog() {
        val dialog = AlertDialog.Builder(mActivity).setTitle("提示")
            .setMessage("若重置协议, 需要重启客户端!")
            .setPositiveButton(
                "确定"
            ) { dialog, _ ->
                dialog.cancel()
                // The dialog is cancelled first, since resetPrivacyPolicy ends the process.
                resetPrivacyPolicy()
            }
            .setNegativeButton(
                "取消"
            ) { dialog, _ ->
                dialog.cancel()
            }
            .create()
        dialog.show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#378EE1"))
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#333333"))
    }

    /**
     * Clears the user and both attention stores, then sends LOGINREFRESH over the event bus so
     * listening screens can refresh. onResume is called to re-hide the logout row, and finish()
     * closes the screen.
     */
    override fun success(str: String) {//退出登录成功
        UserConstans.cleanUser(this)
        ColumnAttentionDataConstans.clearDatas()// 清空栏目关注
        TopicAttentionDataConstans.clearDatas()//清空话题关注
        EventBusUtils.sendEvent(MessageEvent(EventConstants.LOGINREFRESH, null))
        onResume()
        finish()
    }

    override fun successVersionCheck(checkBean: VersionCheckBean) {
        // Compares the server's v_code with the installed version code. For example, 12 against 11
        // starts the upgrade download, while an equal or lower code only shows the "already
        // latest" toast.
        if (checkBean.v_code > AppUtils.getAppVersionCode()) {
            AppUpgradeUtils.setContent(this, checkBean)
            AppUpgradeUtils.startDown()
        } else {
            ToastUtils.showShort("已经是最新版本")
        }
    }

    /**
     * Only the user is cleared here; the attention data is left as it is. The screen then shows a
     * toast and closes.
     */
    override fun sucessCloseAccount() {
        UserConstans.cleanUser(mActivity)
        ToastUtils.showShort("注销成功")
        finish()
    }

    /**
     * The loading, data, network-finish and error callbacks are empty, so failed requests show
     * nothing on this screen.
     */
    override fun hideLoading() {
    }

    override fun loadData() {
    }

    override fun netWorkFinish() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun showError(msg: String?) {
    }

    override fun showLoading() {
    }
}
