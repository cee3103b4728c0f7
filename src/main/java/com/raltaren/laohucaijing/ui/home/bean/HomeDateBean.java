/*
 * Holds one record of text fields plus two Integer fields, id and status, each exposed through a
 * getter and setter with no checks or conversion. Times such as publishTime and endTime are kept
 * as strings and are neither parsed nor compared here. As a Serializable class with no declared
 * serialVersionUID, changing its fields changes the computed version and breaks reading older
 * serialized copies.
 */
package com.raltaren.laohucaijing.ui.home.bean;

import java.io.Serializable;

public class HomeDateBean implements Serializable {
    private String author;
    private String content;
    private String endTime;
    /**
     * id is an Integer, so it is null until set; unboxing it into an int, as in int x =
     * bean.getId(), then throws NullPointerException.
     */
    private Integer id;
    private String mold;
    private String orgName;
    private String pdfUrl;
    private String publishTime;
    private String showText;
    /**
     * status is likewise a nullable Integer; this class gives its values no meaning and accepts
     * any number, including negatives.
     */
    private Integer status;
    private String title;
    private String typeDesc;

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public String getEndTime() {
        return endTime;
    }

    public Integer getId() {
        return id;
    }

    public String getMold() {
        return mold;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getShowText() {
        return showText;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMold(String mold) {
        this.mold = mold;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }
}
