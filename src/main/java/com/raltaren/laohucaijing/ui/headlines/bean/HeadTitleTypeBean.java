/*
 * Serializable data holder for one headline category record. Each field is a nullable String or
 * Integer, read and written through plain accessors with no validation or conversion. Flags such
 * as the deletion marker and the status therefore stay as raw strings, and callers must interpret
 * them.
 */
package com.raltaren.laohucaijing.ui.headlines.bean;

import java.io.Serializable;

public class HeadTitleTypeBean implements Serializable {

    private String adminName;
    private String ctime;
    /**
     * This is the only numeric field, and it stays null until setId is called.
     */
    private Integer id;
    private String inorder;
    private String isdeleted;
    private String name;
    private String status;

    public String getAdminName() {
        return adminName;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getInorder() {
        return inorder;
    }

    public void setInorder(String inorder) {
        this.inorder = inorder;
    }

    public String getIsdeleted() {
        return isdeleted;
    }

    public void setIsdeleted(String isdeleted) {
        this.isdeleted = isdeleted;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
