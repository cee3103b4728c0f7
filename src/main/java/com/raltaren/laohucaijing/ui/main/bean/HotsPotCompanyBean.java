/*
 * Holds ten string fields for one company entry, each with a plain getter and setter and no
 * checks, so any field may be null. The company adapter reads companyName, gpdm and hxrwName from
 * it. It implements Serializable without a serialVersionUID, so the default id is derived from the
 * class shape. Adding or renaming fields therefore stops previously serialized instances from
 * reading back.
 */
package com.raltaren.laohucaijing.ui.main.bean;

import java.io.Serializable;

public class HotsPotCompanyBean implements Serializable {

    private String companyName;
    private String companyType;
    /**
     * The company adapter shows this only after passing it through Utils.getCode, not as stored.
     */
    private String gpdm;
    /**
     * The hxrw-prefixed fields form a parallel group beside companyType, infoId and relationUrl;
     * of these, the adapter displays only hxrwName.
     */
    private String hxrwInfoId;
    private String hxrwJobPost;
    private String hxrwName;
    private String hxrwPeopleType;
    private String hxrwRelationUrl;
    private String infoId;
    private String relationUrl;

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyType() {
        return companyType;
    }

    public String getGpdm() {
        return gpdm;
    }

    public String getHxrwInfoId() {
        return hxrwInfoId;
    }

    public String getHxrwJobPost() {
        return hxrwJobPost;
    }

    public String getHxrwName() {
        return hxrwName;
    }

    public String getHxrwPeopleType() {
        return hxrwPeopleType;
    }

    public String getHxrwRelationUrl() {
        return hxrwRelationUrl;
    }

    public String getInfoId() {
        return infoId;
    }

    public String getRelationUrl() {
        return relationUrl;
    }

    /**
     * Setters store the argument as given; nothing trims, validates or rejects null.
     */
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public void setGpdm(String gpdm) {
        this.gpdm = gpdm;
    }

    public void setHxrwInfoId(String hxrwInfoId) {
        this.hxrwInfoId = hxrwInfoId;
    }

    public void setHxrwJobPost(String hxrwJobPost) {
        this.hxrwJobPost = hxrwJobPost;
    }

    public void setHxrwName(String hxrwName) {
        this.hxrwName = hxrwName;
    }

    public void setHxrwPeopleType(String hxrwPeopleType) {
        this.hxrwPeopleType = hxrwPeopleType;
    }

    public void setHxrwRelationUrl(String hxrwRelationUrl) {
        this.hxrwRelationUrl = hxrwRelationUrl;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public void setRelationUrl(String relationUrl) {
        this.relationUrl = relationUrl;
    }
}
