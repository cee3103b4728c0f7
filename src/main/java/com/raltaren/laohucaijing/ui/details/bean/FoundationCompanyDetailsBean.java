package com.raltaren.laohucaijing.ui.details.bean;

import java.io.Serializable;

/**
 * Server reply handed on to its view as is; no field of it is read.
 */
public class FoundationCompanyDetailsBean implements Serializable {
}
