/*
 * Base fragment that, when its view is created, inflates the subclass layout, binds views, gets a
 * presenter through TUtil and can register for EventBus. Once the view exists it calls initView
 * and then loadData. When the view is torn down it releases the presenter and unregisters.
 * Subclasses supply the layout, the presenter setup, the view setup and the loading. The start
 * helpers wrap activity launches in explicit intents built from mContext.
 */
package com.raltaren.laohucaijing.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.ButterKnife

import com.base.commonlibrary.utils.TitleUtil
import com.raltaren.laohucaijing.constans.UserConstans
import com.raltaren.laohucaijing.ui.login.LoginActivity
import com.raltaren.laohucaijing.utils.TUtil
import com.raltaren.laohucaijing.utils.eventbus.EventBusUtils
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent

import me.yokeyword.fragmentation.SupportActivity
import me.yokeyword.fragmentation.SupportFragment

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseKotlinMeFragment<T : BasePresenter<*>> : SupportFragment() {
    var mPresenter: T? = null
    var mContext: Context? = null
    lateinit var mActivity:SupportActivity
    protected lateinit var mView:View
    abstract fun getLayoutId(): Int

    abstract fun initPresenter()

    abstract fun loadData()

    abstract fun initView(mView: View)

    /**
     * Read both when the view is created and when it is destroyed, so it must return the same
     * value each time or registration and unregistration fall out of step.
     */
    open fun isNeedRegisterEventBus()=false

    /**
     * If the user is logged in, opens cls with the optional bundle; otherwise opens LoginActivity
     * with no extras, so the requested target and bundle are dropped.
     */
    @JvmOverloads
    protected fun startActivityToLogin(cls: Class<*>, bundle: Bundle? = null) {
        if (UserConstans.isLogin()) {
            val intent = Intent()
            intent.setClass(mContext!!, cls)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            startActivity(intent)
        } else startActivity(LoginActivity::class.java)
    }

    /**
     * Built on first access from mActivity, so touching it before onCreateView has assigned that
     * lateinit throws.
     */
    val recyclerManager by lazy { LinearLayoutManager(mActivity) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(getLayoutId(), null)
        ButterKnife.bind(this, mView)
        mContext = context
        // The cast throws if the host activity is not a SupportActivity.
        mActivity = activity as SupportActivity
        mPresenter = TUtil.getT(this, 0) as T
        if(isNeedRegisterEventBus()) EventBusUtils.register(this) //是否需要注册EventBus
        TitleUtil(mActivity,mView) //初始化 TitleBar
        // initPresenter runs after mPresenter, mContext and mActivity are set, and before
        // onViewCreated triggers initView and loadData.
        initPresenter() //初始化Presenter
        return mView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (mPresenter != null) {
            this.mPresenter!!.onDestroy()
        }
        if(isNeedRegisterEventBus()) EventBusUtils.unregister(this)//注销EventBus
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        loadData()
    }


    /**
     * 接收EventBus 消息事件
     *
     * @param event messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(event: MessageEvent) {

    }

    /**
     * Like the other start helpers, this throws on mContext!! if called before onCreateView has
     * stored the context.
     */
    @JvmOverloads
    fun startActivity(cls: Class<*>, bundle: Bundle? = null) {
        val intent = Intent()
        intent.setClass(mContext!!, cls)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }

    /**
     * Only String, Boolean, Int and Parcelable values become extras; anything else, such as a Long
     * 5L or a null value, is skipped without error.
     */
    open fun startActivityMap(cls: Class<*>?, map: Map<String, Any>) {
        val intent = Intent()
        intent.setClass(mContext!!, cls!!)
        val keySets = map.keys
        for (key in keySets) {
            val o = map[key]
            if (o is String) {
                intent.putExtra(key, o)
            } else if (o is Boolean) {
                intent.putExtra(key, o)
            } else if (o is Int) {
                intent.putExtra(key, o)
            } else if (o is Parcelable) {
                intent.putExtra(key, o)
            }
        }
        startActivity(intent)
    }

    fun startActivityForResult(cls: Class<*>, requestCode: Int) {
        startActivityForResult(cls, null, requestCode)
    }

    fun startActivityForResult(cls: Class<*>, bundle: Bundle?, requestCode: Int) {
        val intent = Intent()
        intent.setClass(mContext!!, cls)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivityForResult(intent, requestCode)
    }




}
