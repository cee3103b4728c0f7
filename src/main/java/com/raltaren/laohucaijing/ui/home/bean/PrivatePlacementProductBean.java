/*
 * Holds one product record as seventeen string fields with plain getters and setters that store
 * and return values unchanged. Its field names match seventeen of the nineteen fields in
 * QueryProductBean, but the two classes are unrelated types, so neither can be passed where the
 * other is expected and a change to a shared field has to be made in both to keep them alike.
 * Profit figures, dates and the unit value stay as text and are never parsed here. It is
 * Serializable with no declared serialVersionUID, so changing its fields alters the computed
 * version and older serialized copies then fail to load.
 */
package com.raltaren.laohucaijing.ui.home.bean;

import java.io.Serializable;

public class PrivatePlacementProductBean implements Serializable {
    private String annualizedProfit;
    private String companyCode;
    private String companyName;
    /**
     * establishTime and establishTimeS are two separate strings; neither is derived from the
     * other, so updating one leaves the other as it was.
     */
    private String establishTime;
    private String establishTimeS;
    private String fundAbb;
    private String fundType;
    /**
     * id is a String, unlike the Integer id in HomeDateBean, so text is kept exactly; "007" stays
     * "007" rather than becoming 7.
     */
    private String id;
    /**
     * nearOneProfit, nearThreeProfit and nearFiveProfit are independent strings stored as
     * received, and no relation among them is checked.
     */
    private String nearFiveProfit;
    private String nearOneProfit;
    private String nearThreeProfit;
    /**
     * otherLocation and realLocation are distinct fields with no link between them in this class.
     */
    private String otherLocation;
    private String rangeType;
    private String realLocation;
    private String unitDate;
    private String unitNv;
    private String yearProfit;

    public String getAnnualizedProfit() {
        return annualizedProfit;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getEstablishTime() {
        return establishTime;
    }

    public String getEstablishTimeS() {
        return establishTimeS;
    }

    public String getFundAbb() {
        return fundAbb;
    }

    public String getFundType() {
        return fundType;
    }

    public String getId() {
        return id;
    }

    public String getNearFiveProfit() {
        return nearFiveProfit;
    }

    public String getNearOneProfit() {
        return nearOneProfit;
    }

    public String getNearThreeProfit() {
        return nearThreeProfit;
    }

    public String getOtherLocation() {
        return otherLocation;
    }

    public String getRangeType() {
        return rangeType;
    }

    public String getRealLocation() {
        return realLocation;
    }

    public String getUnitDate() {
        return unitDate;
    }

    public String getUnitNv() {
        return unitNv;
    }

    public String getYearProfit() {
        return yearProfit;
    }

    public void setAnnualizedProfit(String annualizedProfit) {
        this.annualizedProfit = annualizedProfit;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setEstablishTime(String establishTime) {
        this.establishTime = establishTime;
    }

    public void setEstablishTimeS(String establishTimeS) {
        this.establishTimeS = establishTimeS;
    }

    public void setFundAbb(String fundAbb) {
        this.fundAbb = fundAbb;
    }

    public void setFundType(String fundType) {
        this.fundType = fundType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNearFiveProfit(String nearFiveProfit) {
        this.nearFiveProfit = nearFiveProfit;
    }

    public void setNearOneProfit(String nearOneProfit) {
        this.nearOneProfit = nearOneProfit;
    }

    public void setNearThreeProfit(String nearThreeProfit) {
        this.nearThreeProfit = nearThreeProfit;
    }

    public void setOtherLocation(String otherLocation) {
        this.otherLocation = otherLocation;
    }

    public void setRangeType(String rangeType) {
        this.rangeType = rangeType;
    }

    public void setRealLocation(String realLocation) {
        this.realLocation = realLocation;
    }

    public void setUnitDate(String unitDate) {
        this.unitDate = unitDate;
    }

    public void setUnitNv(String unitNv) {
        this.unitNv = unitNv;
    }

    public void setYearProfit(String yearProfit) {
        this.yearProfit = yearProfit;
    }
}
