/*
 * Holds one shareholder or invested-company entry as Serializable data: names, counts, stock
 * identifiers, a proportion string and two flags. The accessors only store and return values, with
 * no checks.
 */
package com.raltaren.laohucaijing.ui.membervip.bean;

import java.io.Serializable;

public class CompanyShareHolderBean implements Serializable {

    /**
     * The id is a String in this class.
     */
    private String id;

    private String name;

    private Integer companyCount;

    private Integer investCount;

    private String headImgUrl;

    /**
     * The field is public and starts as true, so an entry counts as having detail info until a
     * caller clears it. It can be written directly or through setDetialInfo, and, being a Boolean,
     * it can also become null.
     */
    public Boolean isDetialInfo = true;

    private String relationParams;

    private String stockCode;

    private String stockName;

    private String tenPercent;

    private Integer type;

    private String logo;


    /**
     * cType is separate from type. Its accessors are getcType and setcType, with a lowercase c.
     */
    private Integer cType;

    /**
     * This flag is also public and true by default. Its accessors, getListed and setListed, drop
     * the "is" from the field name.
     */
    public Boolean isListed = true; // 是否为上市公司

    /**
     * proportion and tenPercent are kept as text, so no number parsing happens in this class.
     */
    private String proportion;

    public Integer getCompanyCount() {
        return companyCount;
    }

    public Boolean getDetialInfo() {
        return isDetialInfo;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getId() {
        return id;
    }

    public Integer getInvestCount() {
        return investCount;
    }

    public Boolean getListed() {
        return isListed;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getProportion() {
        return proportion;
    }

    public String getRelationParams() {
        return relationParams;
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public String getTenPercent() {
        return tenPercent;
    }

    public Integer getType() {
        return type;
    }

    public Integer getcType() {
        return cType;
    }

    public void setCompanyCount(Integer companyCount) {
        this.companyCount = companyCount;
    }

    public void setDetialInfo(Boolean detialInfo) {
        isDetialInfo = detialInfo;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvestCount(Integer investCount) {
        this.investCount = investCount;
    }

    public void setListed(Boolean listed) {
        isListed = listed;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public void setRelationParams(String relationParams) {
        this.relationParams = relationParams;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public void setTenPercent(String tenPercent) {
        this.tenPercent = tenPercent;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setcType(Integer cType) {
        this.cType = cType;
    }
}
