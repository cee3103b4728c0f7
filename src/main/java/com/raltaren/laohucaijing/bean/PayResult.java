/*
 * Copies the status and memo out of a payment result map once, at construction, and never changes
 * them afterwards; a null map leaves both fields null, and so does a missing key.
 */
package com.raltaren.laohucaijing.bean;

import java.util.Map;

/**
 * Result map of an Alipay payment: "resultStatus" ("9000" = paid) and "memo".
 */
public class PayResult {
    private String resultStatus;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
