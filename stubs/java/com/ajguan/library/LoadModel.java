// Stand-in for EasyRefreshLayout, which no registry serves: only the members this app calls.
package com.ajguan.library;

/** COMMON_MODEL: dragging up at the end of the content shows the footer and asks for more. */
public enum LoadModel { COMMON_MODEL }
