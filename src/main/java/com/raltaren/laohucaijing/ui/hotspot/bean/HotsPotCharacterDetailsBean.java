/*
 * Defines the relationship-circle row. The outer class has no fields of its own here.
 */
package com.raltaren.laohucaijing.ui.hotspot.bean;

import java.io.Serializable;

/**
 * A person's details; its relationship circle rows are {@link ListBean}s.
 */
public class HotsPotCharacterDetailsBean implements Serializable {

    public static class ListBean implements Serializable {
        private String relationName;
        /**
         * Comma-separated company names.
         */
        private String companyNames;

        public String getRelationName() {
            return relationName;
        }

        /**
         * Returned unsplit, so a caller that needs separate names must split it on commas.
         */
        public String getCompanyNames() {
            return companyNames;
        }
    }
}
