/*
 * Bundles a person's company relations: a ReportBean summary and a list of PersonalList rows. The
 * summary counts sit next to the list but are not computed from it, so a caller that shows both
 * must not assume they match. Both nested classes are Serializable too, so the whole object can be
 * serialized as one value.
 */
package com.raltaren.laohucaijing.ui.membervip.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 返回数据封装类
 */
public class PersonRoleCompanyBean implements Serializable {
    /**
     * report is null until setReport runs, so code that reads the counts must check it first.
     */
    private ReportBean report;
    /**
     * The list is stored and returned by reference, so changes a caller makes to the returned list
     * show up in this object.
     */
    private List<PersonalList> resultList;


    public ReportBean getReport() {
        return report;
    }

    public List<PersonalList> getResultList() {
        return resultList;
    }

    public void setReport(ReportBean report) {
        this.report = report;
    }

    public void setResultList(List<PersonalList> resultList) {
        this.resultList = resultList;
    }

    /**
     * Each row describes one company together with a role held in type. percent and regCapital
     * stay text, so any arithmetic on them needs parsing first.
     */
    public static class PersonalList implements Serializable {
        /**
         * alias : 别称
         * companyName : 公司名称
         * companyType : 公司类型
         * estiblishTime : 成立时间
         * legalPersonName : 法人名称
         * logo : 公司logo
         * percent : 投资比例
         * regCapital : 注册资本
         * type : 法人、高管、股东
         */

        private String alias;
        private String companyName;
        /**
         * companyType is a boxed Integer, so a row without it holds null. Unboxing it in an int
         * comparison throws NullPointerException.
         */
        private Integer companyType;
        private String estiblishTime;
        private String legalPersonName;
        private String logo;
        private String percent;
        private String regCapital;
        private String type;
        /**
         * relationParams is an opaque string kept exactly as set. PersonalDetailsBean has a field
         * with the same name.
         */
        private String relationParams;
        private String regStatus;
        /**
         * isListed starts as false, not null, on each new row. setListed(null) can still make it
         * null, and unboxing getListed() in a condition then throws NullPointerException.
         */
        private Boolean isListed=false;
        public String getAlias() {
            return alias;
        }

        public String getCompanyName() {
            return companyName;
        }

        public Integer getCompanyType() {
            return companyType;
        }

        public String getEstiblishTime() {
            return estiblishTime;
        }

        public String getLegalPersonName() {
            return legalPersonName;
        }

        /**
         * The accessor pair is getListed and setListed, so JavaBeans introspection sees the
         * property as listed, not isListed.
         */
        public Boolean getListed() {
            return isListed;
        }

        public String getLogo() {
            return logo;
        }

        public String getPercent() {
            return percent;
        }

        public String getRegCapital() {
            return regCapital;
        }

        public String getRegStatus() {
            return regStatus;
        }

        public String getRelationParams() {
            return relationParams;
        }

        public String getType() {
            return type;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCompanyType(Integer companyType) {
            this.companyType = companyType;
        }

        public void setEstiblishTime(String estiblishTime) {
            this.estiblishTime = estiblishTime;
        }

        public void setLegalPersonName(String legalPersonName) {
            this.legalPersonName = legalPersonName;
        }

        public void setListed(Boolean listed) {
            isListed = listed;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public void setRegCapital(String regCapital) {
            this.regCapital = regCapital;
        }

        public void setRegStatus(String regStatus) {
            this.regStatus = regStatus;
        }

        public void setRelationParams(String relationParams) {
            this.relationParams = relationParams;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Summary of the relation report. legalCount, managerCount and shareholderCount are stored
     * apart from totalCount. For example, counts of 1, 2 and 4 sum to 7, yet nothing here rejects
     * a totalCount of 6.
     */
    public static class ReportBean implements Serializable {
        /**
         * companyName : 公司名字
         * createTime : 创建时间
         * legalCount : 法人数
         * managerCount : 高管数
         * name : 人物名字
         * shareholderCount : 股东数
         * totalCount : 总数
         */

        private String companyName;
        private String createTime;
        /**
         * id is not part of the field list in the comment above. Like the counts, it is a boxed
         * Integer that reads null until set.
         */
        private Integer id;
        private Integer legalCount;
        private Integer managerCount;
        private String name;
        private Integer shareholderCount;
        private Integer totalCount;


        public String getCompanyName() {
            return companyName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Integer getId() {
            return id;
        }

        public Integer getLegalCount() {
            return legalCount;
        }

        public Integer getManagerCount() {
            return managerCount;
        }

        public String getName() {
            return name;
        }

        public Integer getShareholderCount() {
            return shareholderCount;
        }

        public Integer getTotalCount() {
            return totalCount;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setLegalCount(Integer legalCount) {
            this.legalCount = legalCount;
        }

        public void setManagerCount(Integer managerCount) {
            this.managerCount = managerCount;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShareholderCount(Integer shareholderCount) {
            this.shareholderCount = shareholderCount;
        }

        public void setTotalCount(Integer totalCount) {
            this.totalCount = totalCount;
        }
    }

}
