/*
 * Holds one product record as nineteen string fields, each with a getter and setter that store and
 * return the value unchanged and accept null. It has every field of PrivatePlacementProductBean
 * under the same names plus mangerCode and mangerName, yet it does not extend that class, so
 * converting between them means copying fields one by one. No field is parsed or checked, so
 * profits and dates arrive as raw text. It is Serializable with no declared serialVersionUID, so
 * changing its fields alters the computed version and older serialized copies then fail to load.
 */
package com.raltaren.laohucaijing.ui.home.bean;

import java.io.Serializable;

public class QueryProductBean implements Serializable {
    /**
     * annualizedProfit and yearProfit are separate strings; neither is computed from the other or
     * from unitNv.
     */
    private String annualizedProfit;
    private String companyCode;
    private String companyName;
    private String establishTime;
    private String establishTimeS;
    private String fundAbb;
    private String fundType;
    /**
     * id is a String, so a value such as "0012" keeps its leading zeros.
     */
    private String id;
    /**
     * mangerCode and mangerName are the two fields PrivatePlacementProductBean lacks; they are set
     * independently, so nothing here keeps a code and its name consistent.
     */
    private String mangerCode;
    private String mangerName;
    private String nearFiveProfit;
    private String nearOneProfit;
    private String nearThreeProfit;
    private String otherLocation;
    private String rangeType;
    private String realLocation;
    /**
     * unitDate and unitNv are separate fields, and setting one never touches the other.
     */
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

    public String getMangerCode() {
        return mangerCode;
    }

    public String getMangerName() {
        return mangerName;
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

    public void setMangerCode(String mangerCode) {
        this.mangerCode = mangerCode;
    }

    public void setMangerName(String mangerName) {
        this.mangerName = mangerName;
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
