/*
 * Carries one banner's data and adapts it to XBanner through BaseBannerInfo, which takes the image
 * address as the banner url and the title as its caption.
 */
package com.raltaren.laohucaijing.ui.news.bean;

import com.stx.xhb.xbanner.entity.BaseBannerInfo;

import java.io.Serializable;

/**
 * One banner: its image and title, and what a click opens (status "1" the url, "2" the article
 * newId of type isType).
 */
public class XNewsBanner implements BaseBannerInfo, Serializable {
    private String id;
    private String newId;
    private String title;
    private String images;
    private String url;
    /**
     * status and isType are kept as strings, so checks against "1" or "2" must compare strings,
     * not numbers.
     */
    private String status;
    private String isType;

    public String getId() {
        return id;
    }

    public String getNewId() {
        return newId;
    }

    public String getTitle() {
        return title;
    }

    public String getImages() {
        return images;
    }

    public String getUrl() {
        return url;
    }

    public String getStatus() {
        return status;
    }

    public String getIsType() {
        return isType;
    }

    @Override
    public String getXBannerUrl() {
        return images;
    }

    @Override
    public String getXBannerTitle() {
        return title;
    }
}
