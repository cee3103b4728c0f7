/*
 * Serializable type with no fields, so an instance carries no data.
 */
package com.raltaren.laohucaijing.ui.details.bean;

import java.io.Serializable;

public class MarkArticleBean implements Serializable {
}
