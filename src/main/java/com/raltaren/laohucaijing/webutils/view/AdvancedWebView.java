/*
 * Plain WebView subclass that can only be built from code, since it has no constructor taking
 * layout attributes.
 */
package com.raltaren.laohucaijing.webutils.view;

import android.content.Context;
import android.webkit.WebView;

/**
 * The WebView of the in-app browser fragment.
 */
public class AdvancedWebView extends WebView {

    public AdvancedWebView(Context context) {
        super(context);
    }
}
