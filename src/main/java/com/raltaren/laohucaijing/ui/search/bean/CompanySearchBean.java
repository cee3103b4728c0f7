/*
 * Holds one company search result, with every value, including times and capital, stored as a
 * String. CompanySearchRecyclerAdapter reads the name, code, capital, establishment and listing
 * times, and legal person to fill a row.
 */
package com.raltaren.laohucaijing.ui.search.bean;

import java.io.Serializable;

/**
 * Serializable, so every field is a String and the object can be passed as a whole.
 */
public class CompanySearchBean implements Serializable {
    private String businessScope;
    private String collectTime;
    /**
     * The adapter highlights the search text inside this value and parses it as HTML.
     */
    private String companyName;
    private String companyType;
    private String createTime;
    /**
     * The adapter checks that this is non-empty before it fills the date view.
     */
    private String establishmentTime;
    /**
     * The adapter shows this value as is in txt_companycode.
     */
    private String gpdm;
    private String gsjc;
    private String id;
    private String infoId;
    /**
     * Shown in the legal person view when non-empty.
     */
    private String legalPerson;
    /**
     * The adapter parses this value with the pattern "yyyy-MM-dd HH:mm:ss".
     */
    private String listedTime;
    private String location;
    /**
     * Shown as is in the registered capital view, without any number parsing.
     */
    private String registrationCost;
    private String relationUrl;
    private String version;

    public String getBusinessScope() {
        return this.businessScope;
    }

    public String getCollectTime() {
        return this.collectTime;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public String getCompanyType() {
        return this.companyType;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getEstablishmentTime() {
        return this.establishmentTime;
    }

    public String getGpdm() {
        return this.gpdm;
    }

    public String getGsjc() {
        return this.gsjc;
    }

    public String getId() {
        return this.id;
    }

    public String getInfoId() {
        return this.infoId;
    }

    public String getLegalPerson() {
        return this.legalPerson;
    }

    public String getListedTime() {
        return this.listedTime;
    }

    public String getLocation() {
        return this.location;
    }

    public String getRegistrationCost() {
        return this.registrationCost;
    }

    public String getRelationUrl() {
        return this.relationUrl;
    }

    public String getVersion() {
        return this.version;
    }

    /**
     * Setters store the given reference without checks, so null and empty are both allowed; the
     * adapter treats both as absent through TextUtils.isEmpty.
     */
    public void setBusinessScope(String str) {
        this.businessScope = str;
    }

    public void setCollectTime(String str) {
        this.collectTime = str;
    }

    public void setCompanyName(String str) {
        this.companyName = str;
    }

    public void setCompanyType(String str) {
        this.companyType = str;
    }

    public void setCreateTime(String str) {
        this.createTime = str;
    }

    public void setEstablishmentTime(String str) {
        this.establishmentTime = str;
    }

    public void setGpdm(String str) {
        this.gpdm = str;
    }

    public void setGsjc(String str) {
        this.gsjc = str;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setInfoId(String str) {
        this.infoId = str;
    }

    public void setLegalPerson(String str) {
        this.legalPerson = str;
    }

    public void setListedTime(String str) {
        this.listedTime = str;
    }

    public void setLocation(String str) {
        this.location = str;
    }

    public void setRegistrationCost(String str) {
        this.registrationCost = str;
    }

    public void setRelationUrl(String str) {
        this.relationUrl = str;
    }

    public void setVersion(String str) {
        this.version = str;
    }
}
