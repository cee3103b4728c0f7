// Stand-in for AgentWeb, which no registry serves: only the members this app calls.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * AgentWeb's interface is generic over its WebView and layout types; this one is not.
 */
public interface IWebLayout {
    ViewGroup getLayout();

    WebView getWebView();
}
