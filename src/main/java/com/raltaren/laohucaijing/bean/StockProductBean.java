/*
 * Empty serializable type with no fields of its own to store.
 */
package com.raltaren.laohucaijing.bean;

import java.io.Serializable;

public class StockProductBean implements Serializable{

}
