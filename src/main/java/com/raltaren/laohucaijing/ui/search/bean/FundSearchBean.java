package com.raltaren.laohucaijing.ui.search.bean;

import java.io.Serializable;

/**
 * Server reply handed on as is; no field of it is read.
 */
public class FundSearchBean implements Serializable {
}
