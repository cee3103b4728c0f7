/*
 * Base fragment that inflates a layout, binds ButterKnife, sets up a presenter and optional
 * EventBus registration, then hands off to subclass hooks. onCreateView fills mView, mContext,
 * mActivity and mPresenter before it calls initPresenter. onViewCreated then runs initView and
 * loadData, and onDestroyView undoes the presenter and EventBus setup. The start helpers build
 * Intents from mContext, so they need onCreateView to have run.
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

abstract class BaseKotlinFragment<T : BasePresenter<*>?> : SupportFragment() {

    protected lateinit var mView : View
    lateinit var mActivity: SupportActivity
    var mContext: Context? = null
    @JvmField var mPresenter: T? = null
    fun getMPresenter() = mPresenter

    fun getRecyclerManager() = recyclerManager

    /**
     * Renaming the JVM getter avoids a signature clash with getRecyclerManager() above. The
     * manager is built once on first access from mActivity, so reading it before onCreateView
     * throws, and every caller gets that same instance.
     */
    @get:JvmName("recyclerManagerOf") val recyclerManager : LinearLayoutManager by lazy {
        LinearLayoutManager(mActivity)
    }

    abstract fun loadData()

    abstract fun getLayoutId(): Int

    abstract fun initView(mView: View)

    abstract fun initPresenter()

    @JvmOverloads
    protected fun startActivityToLogin(cls: Class<*>, bundle: Bundle? = null) {
        // When the user is not logged in, LoginActivity opens instead and cls and bundle are
        // dropped.
        if (UserConstans.isLogin()) {
            val intent = Intent()
            intent.setClass(mContext!!, cls)
            bundle?.let {
                intent.putExtras(it)
            }
            startActivity(intent)
        }else{
           startActivity(LoginActivity::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(getLayoutId(), null)
        ButterKnife.bind(this, mView);
        mContext = context
        mActivity = activity as SupportActivity
        // Assigned before initPresenter so subclasses can configure the presenter there.
        mPresenter = TUtil.getT(this, 0)
        // isNeedRegisterEventBus must return the same value here and in onDestroyView, so that
        // each register call is matched by an unregister.
        if (isNeedRegisterEventBus()) EventBusUtils.register(this)
        TitleUtil(mActivity, mView)
        initPresenter()
        return mView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mPresenter?.onDestroy()
        if (isNeedRegisterEventBus()) EventBusUtils.unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView always runs before loadData, so loadData can use views set up there.
        initView(view)
        loadData()
    }

    open fun isNeedRegisterEventBus() = false

    /**
     * Empty by default, and it receives events only in subclasses that return true from
     * isNeedRegisterEventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(event: MessageEvent) {

    }

    fun openActivity(cls: Class<*>, bundle: Bundle?) = startActivity(cls, bundle)

    fun startActivity(c: Class<*>) {
        startActivity(c, null)
    }

    fun startActivityForResult(cls: Class<*>, requestCode: Int) {
        startActivityForResult(cls, null, requestCode)
    }

    fun startActivity(cls: Class<*> , bundle: Bundle? = null) {
        val intent = Intent()
        intent.setClass(mContext!!, cls!!)
        bundle?.let {
            intent.putExtras(it)
        }
        startActivity(intent)
    }

    /**
     * Only String, Boolean, Int and Parcelable values become extras, and other types are skipped:
     * mapOf("id" to 5, "price" to 1.5) adds only id.
     */
    open fun startActivityMap(cls: Class<*>?, map: Map<String, Any>){
        val intent = Intent()
        intent.setClass(mContext!!, cls!!)
        for (key in map.keys) {
            var value = map.get(key)
            if (value is String) {
                intent.putExtra(key, value as String)
            } else if (value is Boolean) {
                intent.putExtra(key, value as Boolean)
            } else if (value is Int) {

                intent.putExtra(key, value as Int)
            } else if (value is Parcelable) {
                intent.putExtra(key, value as Parcelable)
            }
        }
        startActivity(intent)
    }


    /**
     * bundle comes before requestCode, so a caller that omits it must name requestCode or use the
     * two-argument overload.
     */
    fun startActivityForResult(cls: Class<*>, bundle: Bundle? = null, requestCode: Int) {
        val intent = Intent()
        intent.setClass(mContext!!, cls)
        bundle?.let {
            intent.putExtras(it)
        }
        startActivityForResult(intent, requestCode)
    }

}
