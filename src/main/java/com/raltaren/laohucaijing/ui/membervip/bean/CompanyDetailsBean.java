/*
 * Carries one company's detail record as Serializable data, so the whole object can be put into an
 * Intent extra or a Bundle. Each field has one getter that returns it as stored and one setter
 * that overwrites it. There is no validation, default or conversion, and nulls pass through both.
 */
package com.raltaren.laohucaijing.ui.membervip.bean;

import java.io.Serializable;

public class CompanyDetailsBean implements Serializable {
    /**
     * The id is a boxed Long, so a record without one keeps null, and unboxing it into a long
     * throws NullPointerException.
     */
    private Long id;

    /**
     * Time values such as this one, updateTimes, approvedTime, estiblishTime, fromTime, toTime,
     * cancelDate and revokeDate are held as plain Strings. No parsing or formatting happens in
     * this class, so any date handling belongs to the caller.
     */
    private String createTime;

    private String orgNumber;

    private String creditCode;

    /**
     * category and its Big, Middle and Small fields are four independent Strings, and nothing here
     * keeps them consistent with each other.
     */
    private String category;

    private String categoryBig;

    private String categoryMiddle;

    private String categorySmall;

    private String companyName;

    /**
     * historyNames and historyNameList are both single Strings, and neither is split into a list
     * here.
     */
    private String historyNames;

    private String city;

    private String district;

    private String updateTimes;

    private String base;

    private String industry;

    private String regLocation;

    private String businessScope;

    private String property3;

    private String approvedTime;

    private String estiblishTime;

    /**
     * actualCapital and regCapital are Strings stored apart from their currency fields, so showing
     * an amount with its currency means reading two fields.
     */
    private String actualCapitalCurrency;

    private String companyOrgType;

    /**
     * companyType, type, percentileScore, isMicroEnt and socialStaffNum are Integer rather than
     * int. Each can be null when unset, and auto-unboxing a null one throws NullPointerException.
     */
    private Integer companyType;

    private String regInstitute;

    private String historyNameList;

    private String legalPersonName;

    private Integer percentileScore;

    private String staffNumRange;

    private String fromTime;

    private String regCapital;

    private String companyProfile;

    private String bondType;

    private Integer type;

    private String alias;

    private String regCapitalCurrency;

    /**
     * The field is an Integer, not a boolean, and this class never compares it to anything, so any
     * reading of its values lies with the caller.
     */
    private Integer isMicroEnt;

    private String actualCapital;

    private String toTime;

    private String taxNumber;

    /**
     * relationParams is one opaque String, neither parsed nor built in this class.
     */
    private String relationParams;

    private String cancelDate;

    private String tags;

    private Integer socialStaffNum;

    private String cancelReason;

    private String infoId;

    private String revokeReason;

    /**
     * searchStr is only stored, and nothing in this class reads it for matching.
     */
    private String searchStr;

    /**
     * stockCode, stockName and usedStockName are plain Strings with no format check.
     */
    private String stockCode;

    private String stockName;

    private String revokeDate;

    private String regStatus;

    private String logo;

    private String usedStockName;

    /**
     * Getters hand back the stored reference. Strings and boxed numbers are immutable, so a caller
     * cannot change the record through a returned value.
     */
    public Long getId() {
        return id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOrgNumber() {
        return orgNumber;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public String getInfoId() {
        return infoId;
    }

    public String getRevokeReason() {
        return revokeReason;
    }

    public String getSearchStr() {
        return searchStr;
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public String getRevokeDate() {
        return revokeDate;
    }

    public String getRegStatus() {
        return regStatus;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryBig() {
        return categoryBig;
    }

    public String getCategoryMiddle() {
        return categoryMiddle;
    }

    public String getCategorySmall() {
        return categorySmall;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getHistoryNames() {
        return historyNames;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getUpdateTimes() {
        return updateTimes;
    }

    public String getBase() {
        return base;
    }

    public String getIndustry() {
        return industry;
    }

    public String getRegLocation() {
        return regLocation;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public String getProperty3() {
        return property3;
    }

    public String getApprovedTime() {
        return approvedTime;
    }

    public String getEstiblishTime() {
        return estiblishTime;
    }

    public String getActualCapitalCurrency() {
        return actualCapitalCurrency;
    }

    public String getCompanyOrgType() {
        return companyOrgType;
    }

    public Integer getCompanyType() {
        return companyType;
    }

    public String getRegInstitute() {
        return regInstitute;
    }

    public String getHistoryNameList() {
        return historyNameList;
    }

    public String getLegalPersonName() {
        return legalPersonName;
    }

    public Integer getPercentileScore() {
        return percentileScore;
    }

    public String getStaffNumRange() {
        return staffNumRange;
    }

    public String getFromTime() {
        return fromTime;
    }

    public String getRegCapital() {
        return regCapital;
    }

    public String getCompanyProfile() {
        return companyProfile;
    }

    public String getBondType() {
        return bondType;
    }

    public Integer getType() {
        return type;
    }

    public String getAlias() {
        return alias;
    }

    public String getRegCapitalCurrency() {
        return regCapitalCurrency;
    }

    public Integer getIsMicroEnt() {
        return isMicroEnt;
    }

    public String getActualCapital() {
        return actualCapital;
    }

    public String getToTime() {
        return toTime;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public String getRelationParams() {
        return relationParams;
    }

    public String getCancelDate() {
        return cancelDate;
    }

    public String getTags() {
        return tags;
    }

    public Integer getSocialStaffNum() {
        return socialStaffNum;
    }

    public String getLogo() {
        return logo;
    }

    public String getUsedStockName() {
        return usedStockName;
    }

    /**
     * Setters assign without checks, so passing null clears a field and the matching getter then
     * returns null.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setOrgNumber(String orgNumber) {
        this.orgNumber = orgNumber;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public void setRevokeReason(String revokeReason) {
        this.revokeReason = revokeReason;
    }

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public void setRevokeDate(String revokeDate) {
        this.revokeDate = revokeDate;
    }

    public void setRegStatus(String regStatus) {
        this.regStatus = regStatus;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryBig(String categoryBig) {
        this.categoryBig = categoryBig;
    }

    public void setCategoryMiddle(String categoryMiddle) {
        this.categoryMiddle = categoryMiddle;
    }

    public void setCategorySmall(String categorySmall) {
        this.categorySmall = categorySmall;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setHistoryNames(String historyNames) {
        this.historyNames = historyNames;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setUpdateTimes(String updateTimes) {
        this.updateTimes = updateTimes;
    }

    public void setBase(String base) {
        this.base = base;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setRegLocation(String regLocation) {
        this.regLocation = regLocation;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public void setProperty3(String property3) {
        this.property3 = property3;
    }

    public void setApprovedTime(String approvedTime) {
        this.approvedTime = approvedTime;
    }

    public void setEstiblishTime(String estiblishTime) {
        this.estiblishTime = estiblishTime;
    }

    public void setActualCapitalCurrency(String actualCapitalCurrency) {
        this.actualCapitalCurrency = actualCapitalCurrency;
    }

    public void setCompanyOrgType(String companyOrgType) {
        this.companyOrgType = companyOrgType;
    }

    /**
     * setCompanyType and setType write two separate fields, and setting one leaves the other
     * unchanged.
     */
    public void setCompanyType(Integer companyType) {
        this.companyType = companyType;
    }

    public void setRegInstitute(String regInstitute) {
        this.regInstitute = regInstitute;
    }

    public void setHistoryNameList(String historyNameList) {
        this.historyNameList = historyNameList;
    }

    public void setLegalPersonName(String legalPersonName) {
        this.legalPersonName = legalPersonName;
    }

    public void setPercentileScore(Integer percentileScore) {
        this.percentileScore = percentileScore;
    }

    public void setStaffNumRange(String staffNumRange) {
        this.staffNumRange = staffNumRange;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public void setRegCapital(String regCapital) {
        this.regCapital = regCapital;
    }

    public void setCompanyProfile(String companyProfile) {
        this.companyProfile = companyProfile;
    }

    public void setBondType(String bondType) {
        this.bondType = bondType;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setRegCapitalCurrency(String regCapitalCurrency) {
        this.regCapitalCurrency = regCapitalCurrency;
    }

    public void setIsMicroEnt(Integer isMicroEnt) {
        this.isMicroEnt = isMicroEnt;
    }

    public void setActualCapital(String actualCapital) {
        this.actualCapital = actualCapital;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }

    public void setRelationParams(String relationParams) {
        this.relationParams = relationParams;
    }

    public void setCancelDate(String cancelDate) {
        this.cancelDate = cancelDate;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setSocialStaffNum(Integer socialStaffNum) {
        this.socialStaffNum = socialStaffNum;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Like every setter here, this replaces the value outright. Filling a record field by field
     * leaves any field not set at its earlier value, or at null on a new instance.
     */
    public void setUsedStockName(String usedStockName) {
        this.usedStockName = usedStockName;
    }
}
