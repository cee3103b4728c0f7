// Stand-in for XBanner, which no registry serves: only the members this app calls.
package com.stx.xhb.xbanner.transformers;

/** Page change effects; Default slides pages with no extra effect. */
public enum Transformer { Default }
