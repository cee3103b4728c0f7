/*
 * Callback receiving the HotSpotNewsBean.ListBean whose tag content was clicked.
 */
package com.raltaren.laohucaijing.listener;

import com.raltaren.laohucaijing.ui.main.bean.HotSpotNewsBean;

/**
 * 标签内容点击跳转
 */

public interface HotsPotTagListener {
    void getHotsPotTag(HotSpotNewsBean.ListBean listBean);
}
