/*
 * Runs the checkout screen for a paid member column. It reads the column id, title, preselected
 * tier id and buy type from a deep-link URI or from intent extras, then asks the presenter for the
 * column's price tiers and builds one selectable row per tier. Tapping confirm, behind the login
 * gate, sends an order map to the presenter. The presenter's dataPayOrder callback then starts
 * WeChat or Alipay payment, and Alipay results come back through mHandle. memberPackageCheckedId
 * is the selection state shared by the row builders, the click handler and the order request, so
 * dataVipColumnGrade sets it before any row is inflated.
 */
package com.raltaren.laohucaijing.ui.membervip

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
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
import com.raltaren.laohucaijing.ui.membervip.bean.MemberVipColumnPayOrderGrade
import com.raltaren.laohucaijing.ui.membervip.contract.MemberVipColumnPayContract
import com.raltaren.laohucaijing.ui.membervip.presenter.MemberVipColumnPayPresenter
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
 *描述：会员专栏支付
 */
class MemberVipColumnPayActivity : BaseKotlinActivity<MemberVipColumnPayPresenter>(), MemberVipColumnPayContract.View {
    //获取参数会员等级id
    private val rechargeId:String by lazy{
        // A URI query parameter wins over the extra of the same name. getBooleanQueryParameter
        // returns false when the parameter is absent, and also when its value is "false" or "0";
        // in those cases the extra is used. A missing extra gives an empty string, which
        // dataVipColumnGrade reads as "select the first tier".
        val intent = intent
        var value = ""
        val data = intent.data
        if (data != null) {
            if (data.getBooleanQueryParameter("rechargeId", false)) {
                value = data.getQueryParameter("rechargeId")!!
            }else{
                value = intent.getStringExtra("rechargeId") ?: ""
            }
        }else{
            value = intent.getStringExtra("rechargeId") ?: ""
        }
        value
    }
    //获取参数专栏标题
    private val titleContent :String by lazy {
        val intent = intent
        var value = ""
        val data = intent.data
        if (data != null) {
            if (data.getBooleanQueryParameter("title", false)) {
                value = data.getQueryParameter("title")!!
            }else{
                // Precondition: unlike rechargeId, the title extra is asserted non-null, so it
                // must be present whenever the URI lacks the parameter. It is first read in
                // initView.
                value = intent.getStringExtra("title")!!
            }
        }else{
            value = intent.getStringExtra("title")!!
        }
        value
    }
    //专栏id
    private val columnId :String by lazy {
        val intent = intent
        var value = ""
        val data = intent.data
        if (data != null) {
            if (data.getBooleanQueryParameter("themeid", false)) {
                value = data.getQueryParameter("themeid")!!
            }else{
                // Same precondition as the title: the themeid extra is required when the URI lacks
                // it. The value is read by loadData and by the order map.
                value = intent.getStringExtra("themeid")!!
            }
        }else{
            value = intent.getStringExtra("themeid")!!
        }
        value
    }
    //获取参数购买类型 默认 "1"
    private  val buyType:String by lazy {
        // The default "1" applies only when the extra key is absent; a present key holding null is
        // asserted non-null.
        if (intent.hasExtra("buytype"))intent.getStringExtra("buytype")!! else "1"
    }
    /**
     * The tier id of the selected row. It stays 0 until dataVipColumnGrade runs and is sent as
     * rechargeId in the order.
     */
    private var memberPackageCheckedId = 0//记录当前选中会员等级id
    /**
     * The check-mark image of every tier row, each tagged with its tier id so onClickGrade can
     * repaint all of them.
     */
    private val memberPackageView = ArrayList<ImageView>()
    /**
     * Only onClickGrade writes this, so it stays empty while the preselected tier is untouched.
     */
    private var selectRuleAmount = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_membervipcolumnpay
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    /**
     * 初始化View
     */
    override fun initView() {

        //设置参数
        mTitle?.setTitle(true,
                View.OnClickListener {
                    onBackPressedSupport()
                },
                titleContent
        )
        // isFastDoubleClick keeps a quick second tap from issuing a second contact request.
        mTitle.setRightTitle(R.mipmap.icon_kefu,
                View.OnClickListener {
                    if (!DeviceUtils.isFastDoubleClick()){
                        BehaviorRequest.requestWeichatNum(mActivity)
                    }
                }
        )
        findViewById<TextView>(R.id.text_confirm_payment)?.setOnClickListener {
            needLoginJump(this, object : NeedLoginListener {
                override fun callBack() {
                    // The order carries the column id, the selected tier id and the buy type, plus
                    // rechargeType 0 for WeChat or 1 for Alipay. That code is also passed
                    // separately so dataPayOrder can choose the payment path.
                    val itemPrice = HashMap<String, Any>()
                    itemPrice["vipThemeId"] = columnId
                    itemPrice["rechargeId"] = memberPackageCheckedId
                    itemPrice["buyType"] = buyType
                    if (findViewById<RadioGroup>(R.id.radio_pay_stype)!!.checkedRadioButtonId == R.id.radioButton_pay_wx){
                        //先验证是否安装了微信
                        if (!UMShareAPI.get(this@MemberVipColumnPayActivity).isInstall(this@MemberVipColumnPayActivity, SHARE_MEDIA.WEIXIN)) {
                            ToastUtils.showShort("请安装微信客户端")
                            // Returning here sends no order and leaves the button enabled.
                            return
                        }
                        itemPrice["rechargeType"] = 0
                    }else if (findViewById<RadioGroup>(R.id.radio_pay_stype)!!.checkedRadioButtonId == R.id.radioButton_pay_zfb){
                        itemPrice["rechargeType"] = 1
                    }
                    // Requires one of the two pay radio buttons to be checked; otherwise
                    // rechargeType is absent and the Int cast throws.
                    mPresenter?.postPayOrder(itemPrice, itemPrice["rechargeType"] as Int)
                    // The button stays disabled until errorPayOrder or dataPayOrder re-enables it,
                    // which blocks a second order from a repeated tap.
                    findViewById<TextView>(R.id.text_confirm_payment)?.isEnabled = false//点击支付  成功返回 取反

                    //点击进行统计
                    val value: MutableMap<String, Any> = HashMap()
                    value["vipThemeName"] = titleContent
                    value["ruleAmount"] = selectRuleAmount
                    MobclickAgent.onEvent(mActivity, getString(R.string.vip_theme_pay_click), titleContent)
                }

            })
        }
        findViewById<TextView>(R.id.txt_pay_Agreement)!!.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()){
                // The agreement page opens only while the agreement box is checked.
                if (findViewById<RadioButton>(R.id.rb_agreen)!!.isChecked){
                    //跳转协议页面
                    WebUtils.startBrower(mActivity, "https://h5.vipcolumn.example/app/Explain.html")
                }
            }
        }
        //是否同意协议
        var agreeChecked = true
        // agreeChecked tracks the state by hand because tapping a checked RadioButton does not
        // uncheck it. Each tap flips the state, recolors the confirm button and enables or
        // disables it.
        findViewById<RadioButton>(R.id.rb_agreen)!!.setOnClickListener {
            if (agreeChecked){
                findViewById<RadioButton>(R.id.rb_agreen)!!.isChecked = false
                findViewById<TextView>(R.id.text_confirm_payment)?.backgroundColorResource = R.color.color_cc378EE1
                findViewById<TextView>(R.id.text_confirm_payment)!!.isEnabled = false
                agreeChecked = false
            }else{
                findViewById<RadioButton>(R.id.rb_agreen)!!.isChecked = true
                findViewById<TextView>(R.id.text_confirm_payment)!!.backgroundColorResource = R.color.color_378EE1
                findViewById<TextView>(R.id.text_confirm_payment)!!.isEnabled = true
                agreeChecked = true
            }
        }
    }

    /**
     * 加载数据
     */
    override fun loadData() {
        // Only the column id is sent; the tiers arrive in dataVipColumnGrade.
        val itemPrice = HashMap<String, Any>()
        itemPrice["vipThemeId"] = columnId
        mPresenter?.postVipColumnGrade(itemPrice)
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun netWorkFinish() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun errorPayOrder() {
        // Re-enables confirm after a failed order request so the user can retry.
        findViewById<TextView>(R.id.text_confirm_payment)?.isEnabled = true
    }

    /**
     * 下单成功 按支付方式发起支付
     */
    override fun dataPayOrder(bean: PayOrderBean, payType: Int) {
        findViewById<TextView>(R.id.text_confirm_payment)?.isEnabled = true//网络请求结束后 取反
        //		存储 订单编号
        MMKVUtils.encode("payin_ordernumber", bean.orderNumber)
        // payType is the rechargeType sent with the order: 0 goes to WeChat, and any other value
        // goes to Alipay, which reports back through mHandle.
        if (payType == 0) {
            PayManager.wxPay(bean)
        } else {
            PayManager.alPay(this@MemberVipColumnPayActivity, bean, mHandle)
        }
    }

    /**
     * 请求的会员专栏等级数据
     */
    override fun dataVipColumnGrade(beanList: ArrayList<MemberVipColumnPayOrderGrade>) {
        // A caller-supplied rechargeId preselects that tier; otherwise the first tier is chosen.
        // For example, rechargeId "3" selects the row whose id is 3. Non-numeric text makes toInt
        // throw, and an empty beanList makes beanList[0] throw.
        memberPackageCheckedId = if (!TextUtils.isEmpty(rechargeId)) rechargeId.toInt() else beanList[0].id
        addMemberVipPackage(beanList)
    }

    /**
     * 处理 支付宝支付动作
     */
    @SuppressLint("HandlerLeak")
    private val mHandle = @SuppressLint("HandlerLeak")
    /**
     * Handler() binds to the Looper of the thread that constructs the activity, the main thread,
     * so the toast and startActivity run where UI calls are allowed.
     */
    object : Handler() {
        override fun handleMessage(msg: Message) { // 支付结束
            super.handleMessage(msg)
            // Only what == 1 is handled, and msg.obj must be the string map that PayResult wraps.
            when (msg.what) {
                1 -> { // 处理支付宝返回值
                    val resultStatus: String
                    @Suppress("UNCHECKED_CAST")
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    // 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                    resultStatus = payResult.getResultStatus()
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 支付成功后，跳转支付结果页
                        startActivity<ZFBPayEntryActivity>()
                    } else {
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回其他错误
                        ToastUtils.showShort(payResult.getMemo())
                    }
                }
            }
        }
    }

    override fun onBackPressedSupport() {
        //退出时判断是否有 MainActivity
        var mainNumber = 0
        // Counts open activities whose class name contains MainActivity.
        for (activity in ActivityUtils.getActivityList()) {
            if (activity.javaClass.simpleName.contains("MainActivity"))
                mainNumber++
        }
        // With no main screen alive, going back opens MainActivity and closes this page, so the
        // user is not dropped out of the app.
        if (mainNumber == 0) {
            //说明不存在 MainActivity 需要打开
            startActivity<MainActivity>()
            finish()
        }else{
            super.onBackPressedSupport()
        }

    }
    /**
     * 初始化会员等级布局
     */
    private fun addMemberVipPackage(bean: ArrayList<MemberVipColumnPayOrderGrade>) {
        //需要先将所有自定义添加的布局清理一下
        findViewById<LinearLayout>(R.id.lin_member_grade)?.removeAllViews()
        // Clearing the rows and memberPackageView together keeps the image list matched to the
        // rows on screen when tiers load again.
        memberPackageView.clear()
        bean.forEach {
            // Inflated without a parent, so root layout attributes in the row XML are ignored;
            // addView gives the row the LinearLayout's default params.
            val childView = LayoutInflater.from(this).inflate(R.layout.addview_membervippackage, null)
            initGradeChildView(childView, it)
        }
    }
    /**
     * 初始化子会员等级布局
     */
    private fun initGradeChildView(childView: View, bean: MemberVipColumnPayOrderGrade) {
        val packageName = childView.findViewById<TextView>(R.id.text_membergrale_name)
        packageName.text = bean.ruleDesc
        val packagePrice = childView.findViewById<TextView>(R.id.text_membergrale_price)
        packagePrice.text = jointPrice("¥", bean.ruleAmount)
        val imageStatu = childView.findViewById<ImageView>(R.id.image_check_statu)
        //设置默认选中状态
        if (memberPackageCheckedId == bean.id) {
            // The preselected row also fills the total, so an amount shows before any click.
            setActualPayment(bean)
            imageStatu.setImageResource(R.mipmap.ic_agreement_checked)
        }else{
            imageStatu.setImageResource(R.mipmap.ic_pay_check)
        }
        //将包装存储起来
        imageStatu.tag = bean.id
        // Registering the image here lets onClickGrade find the row by tag later.
        memberPackageView.add(imageStatu)
        findViewById<LinearLayout>(R.id.lin_member_grade)?.addView(childView)
        //点击事件
        childView.setOnClickListener {
            // A click on the row that is already selected does nothing.
            if (memberPackageCheckedId != bean.id){
                onClickGrade(bean)
            }
        }
    }

    /**
     * 点击会员等级事件
     */
    private fun onClickGrade(bean: MemberVipColumnPayOrderGrade) {
        // Nothing changes until at least one row has been built.
        if (memberPackageView.isNotEmpty()) {
            memberPackageCheckedId = bean.id
            selectRuleAmount = bean.ruleAmount
            setActualPayment(bean)
            // The tag is an Int boxed as Any, and == calls equals, so it matches bean.id by value.
            memberPackageView.forEach { imageStatu ->
                if (imageStatu.tag == bean.id) {
                    //更换当前点击的选中状态
                    imageStatu.setImageResource(R.mipmap.ic_agreement_checked)
                }else{
                    imageStatu.setImageResource(R.mipmap.ic_pay_check)
                }
            }
        }
    }
    /**
     * 更换实际支付内容
     */
    private fun setActualPayment(bean: MemberVipColumnPayOrderGrade) {
        // The row price and this total both go through jointPrice with the same "¥" prefix, so
        // they render alike.
        findViewById<TextView>(R.id.text_pitch_price)!!.text = jointPrice("¥", bean.ruleAmount)
    }
}
