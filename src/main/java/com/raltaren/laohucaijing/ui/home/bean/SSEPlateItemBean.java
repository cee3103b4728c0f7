/*
 * Declares a serializable type that has no fields or methods of its own.
 */
package com.raltaren.laohucaijing.ui.home.bean;

import java.io.Serializable;

public class SSEPlateItemBean implements Serializable {
}
