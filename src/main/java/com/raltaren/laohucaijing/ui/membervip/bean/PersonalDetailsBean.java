/*
 * Holds a person's details: a name, a head image URL, an introduction, a company name, two totals
 * and a relationParams string. It has no logic, and each field is returned exactly as it was set.
 */
package com.raltaren.laohucaijing.ui.membervip.bean;

import java.io.Serializable;

/**
 * 人物详情
 */
public class PersonalDetailsBean implements Serializable {
    private String companyName;
    /**
     * companyTotal and partnerTotal are primitive ints, so a missing value reads as 0 and cannot
     * be told apart from a real count of zero.
     */
    private int companyTotal;
    /**
     * headUrl is kept as a plain string and is never checked or resolved here.
     */
    private String headUrl;
    private String introduction;
    private int partnerTotal;
    private String personName;
    /**
     * relationParams is an opaque string with the same name as the field in
     * PersonRoleCompanyBean.PersonalList, and it is not parsed here.
     */
    private String relationParams;

    public String getCompanyName() {
        return companyName;
    }

    public int getCompanyTotal() {
        return companyTotal;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getPartnerTotal() {
        return partnerTotal;
    }

    public String getPersonName() {
        return personName;
    }

    public String getRelationParams() {
        return relationParams;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyTotal(int companyTotal) {
        this.companyTotal = companyTotal;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setPartnerTotal(int partnerTotal) {
        this.partnerTotal = partnerTotal;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setRelationParams(String relationParams) {
        this.relationParams = relationParams;
    }
}
