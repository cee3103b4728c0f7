/*
 * A read-only holder of one fund's name and code with no setters; being Serializable, a row can be
 * passed whole through an Intent or Bundle.
 */
package com.raltaren.laohucaijing.bean;

import java.io.Serializable;

/**
 * One row of the fixed left column of a horizontal fund list: name and code.
 */
public class HorizontalLeftListBean implements Serializable {
    private String fundName;
    private String fundCode;

    public String getFundName() {
        return fundName;
    }

    public String getFundCode() {
        return fundCode;
    }
}
