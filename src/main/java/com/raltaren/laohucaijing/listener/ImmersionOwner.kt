/*
 * Lists the callbacks an implementing fragment must supply for its status bar and for its
 * visibility and lazy-load steps; no call order is fixed here.
 */
package com.raltaren.laohucaijing.listener

/**
 * A fragment that sets up its own immersion (status) bar and hears its lazy-load and visibility steps.
 */
interface ImmersionOwner {
    fun immersionBarEnabled(): Boolean
    fun initImmersionBar()
    fun onInvisible()
    fun onLazyAfterView()
    fun onLazyBeforeView()
    fun onVisible()
}
