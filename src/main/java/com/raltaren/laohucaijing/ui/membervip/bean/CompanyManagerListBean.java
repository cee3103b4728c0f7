/*
 * Holds one company manager's entry as Serializable data: name, position, term, sex, group,
 * picture address, company count and a search string. Each getter returns its field as stored, and
 * each setter overwrites it with no checks.
 */
package com.raltaren.laohucaijing.ui.membervip.bean;

import java.io.Serializable;

public class CompanyManagerListBean implements Serializable {
    private String name;

    private String position;

    private String term;

    private String sex;

    private String managerGroup;

    private String headImgUrl;

    /**
     * The count is an Integer rather than an int, so an unset count stays null, and unboxing it
     * throws NullPointerException.
     */
    private Integer companyCount;

    private String searchStr;

    public Integer getCompanyCount() {
        return companyCount;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getManagerGroup() {
        return managerGroup;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public String getSearchStr() {
        return searchStr;
    }

    public String getSex() {
        return sex;
    }

    public String getTerm() {
        return term;
    }

    public void setCompanyCount(Integer companyCount) {
        this.companyCount = companyCount;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setManagerGroup(String managerGroup) {
        this.managerGroup = managerGroup;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTerm(String term) {
        this.term = term;
    }
}
