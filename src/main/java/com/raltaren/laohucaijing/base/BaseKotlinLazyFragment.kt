/*
 * Base fragment that defers data loading until the fragment is first resumed, on top of layout,
 * ButterKnife, presenter and optional EventBus setup. onCreateView fills mView, mContext,
 * mActivity and mPresenter, registers with EventBus when asked, and calls initPresenter.
 * onViewCreated then runs only initView. The first onResume calls lazyLoad once through
 * initPrepare, each later resume calls onVisible, and every pause calls onInvisible. onDestroyView
 * releases the presenter and the EventBus registration.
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

abstract class BaseKotlinLazyFragment<T : BasePresenter<*>> : SupportFragment() {

    protected lateinit var mView : View
    /**
     * This is set by the first initPrepare call. lazyLoad runs only on that first call.
     */
    private var isPrepared = false
    lateinit var mActivity: SupportActivity
    var mContext: Context? = null
    var mPresenter: T? = null

    /**
     * Built once on first access from mActivity, so reading it before onCreateView throws, and
     * every caller shares that one instance.
     */
    val recyclerManager : LinearLayoutManager by lazy {
        LinearLayoutManager(mActivity)
    }
    /**
     * Cleared on the first onResume. The flag lives on the fragment instance rather than the view,
     * so after onDestroyView a recreated view does not run lazyLoad again.
     */
    private var isFirstVisible : Boolean = true

    protected abstract fun lazyLoad()

    protected abstract fun onVisible()

    protected abstract fun onInvisible()

    abstract fun loadData()

    // The first call marks the fragment as prepared and triggers lazyLoad()
    @Synchronized
    private fun initPrepare() {
        // The check and the set run under the instance lock from @Synchronized, so lazyLoad runs
        // at most once even with concurrent callers. Its only caller is onResume.
        if (!isPrepared) {
            isPrepared = true
            lazyLoad()
        }
    }

    abstract fun getLayoutId(): Int

    abstract fun initView(mView: View)

    abstract fun initPresenter()

    @JvmOverloads
    protected fun startActivityToLogin(cls: Class<*>, bundle: Bundle? = null) {
        // When the user is not logged in, LoginActivity opens instead and cls and bundle are
        // discarded.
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
        // No loading happens here, because lazyLoad waits for the first onResume.
        initView(view)
    }


    override fun onResume() {
        super.onResume()
        // Trace: first resume calls lazyLoad without onVisible, a pause calls onInvisible, and a
        // second resume calls onVisible. So the first onInvisible has no earlier onVisible to pair
        // with.
        if (isFirstVisible){
            initPrepare()
            isFirstVisible = false
        }else{
            onVisible()
        }
    }

    override fun onPause() {
        super.onPause()
        onInvisible()
    }

    open fun isNeedRegisterEventBus() = false

    /**
     * Empty by default, and it receives events only when isNeedRegisterEventBus returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(event: MessageEvent) {

    }

    fun startActivity(c: Class<*>) {
        startActivity(c, null)
    }

    fun startActivityForResult(cls: Class<*>, requestCode: Int) {
        startActivityForResult(cls, null, requestCode)
    }

    fun startActivity(cls: Class<*>, bundle: Bundle? = null) {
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
