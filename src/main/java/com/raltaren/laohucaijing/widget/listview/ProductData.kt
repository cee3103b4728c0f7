/*
 * Plain mutable holder of one integer and eight nullable strings, starting at zero and null.
 */
package com.raltaren.laohucaijing.widget.listview

class ProductData {
    var typeItem: Int = 0

    var str1: String? = null

    var str2: String? = null

    var str3: String? = null

    var str4: String? = null

    var str5: String? = null

    var str6: String? = null

    var str7: String? = null

    var str8: String? = null
}
