/*
 * Shows the account screen. It sets the title and adds a right-side title icon whose click, unless
 * DeviceUtils.isFastDoubleClick rejects it, calls BehaviorRequest.requestWeichatNum. It then
 * writes the "coins" intent extra into tv_coins. The presenter setup and data loading are left
 * empty.
 */
package com.raltaren.laohucaijing.ui.usertwopage

import android.view.View
import android.widget.TextView

import com.base.commonlibrary.utils.DeviceUtils
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinActivity
import com.raltaren.laohucaijing.ui.usertwopage.presenter.SettingPresenter
import com.raltaren.laohucaijing.utils.BehaviorRequest

class MyAccountActivity : BaseKotlinActivity<SettingPresenter>() {
    /**
     * Read lazily on first access in initView. If the extra is absent this is null, and the
     * TextView shows no text.
     */
    private val coins: String? by lazy { intent.getStringExtra("coins") }

    override fun getLayoutId(): Int {
        return R.layout.activity_myaccount
    }

    override fun initPresenter() {

    }

    override fun initView() {
        mTitle.setTitle(true, "我的账户")
        //客服
        mTitle.setRightTitle(R.mipmap.icon_kefu, onClickListener = View.OnClickListener {
            if (!DeviceUtils.isFastDoubleClick())
                BehaviorRequest.requestWeichatNum(mActivity)
        })

        val tvCoins: TextView = findViewById(R.id.tv_coins)
        tvCoins.text= coins
    }

    override fun loadData() {
    }
}
