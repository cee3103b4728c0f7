/*
 * Holds one calendar cell as DateAdapter draws it: the day number, a description, a type code that
 * picks the cell's look and clickability, the index of its enclosing group, and nowdate, which
 * DateAdapter shows instead of date when date is 77. Fields stay 0 or null until set.
 */
package com.raltaren.laohucaijing.views.selectdate.entity;

public class DateEntity {
    private int parentPos;
    private int date;
    private String desc;
    private int type;
    private int nowdate;

    public int getDate() {
        return date;
    }

    public String getDesc() {
        return desc;
    }

    public int getNowDate() {
        return nowdate;
    }

    public int getParentPos() {
        return parentPos;
    }

    public int getType() {
        return type;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setNowDate(int nowdate) {
        this.nowdate = nowdate;
    }

    public void setParentPos(int parentPos) {
        this.parentPos = parentPos;
    }

    public void setType(int type) {
        this.type = type;
    }
}
