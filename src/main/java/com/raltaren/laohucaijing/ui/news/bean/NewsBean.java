/*
 * Holds one news article as delivered to the news list view. It is a plain field-and-accessor bean
 * with no logic or validation, and every field starts as null or 0 until set. Because it
 * implements Serializable, instances can be placed in an Intent or Bundle extra. This bean is
 * serialized with the default mechanism and declares no serialVersionUID. Adding, removing or
 * renaming a field therefore changes the computed version, and older serialized forms will fail to
 * read.
 */
package com.raltaren.laohucaijing.ui.news.bean;

import java.io.Serializable;

public class NewsBean implements Serializable {

    private String articleType;
    private String author;
    /**
     * Being a primitive int, the click count reads 0 both when unset and when it is genuinely
     * zero; the two cases cannot be told apart.
     */
    private int clickAmount;
    private String collectTime;
    private String description;
    private String gpdm;
    private String highLight;
    private String images;
    private String infoId;
    private String isType;
    /**
     * Also a primitive, so an article with no id reads 0 rather than null.
     */
    private int newsId;
    private String productId;
    private String productName;
    private String publishTime;
    private String relationTitle;
    private String relationUrl;
    private String title;
    private String uName;

    public String getArticleType() {
        return articleType;
    }

    public String getAuthor() {
        return author;
    }

    public int getClickAmount() {
        return clickAmount;
    }

    public String getCollectTime() {
        return collectTime;
    }

    public String getDescription() {
        return description;
    }

    public String getGpdm() {
        return gpdm;
    }

    public String getHighLight() {
        return highLight;
    }

    public String getImages() {
        return images;
    }

    public String getInfoId() {
        return infoId;
    }

    public String getIsType() {
        return isType;
    }

    public int getNewsId() {
        return newsId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getRelationTitle() {
        return relationTitle;
    }

    public String getRelationUrl() {
        return relationUrl;
    }

    public String getTitle() {
        return title;
    }

    /**
     * This accessor and getuName further down both read the same uName field. Callers or mappers
     * that expect either spelling of the property name see the same value.
     */
    public String getUName() {
        return uName;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setClickAmount(int clickAmount) {
        this.clickAmount = clickAmount;
    }

    public void setCollectTime(String collectTime) {
        this.collectTime = collectTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGpdm(String gpdm) {
        this.gpdm = gpdm;
    }

    public void setHighLight(String highLight) {
        this.highLight = highLight;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public void setIsType(String isType) {
        this.isType = isType;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setRelationTitle(String relationTitle) {
        this.relationTitle = relationTitle;
    }

    public void setRelationUrl(String relationUrl) {
        this.relationUrl = relationUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUName(String uName) {
        this.uName = uName;
    }

    public String getuName() {
        return uName;
    }

    /**
     * This setter writes the same field as setUName, so the last call made through either one
     * wins.
     */
    public void setuName(String uName) {
        this.uName = uName;
    }
}
