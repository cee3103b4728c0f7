/*
 * Wraps one set of partner results: a total count and a list of Partner entries. Each entry holds
 * only a company name and a name.
 */
package com.raltaren.laohucaijing.ui.membervip.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 合作伙伴
 */
public class PartnerBean implements Serializable {
    /**
     * total is a primitive int, so it reads 0 when never set. Nothing here keeps it equal to
     * resultList.size().
     */
    private int total;
    /**
     * The list is stored and returned by reference, and it is null until setResultList runs.
     */
    private List<Partner> resultList;

    public List<Partner> getResultList() {
        return resultList;
    }

    public int getTotal() {
        return total;
    }

    public void setResultList(List<Partner> resultList) {
        this.resultList = resultList;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class Partner implements Serializable {
        private String companyName;
        private String name;

        public String getCompanyName() {
            return companyName;
        }

        public String getName() {
            return name;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
