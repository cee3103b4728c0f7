/*
 * Interface whose single method is invoked to advance to the next page.
 */
package com.base.commonlibrary.callback;

public interface LoginCallBack {
     void toNextPage();
}
