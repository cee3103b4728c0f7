/*
 * Builds the "me" tab screen and fills it from MainMeContract.View callbacks that MainMePresenter
 * sends back. loadData requests the ad, the grid list and the function list once. onSupportVisible
 * asks for user info, balance and unread count each time the tab shows while logged in, and asks
 * for securities in every case. Clicks arrive through onClick, two adapter item listeners and
 * dynamically built securities rows. Most of them pass through a fast double-click guard,
 * needLoginJump, or both. The callbacks store messageUnReadNum, coins and loginUserInfoBean, and
 * later click handlers and isHavedAddServices read them back.
 */
package com.raltaren.laohucaijing.ui.main

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.base.commonlibrary.utils.AppUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.base.commonlibrary.utils.MMKVUtils
import com.base.commonlibrary.utils.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinFragment
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.bean.LoginUserInfoBean
import com.raltaren.laohucaijing.bean.MemberBean
import com.raltaren.laohucaijing.constans.AppConstans
import com.raltaren.laohucaijing.constans.ModuleControls
import com.raltaren.laohucaijing.constans.UserConstans
import com.raltaren.laohucaijing.listener.ImmersionOwner
import com.raltaren.laohucaijing.listener.NeedLoginListener
import com.raltaren.laohucaijing.ui.home.bean.VersionCheckBean
import com.raltaren.laohucaijing.ui.main.adapter.MineControlListRecyclerAdapter
import com.raltaren.laohucaijing.ui.main.adapter.MineGrideRecyclerAdapter
import com.raltaren.laohucaijing.ui.main.bean.MineGrideBean
import com.raltaren.laohucaijing.ui.main.bean.SecuritiesBean
import com.raltaren.laohucaijing.ui.main.contract.MainMeContract
import com.raltaren.laohucaijing.ui.main.presenter.MainMePresenter
import com.raltaren.laohucaijing.ui.membervip.MemberAddServicesActivity
import com.raltaren.laohucaijing.ui.relationchart.CommonWebActivity
import com.raltaren.laohucaijing.ui.usertwopage.LatestReadActivity
import com.raltaren.laohucaijing.ui.usertwopage.MeAttentionActivity
import com.raltaren.laohucaijing.ui.usertwopage.MeCollectionActivity
import com.raltaren.laohucaijing.ui.usertwopage.MeLikeActivity
import com.raltaren.laohucaijing.ui.usertwopage.MeMessageActivity
import com.raltaren.laohucaijing.ui.usertwopage.MyAccountActivity
import com.raltaren.laohucaijing.ui.usertwopage.PersonalInformationActivity
import com.raltaren.laohucaijing.ui.usertwopage.SettingActivity
import com.raltaren.laohucaijing.ui.usertwopage.UserSignActivity
import com.raltaren.laohucaijing.utils.AppUpgradeUtils.INSTANCE as AppUpgradeUtils
import com.raltaren.laohucaijing.utils.BehaviorRequest
import com.raltaren.laohucaijing.utils.needLoginJump
import com.raltaren.laohucaijing.utils.showAd
import com.raltaren.laohucaijing.utils.eventbus.EventBusUtils
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent
import com.raltaren.laohucaijing.views.dialog.ShareBottomDialog
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.fragment_main_me.*
import org.jetbrains.anko.support.v4.startActivity

/**
 * The fragment is its own click listener for every static view, so onClick must dispatch on view
 * id; any new clickable view needs both a setOnClickListener(this) in initView and a branch there.
 */
class MainMeFragment : BaseKotlinFragment<MainMePresenter>(), MainMeContract.View, View.OnClickListener,
    ImmersionOwner {
    override fun immersionBarEnabled(): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * Last count delivered by dataUnReadMessageNum. The message-opening handlers pass it as the
     * "reading_number" extra before resetting it to 0, so the order of those two steps matters.
     */
    private var messageUnReadNum = 0
    val TAG = "MainMeFragment"
    /**
     * Written only by succBalance, and only for a balance that is neither empty nor "0".
     * MyAccountActivity receives it under "coins", so it stays an empty string until such a
     * balance arrives.
     */
    var coins=""
    /**
     * Lazy creation puts off building the adapter until initView first touches it, when mActivity
     * is available.
     */
    private val mAdapter: MineGrideRecyclerAdapter by lazy {
        MineGrideRecyclerAdapter(mActivity)
    }
    private val mNativeListAdapter: MineControlListRecyclerAdapter by lazy {
        MineControlListRecyclerAdapter(mActivity)
    }
    private var title = "快讯"
    /**
     * Stays null until successUserInfo stores a bean. isHavedAddServices dereferences it with !!
     * on the VIP branch, so that branch expects a bean with a member to have been stored first.
     */
    private var loginUserInfoBean: LoginUserInfoBean? = null
    /**
     * State values copied from the control entries with ids 5200 and 5100 by isShowControl; 0
     * shows the matching container, and the default 0 keeps it shown when no such entry exists.
     */
    private var isShowList = 0
    private var isShowhead = 0

    companion object {
        fun newInstance(): MainMeFragment = MainMeFragment()
    }

    /**
     * 功能模块
     */
    override fun MineControllListSuccess(beans: List<MineGrideBean>) {
        // A non-empty reply swaps the native fallback for the recycler and keeps only beans whose
        // state is 0. For example, states [0, 1, 0] give two rows. If every bean is filtered out,
        // the recycler is still shown, just empty.
        if (beans.size > 0) {
            ll_native_list.visibility = View.GONE
            rv_bottomlist.visibility = View.VISIBLE
            val lists = ArrayList<MineGrideBean>()
            lists.clear()
            for (bean in beans) {
                if (bean.state == 0) {
                    lists.add(bean)
                }

            }
            mNativeListAdapter.setNewData(lists)
        } else {
            ll_native_list.visibility = View.VISIBLE
            rv_bottomlist.visibility = View.GONE
        }

    }

    /**
     * On failure the native fallback layout takes the place of the recycler, the same as for an
     * empty list.
     */
    override fun MineControllListFail() {
        ll_native_list.visibility = View.VISIBLE
        rv_bottomlist.visibility = View.GONE
    }

    override fun getLayoutId() = R.layout.fragment_main_me

    /**
     * isShowControl runs first so the grid and bottom-list containers get their visibility from
     * MainActivity.allControlbean before anything else is wired up.
     */
    override fun initView(mView: View) {
        isShowControl()

        ImmersionBar.with(this).statusBarDarkFont(true).init()
        txt_recently_read.setOnClickListener(this)
        txt_recommend_friends.setOnClickListener(this)
        txt_user_name.setOnClickListener(this)
        text_no_vip_hint.setOnClickListener(this)
        image_headImg.setOnClickListener(this)
        rel_main_me_message.setOnClickListener(this)
        txt_main_me_collection.setOnClickListener(this)
        txt_main_me_like.setOnClickListener(this)
        txt_main_me_memberservices.setOnClickListener(this)
        txt_main_me_attention.setOnClickListener(this)
        image_main_me_setting.setOnClickListener(this)
        image_kefu.setOnClickListener(this)
        lin_signin.setOnClickListener(this)
        txt_points_mall.setOnClickListener(this)
        txt_myAccount.setOnClickListener(this)
        txt_test1.setOnClickListener(this)
        txt_test2.setOnClickListener(this)
        iv_openvip.setOnClickListener(this)
        ll_jifen.setOnClickListener(this)
        txt_outlogin.setOnClickListener(this)
        acitivityIcon()
        // Adapters are attached here, before any data arrives; getMyGirdeListSuccess and
        // MineControllListSuccess later only replace their data.
        rv_gridview.adapter = mAdapter
        rv_bottomlist.adapter = mNativeListAdapter
        // Grid taps are debounced and then handed to needLoginJump. The id chain picks a fixed
        // screen for 5110, 5120, 5130 and 5140, and otherwise falls back to the bean's webUrl. An
        // item matching none of these and with an empty webUrl does nothing.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                // The bean is read before the login callback is built, so the callback acts on the
                // item that was tapped even if it runs later.
                val bean = mAdapter.data[position]
                needLoginJump(mActivity, object : NeedLoginListener {
                    override fun callBack() {
                        if (bean != null) {
                            if (bean.id == ModuleControls.Control_5110) {
                                startActivity<MeAttentionActivity>()
                                MobclickAgent.onEvent(mActivity, getString(R.string.mine_attention_click))
                            } else if (bean.id == ModuleControls.Control_5120) {
                                startActivity<MeCollectionActivity>()
                                MobclickAgent.onEvent(mActivity, getString(R.string.mine_collection_click))
                            } else if (bean.id == ModuleControls.Control_5130) {
                                val bundle = Bundle()
                                bundle.putString("url", "https://cdn.app.example/kjj_lh/dist/#/hypermarket")
                                startActivity(UserSignActivity::class.java, bundle)
                            } else if (bean.id == ModuleControls.Control_5140) {
                                startActivity<LatestReadActivity>()
                                MobclickAgent.onEvent(mActivity, getString(R.string.mine_historyread_click))

                            } else if (bean.webUrl.length > 0) {//判断是否有链接地址
                                val bundle = Bundle()
                                bundle.putString("url", bean.webUrl)
                                startActivity(CommonWebActivity::class.java, bundle)
                            }
                        }
                    }

                })

            }
        }

        // Unlike the grid, only the 5210 branch goes through needLoginJump here; the message and
        // recommend entries open directly, and a non-matching item with a webUrl opens it in
        // CommonWebActivity.
        mNativeListAdapter.setOnItemClickListener { adapter, view, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                val bean = mNativeListAdapter.data[position]
                if (bean != null) {
                    if (bean.id == ModuleControls.Control_5210) {//签到
                        needLoginJump(mActivity, object : NeedLoginListener {
                            override fun callBack() {
                                val bundle = Bundle()
                                bundle.putString("url", "https://cdn.app.example/kjj_lh/dist/#/")
                                startActivity(UserSignActivity::class.java, bundle)
                            }
                        })


                    } else if (bean.id == ModuleControls.Control_5220) {//消息
                        // The outer listener has already checked for a fast double click; this
                        // repeated check within the same click lets it through.
                        if (!DeviceUtils.isFastDoubleClick()) {
                            startActivity<MeMessageActivity>("reading_number" to messageUnReadNum)
                            dataUnReadMessageNum(0)
                            EventBusUtils.sendEvent(MessageEvent(EventConstants.ONCLICK_MESSAGE))
                            MobclickAgent.onEvent(mActivity, getString(R.string.mine_message_click))
                        }
                    } else if (bean.id == ModuleControls.Control_5230) {//荐好友
                        if (!DeviceUtils.isFastDoubleClick()) {
                            ShareBottomDialog.Builder(activity).setTitle("星河资讯，提供专业的财经资讯及信息挖掘").setContent("让你成为战胜市场的人")
                                .setUrl("https://cdn.app.example/kjj_nexus/pcdown/download.html").show()
                            MobclickAgent.onEvent(mActivity, getString(R.string.mine_recommend_click))

                        }
                    } else if (bean.webUrl.length > 0) {//判断是否有链接地址
                        val bundle = Bundle()
                        bundle.putString("url", bean.webUrl)
                        startActivity(CommonWebActivity::class.java, bundle)
                    }

                }

            }
        }
    }

    /**
     *  判断活动入口
     */
    private fun acitivityIcon() {
        // Reads the stored activity_switch flag from MMKV, falling back to false when nothing has
        // been stored.
        val isShow = MMKVUtils.decodeBoolean("activity_switch", false)
        MMKVUtils.decodeBoolean("activity_switch", false)
        if (isShow == true) {
            txt_points_mall.visibility = View.VISIBLE
        } else {
            txt_points_mall.visibility = View.VISIBLE
        }

    }

    override fun isShowPointsMall(isShow: Boolean) {
        if (isShow) {
            txt_points_mall.visibility = View.VISIBLE
        } else {
            txt_points_mall.visibility = View.VISIBLE
        }
    }

    /**
     * The ad request carries this device's id from AppConstans.getUUid plus a fixed seatId. The
     * three requests are sent once, and their results come back through dataAd,
     * getMyGirdeListSuccess/Fail and MineControllListSuccess/Fail. A null presenter makes each
     * safe call a no-op.
     */
    override fun loadData() {
        val map = HashMap<String, String>()
        val uUid = AppConstans.getUUid()
        map.put("uniqueId", uUid)
        map.put("seatId", "27")

        getMPresenter()?.showAd(map)
        getMPresenter()?.getMyGirdeList()//我的网格列表
        getMPresenter()?.MineControllList()//我的功能列表

    }

    override fun initPresenter() {
        // Binds this view to the presenter so its callbacks reach the overrides below.
        mPresenter?.init(this)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).init()
    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    /**
     * 判断是否开通会员跟会员服务显示处理 如果之前开通了截取会员到期时间  否则换出现行为吸引人点击
     */
    private fun isHavedAddServices() {
        // Both branches hide image_member_logo and iv_openvip. The hint text is set only for a
        // non-VIP user or a VIP whose vipTime is empty.
        if (UserConstans.isVip) {
            image_member_logo.visibility = View.GONE
            iv_openvip.visibility = View.GONE
            // Precondition: when UserConstans.isVip is true, loginUserInfoBean and its member must
            // both be non-null here, because of the two !! operators.
            if (!TextUtils.isEmpty(loginUserInfoBean!!.member!!.vipTime)) {
                var memberServicesTime =
                    loginUserInfoBean!!.member?.vipTime?.substring(0, 8)

            } else {
                text_no_vip_hint.text = "让你成为战胜市场的人"
            }

        } else {
            image_member_logo.visibility = View.GONE
            iv_openvip.visibility = View.GONE
            text_no_vip_hint.text = "让你成为战胜市场的人"
        }

    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun netWorkFinish() {

    }

    override fun onInvisible() {
    }

    override fun onLazyAfterView() {
    }

    override fun onLazyBeforeView() {
    }

    override fun onVisible() {
    }

    /**
     * Runs each time the fragment becomes visible, so user info, balance and unread count are
     * refreshed on every return to the tab, not just the first. Logged-out users get the reset
     * from setNotLogin instead.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (UserConstans.isLogin()) {
            getMPresenter()?.getUserInfo()
            getMPresenter()?.getMineBalance()
            getMPresenter()?.postUnReadMessageNum()

        } else {
            setNotLogin()
        }
        // Securities are requested whether or not the user is logged in; dataSecurities clears the
        // old rows before adding new ones.
        getMPresenter()?.postSecurities()
    }

    /**
     * Order matters here: the stored user is cleared first, then setNotLogin resets this screen,
     * then LOGINREFRESH tells other subscribers that the login state changed.
     */
    override fun outLoginSuccess(data: String) {
        //退出登录
        UserConstans.cleanUser(activity)
        setNotLogin()
        EventBusUtils.sendEvent(MessageEvent(EventConstants.LOGINREFRESH, null))

    }

    /**
     * 跳转个人信息
     */
    private fun goToPersonalInfo() {
        // The navigation is handed to needLoginJump as a callback rather than run directly.
        needLoginJump(mActivity, object : NeedLoginListener {
            override fun callBack() {
                startActivity<PersonalInformationActivity>()
            }

        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The name, the hint text and the avatar all lead to the same personal-information
            // flow.
            R.id.txt_user_name, R.id.text_no_vip_hint, R.id.image_headImg -> goToPersonalInfo()//未登录去登录
            R.id.rel_main_me_message -> {
                //我的消息
                if (!DeviceUtils.isFastDoubleClick()) {
                    // The current count goes out as an extra first. Then dataUnReadMessageNum(0)
                    // hides the red dot and resets the list adapter's type, and ONCLICK_MESSAGE is
                    // broadcast for other subscribers.
                    startActivity<MeMessageActivity>("reading_number" to messageUnReadNum)
                    dataUnReadMessageNum(0)
                    EventBusUtils.sendEvent(MessageEvent(EventConstants.ONCLICK_MESSAGE))
                    MobclickAgent.onEvent(mActivity, getString(R.string.mine_message_click))

                }

            }
            R.id.txt_main_me_collection -> {
                //我的收藏
                needLoginJump(mActivity, object : NeedLoginListener {
                    override fun callBack() {
                        startActivity<MeCollectionActivity>()
                        MobclickAgent.onEvent(mActivity, getString(R.string.mine_collection_click))
                    }

                })

            }
            R.id.txt_main_me_like -> {
                //我的点赞
                needLoginJump(mActivity, object : NeedLoginListener {
                    override fun callBack() {
                        startActivity<MeLikeActivity>()
                    }

                })

            }
            R.id.txt_main_me_attention -> {
                //我的关注
                needLoginJump(mActivity, object : NeedLoginListener {
                    override fun callBack() {
                        startActivity<MeAttentionActivity>()
                        MobclickAgent.onEvent(mActivity, getString(R.string.mine_attention_click))

                    }

                })

            }
            R.id.image_main_me_setting -> {
                //设置
                if (!DeviceUtils.isFastDoubleClick()) {
                    startActivity<SettingActivity>()
                }
            }
            R.id.txt_main_me_memberservices -> {
                //开通加值服务
                needLoginJump(mActivity, object : NeedLoginListener {
                    override fun callBack() {
                        startActivity<MemberAddServicesActivity>()
                    }

                })

            }
            R.id.txt_recommend_friends -> {
                //推荐给朋友
                if (!DeviceUtils.isFastDoubleClick()) {
                    ShareBottomDialog.Builder(getActivity()).setTitle("星河资讯，提供专业的财经资讯及信息挖掘").setContent("让你成为战胜市场的人")
                        .setUrl("https://cdn.app.example/kjj_nexus/pcdown/download.html").show()
                    MobclickAgent.onEvent(mActivity, getString(R.string.mine_recommend_click))
                }
            }
            R.id.txt_recently_read -> {
                //最近阅读
                needLoginJump(mActivity, object : NeedLoginListener {
                    override fun callBack() {
                        startActivity<LatestReadActivity>()
                        MobclickAgent.onEvent(mActivity, getString(R.string.mine_historyread_click))

                    }

                })
            }
            R.id.txt_outlogin -> {
                //退出登录
                if (!DeviceUtils.isFastDoubleClick()) {

                    // The result comes back through outLoginSuccess, which does the local cleanup;
                    // nothing here changes the UI directly.
                    getMPresenter()?.outLogin()
                }
            }
            //客服
            R.id.image_kefu -> {
                if (!DeviceUtils.isFastDoubleClick()) {
                    // The customer-service action is delegated entirely to
                    // BehaviorRequest.requestWeichatNum with the host activity.
                    BehaviorRequest.requestWeichatNum(mActivity)

                }
            }
            //签到
            R.id.lin_signin, R.id.ll_jifen -> {
                needLoginJump(mActivity, object : NeedLoginListener {
                    override fun callBack() {
                        val bundle = Bundle()
                        bundle.putString("url", "https://cdn.app.example/kjj_lh/dist/#/")
                        startActivity(UserSignActivity::class.java, bundle)
                    }
                })

            }
            //积分商城
            R.id.txt_points_mall -> {
                // The points-mall page is the same page the grid's 5130 entry opens, so the two
                // entry points stay consistent only while both keep the same URL.
                needLoginJump(mActivity, object : NeedLoginListener {
                    override fun callBack() {
                        val bundle = Bundle()
                        bundle.putString("url", "https://cdn.app.example/kjj_lh/dist/#/hypermarket")
                        startActivity(UserSignActivity::class.java, bundle)
                    }
                })
            }
            //活动
            R.id.iv_openvip -> {
                needLoginJump(mActivity, object : NeedLoginListener {
                    override fun callBack() {
                        var bundle = Bundle()
                        bundle.putString("url", "https://cdn.app.example/kjj_lh/lhapp/activity.html")
                        startActivity(UserSignActivity::class.java, bundle)
                    }
                })

            }
            //热点追击
            R.id.txt_test1 -> {
                // The extras tell CommonWebActivity to show its bar, hide its head, use the given
                // title and allow sharing.
                startActivity<CommonWebActivity>(
                    "url" to "https://partner.example/hx/tougu/#/BusinessHome/HotSpots?sourceApp=exampleApp",
                    "isShow" to true,
                    "isShowHead" to false,
                    "title" to "热点追击",
                    "isshowshare" to true
                )
            }
            //会员订单
            R.id.txt_test2 -> {
                // Opens a fixed order-detail page in UserSignActivity with no login or
                // double-click check.
                var bundle = Bundle()
                bundle.putString("url", "https://pre.app.example/dist/index.html#/OrderDet?orderId=272678847203360768")

                startActivity(UserSignActivity::class.java, bundle)
            }
            //我的账户
            R.id.txt_myAccount -> {
                if (!DeviceUtils.isFastDoubleClick()) {
                val bundle = Bundle()
                // coins is whatever succBalance last stored, or an empty string if no positive
                // balance has arrived yet.
                bundle.putString("coins",coins)
                startActivity(MyAccountActivity::class.java,bundle)
                }
            }
        }
    }


    /**
     * 用户详细信息
     */
    override fun successUserInfo(userInfoBean: LoginUserInfoBean) {
        // The bean is stored before setUserInfo runs, and setUserInfo's call to isHavedAddServices
        // depends on that. The points and sign-in views change only when the member has
        // memberInfo.
        loginUserInfoBean = userInfoBean
        setUserInfo()
        var bean = loginUserInfoBean!!.member?.memberInfo
        if (bean != null) {
            // toInt requires integrals to be numeric text. For example, "12" is shown and passed
            // to the list adapter, while "0" or an empty value hides the counter and passes "".
            if (!TextUtils.isEmpty(bean.integrals) && bean.integrals!!.toInt() > 0) {

                tv_jifennum.setText(bean.integrals)
                tv_jifennum.visibility = View.VISIBLE
                mNativeListAdapter.setDateStr(bean.integrals!!)
            } else {
                tv_jifennum.setVisibility(View.GONE)
                mNativeListAdapter.setDateStr("")
            }
            // Rebinds the bottom list so rows pick up the new points string set just above.
            mNativeListAdapter.notifyDataSetChanged()
            // The sign-in state picks the background and which of the two labels shows;
            // setNotLogin restores the unsigned look.
            if (bean.isSign) {
                lin_signin.setBackgroundResource(R.drawable.mine_sign_bg_gray)
                tv_sign.setVisibility(View.GONE)
                tv_signed.setVisibility(View.VISIBLE)
            } else {
                lin_signin.setBackgroundResource(R.drawable.mine_sign_bg)
                tv_sign.setVisibility(View.VISIBLE)
                tv_signed.setVisibility(View.GONE)
            }
        }

    }

    override fun succBalance(balance: String) {
        // Both branches hide txt_myAccount and view_myacount and show the hint. The only
        // difference is that coins is updated. For example, "15" sets coins to "15", while "0" or
        // "" leaves the previous value.
        if(balance!=""&&balance!="0") {
            coins=balance
            txt_myAccount.visibility = View.GONE
            view_myacount.visibility = View.GONE
            text_no_vip_hint.visibility = View.VISIBLE
        }else{
            text_no_vip_hint.visibility = View.VISIBLE
            txt_myAccount.visibility = View.GONE
            view_myacount.visibility = View.GONE

        }
     }

    //用户签到
    override fun successUserSign(userBean: MemberBean) {
        // Success and failure both open the same sign-in page, so the user lands there whatever
        // the sign request returned.
        var bundle = Bundle()
        bundle.putString("url", "https://cdn.app.example/kjj_lh/dist/#/")
        startActivity(UserSignActivity::class.java, bundle)
    }

    override fun failureUserSign() {
        var bundle = Bundle()
        bundle.putString("url", "https://cdn.app.example/kjj_lh/dist/#/")
        startActivity(UserSignActivity::class.java, bundle)
    }

    /**
     * 未登录状态显示
     */
    private fun setNotLogin() {
        // Resets every user-specific view to its logged-out look. It finishes with
        // isHavedAddServices, which reads UserConstans.isVip rather than loginUserInfoBean on the
        // non-VIP path.
        txt_user_name?.text = "点击登录账号"
        text_no_vip_hint.text = "让你成为战胜市场的人"
        lin_signin.setBackgroundResource(R.drawable.mine_sign_bg)
        tv_sign.setVisibility(View.VISIBLE)
        tv_signed.setVisibility(View.GONE)
        tv_jifennum.setVisibility(View.GONE)
        image_headImg.setImageResource(R.mipmap.ic_default_avatar)
        isHavedAddServices()
    }


    override fun successVersionCheck(checkBean: VersionCheckBean) {
        // The server's v_code is compared with the installed version code. Content is set on the
        // upgrade helper before startDown, so the download uses this check's data. An equal or
        // lower code only shows a toast.
        if (checkBean.v_code > AppUtils.getAppVersionCode()) {
            AppUpgradeUtils.setContent(activity, checkBean)
            AppUpgradeUtils.startDown()
        } else {
            ToastUtils.showShort("已经是最新版本")
        }

    }

    /**
     * 设置用户信息
     */
    private fun setUserInfo() {
        // The avatar and nickname come from UserConstans, not from the bean just received, so they
        // reflect whatever that store currently holds.
        val imageUtils = ImageUtils.setContent(mActivity)
        imageUtils.loadContextCircleImage(
            UserConstans.headImg, image_headImg,
            R.mipmap.ic_default_avatar, R.mipmap.ic_default_avatar
        )


        txt_user_name?.text = UserConstans.nickName
        isHavedAddServices()//判断是否开通加值服务


    }


    /**
     * 证券功能
     */
    override fun dataSecurities(beans: MutableList<SecuritiesBean>) {
        // Clearing first keeps repeated onSupportVisible calls from stacking rows. The placeholder
        // icon alternates by index: even rows use icon_1, odd rows use icon_2. With three beans
        // the container ends up as row, line, row, line, row, five children in all, since no
        // divider follows the last row.
        noSecurities()
        beans.forEachIndexed { index, bean ->
            val addSecurities = LayoutInflater.from(mContext)
                .inflate(R.layout.add_view_securities, lin_Securities, false)
            val name = addSecurities.findViewById<TextView>(R.id.name)
            name.setText(bean.name)

            if (index % 2 == 0) {
                ImageUtils.setContent(mActivity).loadImage(
                    bean.imgUrl, addSecurities.findViewById(R.id.imageView_icon),
                    R.mipmap.ic_securities_icon_1, R.mipmap.ic_securities_icon_1
                )
            } else {
                ImageUtils.setContent(mActivity).loadImage(
                    bean.imgUrl, addSecurities.findViewById(R.id.imageView_icon),
                    R.mipmap.ic_securities_icon_2, R.mipmap.ic_securities_icon_2
                )
            }
            addSecurities.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        // A row with an empty url is inert. Otherwise its fields are packed into a
                        // map for startActivityMap, with url reused as share_url and imgUrl as
                        // shapeImage.
                        if (!TextUtils.isEmpty(bean.url)) {
                            val map = HashMap<String, Any>()
                            map["url"] = bean.url
                            map["isShow"] = true
                            map["isshowshare"] = true
                            map["title"] = bean.name
                            map["share_url"] = bean.url
                            // Precondition: descr must be non-null whenever url is non-empty,
                            // because of the !! operator.
                            var content = bean.descr!!
                            map["content"] = content
                            map.put("isJump", true)
                            if (bean.imgUrl != null) {
                                map["shapeImage"] = bean.imgUrl
                            }
                            startActivityMap(CommonWebActivity::class.java, map)
                            println("bean name = " + bean.name)
                            // Analytics events are sent only for the two row names matched exactly
                            // here; other rows open without an event.
                            if (TextUtils.equals(bean.name, "基金开户")) {
                                MobclickAgent.onEvent(mActivity, getString(R.string.mine_fund_register_click))
                            } else if (TextUtils.equals(bean.name, "股票开户")) {
                                MobclickAgent.onEvent(mActivity, getString(R.string.mine_stock_register_click))
                            }
                        }

                    }
                }
            })
            lin_Securities.addView(addSecurities)
            if (index != beans.size - 1) {
                val line =
                    LayoutInflater.from(mActivity).inflate(R.layout.line_1, lin_Securities, false)
                lin_Securities.addView(line)
            }
        }

    }

    /**
     * 初始化广告数据
     * @param bean
     */
    override fun dataAd(bean: AdBean) {
        // Only an ad with status 0 is passed to showAd; any other status leaves imageView_ad as it
        // was.
        if (bean.status == 0) {
            showAd(mActivity, bean, imageView_ad)

        }
    }

    /**
     * Called by the presenter with the server count and locally with 0 after the messages screen
     * opens. A positive count shows the red dot and switches the list adapter to type 1, and 0 or
     * less switches it back. The adapter is then refreshed so the message row reflects the type.
     */
    override fun dataUnReadMessageNum(num: Int) {
        messageUnReadNum = num
        if (num > 0) {
            imageView_message_red.visibility = View.VISIBLE
            mNativeListAdapter.setTypes(1)
        } else {
            imageView_message_red.visibility = View.GONE
            mNativeListAdapter.setTypes(0)
        }
        mNativeListAdapter.notifyDataSetChanged()


    }

    /**
     * Used as the empty case and as the first step of dataSecurities.
     */
    override fun noSecurities() {
        lin_Securities.removeAllViews()
    }

    override fun successConcernTotalUpdate(value: Int) {
    }

    /**
     * Keeps only beans whose state is 0. When one to three remain, the span count becomes the item
     * count; for example, two items give two equal columns. With four or more, the layout manager
     * already on rv_gridview stays as it is, including any span count set by an earlier call.
     */
    override fun getMyGirdeListSuccess(beans: List<MineGrideBean>) {
        if (beans.size > 0) {
            ll_gride.visibility = View.GONE
            rv_gridview.visibility = View.VISIBLE
            val lists = ArrayList<MineGrideBean>()
            lists.clear()
            for (bean in beans) {
                if (bean.state == 0) {
                    lists.add(bean)
                }

            }
            if (lists.size > 0 && lists.size < 4) {
                var gridLayoutManager = GridLayoutManager(mContext, lists.size)
                rv_gridview.setLayoutManager(gridLayoutManager)
            }
            mAdapter.setNewData(lists)
        } else {
            ll_gride.visibility = View.VISIBLE
            rv_gridview.visibility = View.GONE
        }
    }

    override fun getMyGirdeListFail() {
        // This failure path shows ll_gride and hides rv_gridview.
        ll_gride.visibility = View.VISIBLE
        rv_gridview.visibility = View.GONE
    }

    /**
     * 网格功能列表显示开关
     */
    private fun isShowControl() {
        // Scans MainActivity.allControlbean for ids 5100 and 5200; if an id appears more than
        // once, the last entry wins. A null or empty list leaves both containers' visibility
        // untouched.
        var listLable = MainActivity.allControlbean
        if (listLable != null && listLable.size > 0) {
            for (i in 0 until listLable.size) {
                if (listLable.get(i).id == 5100) {
                    isShowhead = listLable.get(i).state
                }
                if (listLable.get(i).id == 5200) {
                    isShowList = listLable.get(i).state

                }

            }
            // State 0 shows the container and any other value hides it. The same values gate
            // whether the grid and bottom lists are visible at all, whatever data later arrives
            // for them.
            if (isShowhead == 0) {
                ll_mine_gride.visibility = View.VISIBLE
            } else {
                ll_mine_gride.visibility = View.GONE
            }
            if (isShowList == 0) {
                ll_mine_bottomList.visibility = View.VISIBLE
            } else {

                ll_mine_bottomList.visibility = View.GONE
            }
        }
    }

}
