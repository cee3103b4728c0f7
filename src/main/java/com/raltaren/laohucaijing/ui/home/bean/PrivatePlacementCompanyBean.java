/*
 * Carries five values for one company record through plain getters and setters, four as strings
 * and one as a primitive int, with no validation.
 */
package com.raltaren.laohucaijing.ui.home.bean;

import java.io.Serializable;

/**
 * 私募
 * 私募公司 Bean
 */
public class PrivatePlacementCompanyBean implements Serializable {

    private String companyCode;
    private String establishmentTime;
    private String name;
    private String productName;
    /**
     * totalFund is a primitive int, so it reads 0 when never set, a caller cannot tell an unset
     * count from a real zero, and it can never hold null.
     */
    private int totalFund;

    public String getCompanyCode() {
        return companyCode;
    }

    public String getEstablishmentTime() {
        return establishmentTime;
    }

    public String getName() {
        return name;
    }

    public String getProductName() {
        return productName;
    }

    public int getTotalFund() {
        return totalFund;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setEstablishmentTime(String establishmentTime) {
        this.establishmentTime = establishmentTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setTotalFund(int totalFund) {
        this.totalFund = totalFund;
    }
}
