// Stand-in for XBanner, which no registry serves: only the members this app calls.
package com.stx.xhb.xbanner.entity;

public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
