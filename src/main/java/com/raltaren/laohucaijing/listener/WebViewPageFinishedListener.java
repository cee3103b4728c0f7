package com.raltaren.laohucaijing.listener;

/**
 * Callbacks from web page content: load finished, unlocking, pdf scaling and opening, calendar,
 * reward, and paid column.
 */
public interface WebViewPageFinishedListener {
    /**
     * 页面加载完毕
     */
    void pageFinished(boolean isHtmlPase);

    /**
     * 解锁文章
     */
    void unlockArticle();

    /**
     * pdf  控制图片 放大缩小
     */
    void resize(float scale);

    /**
     * openpdf  的打开
     */
    void openpdfController();

    /**
     * 日历回调
     */
    void rili();

    /**
     * 打赏
     */
    void reportCallBack();

    /**
     * 付费栏目
     */
    void payColumn();

}
