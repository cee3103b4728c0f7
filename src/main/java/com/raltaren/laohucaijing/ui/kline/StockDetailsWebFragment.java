/*
 * Loads a local HTML chart page in a WebView for one stock code given at creation. initView reads
 * the code from the arguments and sets up the WebView through WebUtils. It then loads the asset
 * page, passing the code plus a two-digit suffix from getH5Code in the query.
 */
package com.raltaren.laohucaijing.ui.kline;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;

import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseFragment;
import com.raltaren.laohucaijing.webutils.WebUtils;

public class StockDetailsWebFragment extends BaseFragment {
    @BindView(R.id.webView)
    WebView webView;
    private String productCode;

    public StockDetailsWebFragment() {
    }

    /**
     * Picks the suffix from the first two characters: "60" or "90" gives 01, anything else gives
     * 02. So "600519" becomes "60051901" and "000001" becomes "00000102". With a dot, only the
     * part before it is checked, yet the full code, dot included, gets the suffix. A code shorter
     * than two characters throws.
     */
    private String getH5Code() {//1上证 2深证
        if (productCode.contains(".")) {
            String start = productCode.split("\\.")[0].substring(0, 2);
            if (TextUtils.equals(start, "60") || TextUtils.equals(start, "90")) {
                return productCode + "01";
            } else {
                return productCode + "02";
            }
        } else {
            String start = productCode.substring(0, 2);
            if (TextUtils.equals(start, "60") || TextUtils.equals(start, "90")) {
                return productCode + "01";
            } else {
                return productCode + "02";
            }
        }
    }

    public static StockDetailsWebFragment newInstance(String productCode) {
        Bundle args = new Bundle();
        args.putString("productCode", productCode);
        StockDetailsWebFragment fragment = new StockDetailsWebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        // The value passed to newInstance decides the page loaded.
        productCode=getArguments().getString("productCode");
        // The cast requires the host activity to be a StockDetailsActivity; any other host throws
        // ClassCastException here.
        WebUtils.INSTANCE.initWebView((StockDetailsActivity) getActivity(), webView, 1);


        webView.loadUrl("file:///android_asset/index.html?color=w&fc=" + getH5Code());
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stockdetails_web;
    }
}
