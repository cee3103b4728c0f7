/*
 * Holds one person's search or collection record in fields that can only be read, with no logic
 * beyond the getters.
 */
package com.raltaren.laohucaijing.ui.search.bean;

import java.io.Serializable;

/**
 * A person found by search or collected: name, id, company and post, kind of person and when
 * collected.
 */
public class PeopleSearchBean implements Serializable {
    private String name;
    private String infoId;
    private String companyName;
    private String jobPost;
    /**
     * An int code for the kind of person, zero if it is never set.
     */
    private int peopleType;
    private String collectTime;
    /**
     * The field and its getter are both named isFollow, and the value is false if it is never set.
     */
    private boolean isFollow;

    public String getName() {
        return name;
    }

    public String getInfoId() {
        return infoId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getJobPost() {
        return jobPost;
    }

    public int getPeopleType() {
        return peopleType;
    }

    public String getCollectTime() {
        return collectTime;
    }

    public boolean isFollow() {
        return isFollow;
    }
}
