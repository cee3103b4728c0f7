/*
 * Top-level helpers shared by pages: opening the login, web and news screens, showing ads, dialogs
 * and short popups, and formatting counts, prices and audio times. Screens are opened through
 * page(), which builds an intent by class name and adds a new-task flag for non-Activity contexts.
 * Each helper is written once as a plain function, and the @JvmName extension forms only delegate
 * to it, so both call styles behave the same. The popups and dialogs check that the activity is
 * not finishing before they show.
 */
package com.raltaren.laohucaijing.utils

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.base.commonlibrary.utils.ImageUtils
import com.base.commonlibrary.utils.ToastUtils
import com.base.commonlibrary.utils.dp2px
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.constans.UserConstans
import com.raltaren.laohucaijing.listener.ContentCallBackListener
import com.raltaren.laohucaijing.listener.NeedLoginListener
import com.raltaren.laohucaijing.ui.news.bean.XNewsBanner
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

/*
 * Screens are named rather than referenced, so that these helpers do not tie the build to them.
 */
private const val LOGIN_PAGE = "com.raltaren.laohucaijing.ui.login.LoginActivity"
private const val WEB_PAGE = "com.raltaren.laohucaijing.ui.relationchart.CommonWebActivity"
private const val NEWS_PAGE = "com.raltaren.laohucaijing.ui.details.NewsDetailsActivity"

private fun page(context: Context, className: String): Intent {
    val intent = Intent().setClassName(context, className)
    // Starting an activity from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, so
    // it is added only then.
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    return intent
}

/**
 * Runs the action when the user is logged in, else opens the login page.
 */
fun needLoginJump(context: Context, listener: NeedLoginListener) {
    needLoginJump(context) { listener.callBack() }
}

@JvmName("needLoginJumpOf")
fun Context.needLoginJump(listener: NeedLoginListener) = needLoginJump(this, listener)

fun needLoginJump(context: Context, action: () -> Unit) {
    // When logged out the action is not kept; after logging in the user must trigger it again.
    if (UserConstans.isLogin()) {
        action()
    } else {
        context.startActivity(page(context, LOGIN_PAGE))
    }
}

/**
 * Opens an ad's link in the app's web page.
 */
fun jumpAd(context: Context, adBean: AdBean) {
    if (TextUtils.isEmpty(adBean.url)) return
    context.startActivity(
        page(context, WEB_PAGE).putExtra("url", adBean.url).putExtra("title", adBean.title).putExtra("isShow", false)
    )
}

@JvmName("jumpAdOf")
fun Context.jumpAd(adBean: AdBean) = jumpAd(this, adBean)

/**
 * Opens what a banner points at: status "1" its link, "2" the article newId (of type isType).
 */
fun jumpBanner(context: Context, banner: XNewsBanner) {
    // Any other status, or status 1 without a url or 2 without a newId, opens nothing.
    when (banner.status) {
        "1" -> if (!TextUtils.isEmpty(banner.url)) {
            context.startActivity(page(context, WEB_PAGE).putExtra("url", banner.url).putExtra("title", banner.title))
        }
        "2" -> if (!TextUtils.isEmpty(banner.newId)) {
            val intent = page(context, NEWS_PAGE).putExtra("newsId", banner.newId)
            // The type extra is sent only when isType is set, so the news page gets no type key
            // otherwise.
            if (!TextUtils.isEmpty(banner.isType)) intent.putExtra("type", banner.isType)
            context.startActivity(intent)
        }
    }
}

@JvmName("jumpBannerOf")
fun Context.jumpBanner(banner: XNewsBanner) = jumpBanner(this, banner)

/**
 * Shows an ad picture in the view; a tap opens the ad when it has a link and status 0.
 */
fun showAd(context: Context, adBean: AdBean, imageView: ImageView) {
    ImageUtils.setContent(context).loadRoundRoundImage(
        adBean.images, imageView, R.mipmap.ic_news_thumbnail_default, R.mipmap.ic_news_thumbnail_default, 3
    )
    // status is read at tap time, so an ad whose status changes after binding follows the new
    // value; this listener replaces any earlier one on the view.
    imageView.setOnClickListener {
        if (adBean.status == 0) jumpAd(context, adBean)
    }
}

@JvmName("showAdOf")
fun Context.showAd(adBean: AdBean, imageView: ImageView) = showAd(this, adBean, imageView)

/**
 * The ad offered after a share: its picture in a dialog with a close button.
 */
fun showRelatedAd(activity: Activity, adBean: AdBean?) {
    // A null ad or a finishing activity shows nothing, since a finishing activity's window cannot
    // host a new dialog.
    if (adBean == null || activity.isFinishing) return
    val dialog = Dialog(activity)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    // The picture is three quarters of the screen wide: 1080 pixels give 810.
    val width = activity.resources.displayMetrics.widthPixels * 3 / 4
    val image = ImageView(activity).apply {
        adjustViewBounds = true
        scaleType = ImageView.ScaleType.FIT_CENTER
        setOnClickListener {
            // The dialog is dismissed before the jump, so it is gone when the user comes back.
            dialog.dismiss()
            if (adBean.status == 0) jumpAd(activity, adBean)
        }
    }
    ImageUtils.setContent(activity).loadRoundRoundImage(
        adBean.images, image, R.mipmap.ic_news_thumbnail_default, R.mipmap.ic_news_thumbnail_default, 5
    )
    val close = TextView(activity).apply {
        text = "×"
        textSize = 24f
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
        setOnClickListener { dialog.dismiss() }
    }
    val content = LinearLayout(activity).apply {
        orientation = LinearLayout.VERTICAL
        addView(image, LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(close, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
    dialog.setContentView(content)
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.show()
}

/**
 * A short note in the middle of the page that goes away by itself.
 */
private fun hint(activity: Activity, message: String) {
    if (activity.isFinishing) return
    val pad = dp2px(activity, 16f)
    val text = TextView(activity).apply {
        this.text = message
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
        setPadding(pad, pad, pad, pad)
        background = GradientDrawable().apply {
            setColor(Color.parseColor("#CC000000"))
            cornerRadius = pad / 2f
        }
    }
    val popup = PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    val root = activity.window.decorView
    // Showing is posted to the decor view so it runs once the window is attached; the activity is
    // checked again because it may finish before the post runs.
    root.post {
        if (activity.isFinishing) return@post
        popup.showAtLocation(root, Gravity.CENTER, 0, 0)
        // After 2000 ms the popup is dismissed unless it was already closed.
        Handler(Looper.getMainLooper()).postDelayed({ if (popup.isShowing) popup.dismiss() }, 2000)
    }
}

/**
 * Says that the column (or topic) is now followed and where followed ones are listed.
 */
fun showAttentionAlertPopWindows(activity: Activity, productName: String?) {
    // An empty name drops the brackets: X gives 已关注「X」, while null gives just 已关注.
    val name = if (TextUtils.isEmpty(productName)) "" else "「$productName」"
    hint(activity, "已关注$name\n可在“我的-关注”中查看")
}

@JvmName("showAttentionAlertPopWindowsOf")
fun Activity.showAttentionAlertPopWindows(productName: String?) = showAttentionAlertPopWindows(this, productName)

/**
 * Says whether something was just collected or its collection cancelled.
 */
fun hintCollectionWindows(isCollected: Boolean, activity: Activity) {
    hint(activity, if (isCollected) "收藏成功\n可在“我的-收藏”中查看" else "已取消收藏")
}

/**
 * Thanks for a share, with the points it earned when there are some.
 */
fun shareSuccessStatistics(context: Context, integral: String?) {
    // Blank, unparsable, zero or negative points give the plain message; " 5 " is trimmed to 5 and
    // gives 分享成功，积分+5.
    val points = integral?.trim()?.toIntOrNull() ?: 0
    ToastUtils.showShort(if (points > 0) "分享成功，积分+$points" else "分享成功")
}

/**
 * Lets the user pick a reason (from the string array) to report something; the reason goes to
 * the callback.
 */
fun showReportPopWindows(activity: Activity, anchor: View, title: String, arrayRes: Int, listener: ContentCallBackListener) {
    showReportPopWindows(activity, anchor, title, arrayRes) { content: Any? -> listener.callBackContent(content) }
}

fun showReportPopWindows(activity: Activity, anchor: View, title: String, arrayRes: Int, callBack: (Any?) -> Unit) {
    // The anchor is used only for this check: without a window token it is not attached, and no
    // dialog is shown.
    if (activity.isFinishing || anchor.windowToken == null) return
    val reasons = activity.resources.getStringArray(arrayRes)
    AlertDialog.Builder(activity)
        .setTitle(title)
        .setItems(reasons) { dialog, which ->
            dialog.dismiss()
            // The callback gets the chosen reason text after the dialog is dismissed; 取消 closes it
            // without calling back.
            callBack(reasons[which])
        }
        .setNegativeButton("取消", null)
        .show()
}

/**
 * Explains that a permission was refused for good and offers the app's settings page.
 */
fun showPermissionDialog(activity: Activity) {
    // 去设置 opens the system details page of this app, addressed by a package: URI, where its
    // permissions can be changed.
    AlertDialog.Builder(activity)
        .setTitle("权限申请")
        .setMessage("该功能需要的权限已被禁止，请在设置中开启")
        .setPositiveButton("去设置") { _, _ ->
            activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))
            )
        }
        .setNegativeButton("取消", null)
        .show()
}

@JvmName("showPermissionDialogOf")
fun Activity.showPermissionDialog() = showPermissionDialog(this)

/**
 * A count in 万 or 亿 once it is large: 12345 gives "1.2万".
 */
fun getConversionInt(count: Int): String = when {
    // Values are cut, not rounded, to one decimal: 12345 gives 1.2345, then 1.2万; 10000 gives 1万;
    // 99999 gives 9.9万, never 10万; 150000000 gives 1.5亿. Negative counts stay as plain digits.
    count >= 100_000_000 -> oneDecimal(count / 100_000_000.0) + "亿"
    count >= 10_000 -> oneDecimal(count / 10_000.0) + "万"
    else -> count.toString()
}

@JvmName("getConversionIntOf")
fun Int.getConversionInt(): String = getConversionInt(this)

/**
 * 100000 gives 10.0, which stripTrailingZeros turns into 1E+1; toPlainString prints it as 10.
 */
private fun oneDecimal(value: Double): String =
    BigDecimal(value).setScale(1, RoundingMode.DOWN).stripTrailingZeros().toPlainString()

/**
 * These wrappers append a unit to the converted count: 12345 gives 1.2万阅读.
 */
fun getClickAmount(count: Int): String = getConversionInt(count) + "阅读"

@JvmName("getClickAmountOf")
fun Int.getClickAmount(): String = getClickAmount(this)

fun getAttentionAmount(count: Int): String = getConversionInt(count) + "人关注"

@JvmName("getAttentionAmountOf")
fun Int.getAttentionAmount(): String = getAttentionAmount(this)

fun getFansAmount(count: Int): String = getConversionInt(count) + "粉丝"

/**
 * A price after its sign and before an ending: ("¥", "9.90", "起") gives "¥9.9起".
 */
@JvmOverloads
fun jointPrice(prefix: String, price: String?, suffix: String = ""): String {
    // TextUtils.isEmpty is true for null, so price is non-null past this line.
    if (TextUtils.isEmpty(price)) return ""
    // "10.00" strips to 1E+1 and prints as 10; text that is not a number is kept unchanged.
    val amount = price!!.toBigDecimalOrNull()?.stripTrailingZeros()?.toPlainString() ?: price
    return prefix + amount + suffix
}

/**
 * The receiver is the prefix and the suffix is empty.
 */
@JvmName("jointPriceOf")
fun String.jointPrice(price: String?): String = jointPrice(this, price)

/**
 * Milliseconds of audio as seconds (the seek bar's unit).
 */
fun mediaAllSeconds(millis: Int): Float = millis / 1000f

/**
 * Milliseconds of audio as "mm:ss", or "H:mm:ss" from an hour on.
 */
fun mediaFormatime(millis: Int): String {
    // Negative input is clamped to zero, giving 00:00.
    val seconds = Math.max(0, millis / 1000)
    val h = seconds / 3600
    val m = seconds % 3600 / 60
    val s = seconds % 60
    // 3725000 ms is 3725 s, so h 1, m 2, s 5 give 1:02:05, while 65000 gives 01:05; Locale.US
    // keeps the digits ASCII.
    return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s) else String.format(Locale.US, "%02d:%02d", m, s)
}

/**
 * Opens the app's web page with the map's entries (url, title, content, isShow ...) as extras.
 */
fun startActivityMap(activity: Activity, params: Map<*, *>) {
    val intent = page(activity, WEB_PAGE)
    // Entries with a null key or a null value are skipped.
    for ((key, value) in params) {
        val name = key?.toString() ?: continue
        // Booleans and ints keep their type, the strings "true" and "false" become booleans, and
        // everything else is sent as text.
        when (value) {
            is Boolean -> intent.putExtra(name, value)
            is Int -> intent.putExtra(name, value)
            "true", "false" -> intent.putExtra(name, value == "true")
            null -> Unit
            else -> intent.putExtra(name, value.toString())
        }
    }
    activity.startActivity(intent)
}
