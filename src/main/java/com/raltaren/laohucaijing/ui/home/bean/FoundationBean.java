/*
 * Holds one fund record as thirty text fields, each read and written through a plain getter and
 * setter pair with no checks or conversion. Every value is kept as a String, including figures,
 * rates, dates and the URL, so callers must parse numbers or dates themselves and handle null for
 * any field never set. The fields do not depend on each other, and setters may be called in any
 * order. The class is Serializable with no declared serialVersionUID, so Java computes one from
 * the class shape; adding, removing or retyping fields or public methods changes that value, and
 * objects serialized before such a change then fail to deserialize with InvalidClassException.
 */
package com.raltaren.laohucaijing.ui.home.bean;

import java.io.Serializable;

public class FoundationBean implements Serializable {
    /**
     * The 7, 14 and 28 annuaDay fields are independent strings; nothing ties them together, so
     * each must be set on its own.
     */
    private String annuaDay14;
    private String annuaDay28;
    private String annuaDay7;
    /**
     * buyDateScope and buyEndDate are free text with no enforced format, so any date comparison
     * needs parsing by the caller.
     */
    private String buyDateScope;
    private String buyEndDate;
    private String company;
    private String createTime;
    /**
     * cumulNetValue, netValue and unitNetValue are separate fields; none is computed from another,
     * so setting one leaves the others unchanged.
     */
    private String cumulNetValue;
    private String foundDate;
    /**
     * fundCode is checked for nothing here and is not used in equals or hashCode, which stay
     * Object identity because neither is overridden.
     */
    private String fundCode;
    private String fundName;
    private String fundScale;
    private String fundType;
    private String governor;
    private String manager;
    private String netValue;
    /**
     * netValueGrowAmount and netValueGrowRate are kept exactly as given; a rate stored as "1.25"
     * must be turned into a number with Double.parseDouble, which throws NumberFormatException on
     * an empty or non-numeric string and NullPointerException on null.
     */
    private String netValueGrowAmount;
    private String netValueGrowRate;
    private String netValueTime;
    /**
     * The ratio fields are unrelated strings declared in alphabetical order, not in order of
     * period.
     */
    private String ratioMonthOne;
    private String ratioMonthSix;
    private String ratioMonthThree;
    private String ratioToNow;
    private String ratioYearOne;
    private String ratioYearThree;
    /**
     * relationUrl is stored as plain text and never parsed, so a malformed value is accepted here
     * without error.
     */
    private String relationUrl;
    private String tenThousandProfit;
    private String unitNetValue;
    private String unitNetValueRatio;
    /**
     * version is an ordinary data field set by callers and has no link to Java serialization
     * versioning.
     */
    private String version;

    /**
     * Each getter returns the field as stored, which is null until its setter runs, since the
     * implicit constructor gives no defaults.
     */
    public String getAnnuaDay14() {
        return annuaDay14;
    }

    public String getAnnuaDay28() {
        return annuaDay28;
    }

    public String getAnnuaDay7() {
        return annuaDay7;
    }

    public String getBuyDateScope() {
        return buyDateScope;
    }

    public String getBuyEndDate() {
        return buyEndDate;
    }

    public String getCompany() {
        return company;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCumulNetValue() {
        return cumulNetValue;
    }

    public String getFoundDate() {
        return foundDate;
    }

    public String getFundCode() {
        return fundCode;
    }

    public String getFundName() {
        return fundName;
    }

    public String getFundScale() {
        return fundScale;
    }

    public String getFundType() {
        return fundType;
    }

    public String getGovernor() {
        return governor;
    }

    public String getManager() {
        return manager;
    }

    public String getNetValue() {
        return netValue;
    }

    public String getNetValueGrowAmount() {
        return netValueGrowAmount;
    }

    public String getNetValueGrowRate() {
        return netValueGrowRate;
    }

    public String getNetValueTime() {
        return netValueTime;
    }

    public String getRatioMonthOne() {
        return ratioMonthOne;
    }

    public String getRatioMonthSix() {
        return ratioMonthSix;
    }

    public String getRatioMonthThree() {
        return ratioMonthThree;
    }

    public String getRatioToNow() {
        return ratioToNow;
    }

    public String getRatioYearOne() {
        return ratioYearOne;
    }

    public String getRatioYearThree() {
        return ratioYearThree;
    }

    public String getRelationUrl() {
        return relationUrl;
    }

    public String getTenThousandProfit() {
        return tenThousandProfit;
    }

    public String getUnitNetValue() {
        return unitNetValue;
    }

    public String getUnitNetValueRatio() {
        return unitNetValueRatio;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Each setter assigns its argument as is, accepting null or empty strings and overwriting any
     * earlier value, so the last call wins.
     */
    public void setAnnuaDay14(String annuaDay14) {
        this.annuaDay14 = annuaDay14;
    }

    public void setAnnuaDay28(String annuaDay28) {
        this.annuaDay28 = annuaDay28;
    }

    public void setAnnuaDay7(String annuaDay7) {
        this.annuaDay7 = annuaDay7;
    }

    public void setBuyDateScope(String buyDateScope) {
        this.buyDateScope = buyDateScope;
    }

    public void setBuyEndDate(String buyEndDate) {
        this.buyEndDate = buyEndDate;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCumulNetValue(String cumulNetValue) {
        this.cumulNetValue = cumulNetValue;
    }

    public void setFoundDate(String foundDate) {
        this.foundDate = foundDate;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public void setFundScale(String fundScale) {
        this.fundScale = fundScale;
    }

    public void setFundType(String fundType) {
        this.fundType = fundType;
    }

    public void setGovernor(String governor) {
        this.governor = governor;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public void setNetValue(String netValue) {
        this.netValue = netValue;
    }

    public void setNetValueGrowAmount(String netValueGrowAmount) {
        this.netValueGrowAmount = netValueGrowAmount;
    }

    public void setNetValueGrowRate(String netValueGrowRate) {
        this.netValueGrowRate = netValueGrowRate;
    }

    public void setNetValueTime(String netValueTime) {
        this.netValueTime = netValueTime;
    }

    public void setRatioMonthOne(String ratioMonthOne) {
        this.ratioMonthOne = ratioMonthOne;
    }

    public void setRatioMonthSix(String ratioMonthSix) {
        this.ratioMonthSix = ratioMonthSix;
    }

    public void setRatioMonthThree(String ratioMonthThree) {
        this.ratioMonthThree = ratioMonthThree;
    }

    public void setRatioToNow(String ratioToNow) {
        this.ratioToNow = ratioToNow;
    }

    public void setRatioYearOne(String ratioYearOne) {
        this.ratioYearOne = ratioYearOne;
    }

    public void setRatioYearThree(String ratioYearThree) {
        this.ratioYearThree = ratioYearThree;
    }

    public void setRelationUrl(String relationUrl) {
        this.relationUrl = relationUrl;
    }

    public void setTenThousandProfit(String tenThousandProfit) {
        this.tenThousandProfit = tenThousandProfit;
    }

    public void setUnitNetValue(String unitNetValue) {
        this.unitNetValue = unitNetValue;
    }

    public void setUnitNetValueRatio(String unitNetValueRatio) {
        this.unitNetValueRatio = unitNetValueRatio;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
