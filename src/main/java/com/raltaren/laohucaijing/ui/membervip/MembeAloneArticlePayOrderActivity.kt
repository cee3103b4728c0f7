/*
 * Shows the purchase order page for a single paid article and sends the chosen payment. initView
 * checks for a news id and wires the agreement and one-key-open controls. loadData then asks the
 * presenter for article details, and dataArticleDetails fills in the price and title and wires the
 * confirm button. After login, that button posts an order built from the article and the selected
 * payment radio. dataPayOrder then starts wxPay or alPay, and alPay results come back through
 * mHandle. The confirm button's enabled state is shared by the agreement toggle, the order flow
 * and the error callbacks.
 */
package com.raltaren.laohucaijing.ui.membervip

import android.os.Handler
import android.os.Message
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.base.commonlibrary.utils.ActivityUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.MMKVUtils
import com.base.commonlibrary.utils.ToastUtils
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinActivity
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.bean.PayOrderBean
import com.raltaren.laohucaijing.bean.PayResult
import com.raltaren.laohucaijing.listener.NeedLoginListener
import com.raltaren.laohucaijing.ui.main.MainActivity
import com.raltaren.laohucaijing.ui.membervip.bean.MemberArticle
import com.raltaren.laohucaijing.ui.membervip.contract.MembeAloneArticlePayOrderContract
import com.raltaren.laohucaijing.ui.membervip.presenter.MembeAloneArticlePayOrderPresenter
import com.raltaren.laohucaijing.utils.BehaviorRequest
import com.raltaren.laohucaijing.utils.PayManager
import com.raltaren.laohucaijing.utils.jointPrice
import com.raltaren.laohucaijing.utils.needLoginJump
import com.raltaren.laohucaijing.webutils.WebUtils.INSTANCE as WebUtils
import com.raltaren.laohucaijing.wxapi.ZFBPayEntryActivity
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.startActivity

/**
 * 私藏文章支付页
 */
class MembeAloneArticlePayOrderActivity : BaseKotlinActivity<MembeAloneArticlePayOrderPresenter>(),
    MembeAloneArticlePayOrderContract.View {

    /**
     * Uses the deep-link query "newsId" whenever it is present; otherwise falls back to the
     * intent extra, and yields "" when there is no intent.
     */
    private val vipArticleNewsId: String? by lazy { if (intent != null) intent.data?.getQueryParameter("newsId") ?: intent.getStringExtra("newsId") else "" }

    //标题数据
    lateinit var memberArticles: MemberArticle

    /**
     * Receives alPay results. Only what == 1 is handled: obj is cast to Map<String, String> and
     * wrapped in PayResult, and other codes are ignored. On success it opens ZFBPayEntryActivity;
     * otherwise it toasts the memo.
     */
    private val mHandle: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    val resultMap = msg.obj as Map<String, String>
                    val payResult = PayResult(resultMap)
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        startActivity<ZFBPayEntryActivity>()
                    } else {
                        ToastUtils.showShort(payResult.memo)
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Presenter callback. It stores the article so the one-key-open click can use it, and the
     * confirm listener captures this memberArticle argument, so each call replaces the listener
     * with one bound to the newest details.
     */
    override fun dataArticleDetails(memberArticle: MemberArticle) {
        memberArticles = memberArticle
        // Both price views show the same newsRechargeAmount joined to the "¥" prefix.
        findViewById<TextView>(R.id.text_article_price)?.text = "¥".jointPrice(memberArticle.newsRechargeAmount)
        findViewById<TextView>(R.id.text_pitch_price)?.text = "¥".jointPrice(memberArticle.newsRechargeAmount)
        //文章信息
        val spaResumeTitle = SpannableString("《${memberArticle.productName}:${memberArticle.title}》")
        val textArticleSynopsis = findViewById<TextView>(R.id.text_article_synopsis)
        textArticleSynopsis.text = spaResumeTitle
        // Only a value of exactly 1 hides the control; any other value leaves it as the layout
        // sets it.
        if (memberArticle.isPayMonthly == 1) {
            //隐藏一键开通
            var tvAllselect = findViewById<TextView>(R.id.tv_allselect)
            tvAllselect.visibility = View.GONE
        }
        var tvName = findViewById<TextView>(R.id.tv_name)
        tvName.text = "所属专栏:${memberArticle.productName}"
        //确认支付
        findViewById<TextView>(R.id.text_confirm_payment)?.setOnClickListener {
            // The order map is built inside the NeedLoginListener callback handed to
            // needLoginJump, not directly in the click.
            needLoginJump(object : NeedLoginListener {
                override fun callBack() {
                    val map = HashMap<String, Any>()
                    map["newsId"] = memberArticle.newsId
                    //专栏Id
                    map["vipThemeId"] = memberArticle.productId
                    map["rechargeId"] = memberArticle.newsRechargeId
                    // buyType is fixed at 0 on this single-article page.
                    map["buyType"] = 0
                    val radiogroup = findViewById<RadioGroup>(R.id.radio_pay_stype)
                    // rechargeType is 0 for the wx radio and 1 for the zfb radio. If the WEIXIN
                    // client is missing, the return leaves callBack before any request is made, so
                    // the button stays enabled.
                    when (radiogroup.checkedRadioButtonId) {
                        R.id.radioButton_pay_wx -> {
                            val isWxInstalled = UMShareAPI.get(this@MembeAloneArticlePayOrderActivity).isInstall(this@MembeAloneArticlePayOrderActivity, SHARE_MEDIA.WEIXIN)
                            if (isWxInstalled) {
                                map["rechargeType"] = 0
                            } else {
                                ToastUtils.showShort("请安装微信客户端")
                                return
                            }
                        }
                        R.id.radioButton_pay_zfb -> {
                            map["rechargeType"] = 1
                        }
                    }
                    // The second argument comes back as payType in dataPayOrder, where 0 picks
                    // wxPay and any other value picks alPay.
                    mPresenter?.postPayOrder(map, map["rechargeType"] as Int)
                    // Disabled to stop duplicate orders while the request runs; dataPayOrder
                    // or a failed request enables it again.
                    findViewById<TextView>(R.id.text_confirm_payment)?.isEnabled = false
                    MobclickAgent.onEvent(mActivity, getString(R.string.vip_article_pay_click))
                }
            })
        }
    }

    override fun noArticleDetails() {}

    /**
     * Re-enables confirm once the order arrives, then stores the order number under
     * "payin_ordernumber" in MMKV before either payment call.
     */
    override fun dataPayOrder(bean: PayOrderBean, payType: Int) {
        findViewById<TextView>(R.id.text_confirm_payment)?.isEnabled = true
        MMKVUtils.encode("payin_ordernumber", bean.orderNumber)
        if (payType == 0) {//微信支付宝
            PayManager.wxPay(bean)
        } else {
            // Passing mHandle makes the payment result arrive as a message handled above.
            PayManager.alPay(this@MembeAloneArticlePayOrderActivity, bean, mHandle)
        }
    }

    override fun netWorkFinish() {}

    override fun getLayoutId(): Int {
        return R.layout.activity_membealonearticlepayorder
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }


    override fun initView() {
        mTitle.setTitle(true, View.OnClickListener { onBackPressedSupport() }, "确认订单")
        mTitle.setRightTitle(R.mipmap.icon_kefu, View.OnClickListener { //微信
            if (!DeviceUtils.isFastDoubleClick()) BehaviorRequest.requestWeichatNum(mActivity)
        })
        // TextUtils.isEmpty treats both null and "" as empty, so either case toasts and finishes
        // the page.
        if (TextUtils.isEmpty(vipArticleNewsId)) {
            ToastUtils.showShort("未获取到内容")
            finish()
        }

        findViewById<TextView>(R.id.txt_pay_Agreement).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (!DeviceUtils.isFastDoubleClick()) {
                    WebUtils.startBrower(mActivity, "https://h5.example/app/Explain.html")
                }
            }
        })

        // Local flag that mirrors rb_agreen and starts true. Each click flips it, sets the
        // button's checked state by hand so the RadioButton toggles like a checkbox, and switches
        // the confirm button's colour and enabled state together. Example: the first tap unchecks
        // it, dims the button with color_cc378EE1 and disables it.
        var isAgreed = true
        findViewById<RadioButton>(R.id.rb_agreen).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (isAgreed) {
                    findViewById<RadioButton>(R.id.rb_agreen).isChecked = false
                    findViewById<TextView>(R.id.text_confirm_payment).backgroundColorResource = R.color.color_cc378EE1
                    findViewById<TextView>(R.id.text_confirm_payment)?.isEnabled = false
                    isAgreed = false
                } else {
                    findViewById<RadioButton>(R.id.rb_agreen).isChecked = true
                    findViewById<TextView>(R.id.text_confirm_payment).backgroundColorResource = R.color.color_378EE1
                    findViewById<TextView>(R.id.text_confirm_payment)?.isEnabled = true
                    isAgreed = true
                }
            }
        })

        //一键开通
        findViewById<TextView>(R.id.tv_allselect).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Before dataArticleDetails has run, memberArticles is uninitialized and the tap
                // does nothing.
                if (!DeviceUtils.isFastDoubleClick() && this@MembeAloneArticlePayOrderActivity::memberArticles.isInitialized) {
                    startActivity<MemberVipColumnPayActivity>( "rechargeId" to memberArticles.rechargeId, "title" to memberArticles.productName, "themeid" to memberArticles.productId)
                }
            }
        })
    }

    override fun loadData() {
        val map = HashMap<String, Any>()
        // The id may be null when neither a query nor an extra value exists; nothing is requested then.
        map["vipNewsId"] = vipArticleNewsId ?: return
        mPresenter?.postArticleDetails(map)
    }

    /**
     * Restores the confirm button from the agreement radio rather than always enabling it, so a
     * failed request never re-enables payment while the agreement is unchecked.
     */
    override fun onErrorCode(model: BaseModel<*>?) {
        findViewById<TextView>(R.id.text_confirm_payment)?.isEnabled = findViewById<RadioButton>(R.id.rb_agreen).isChecked
    }

    override fun onBackPressedSupport() {
        // Counts activities in ActivityUtils' list whose simple class name contains
        // "MainActivity". Example: opened alone from a deep link, num stays 0, so MainActivity is
        // started and this page finishes instead of closing to nothing.
        var num = 0
        ActivityUtils.getActivityList().forEach {
            val simpleName = it::class.java.simpleName
            if (simpleName.contains("MainActivity")) {
                num++
            }
        }
        if (num == 0) {
            startActivity<MainActivity>()
            finish()
        } else {
            super.onBackPressedSupport()
        }
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    /**
     * Same enable rule as onErrorCode, applied when a request reports an error message.
     */
    override fun showError(msg: String?) {
        findViewById<TextView>(R.id.text_confirm_payment)?.isEnabled = findViewById<RadioButton>(R.id.rb_agreen).isChecked
    }
}
