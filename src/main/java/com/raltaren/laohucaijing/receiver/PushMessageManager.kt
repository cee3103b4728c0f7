/*
 * Defines an enum singleton that holds a private phoneModel string, empty at start, and five ROM
 * label strings assigned once in init. Only ROM_VIVO can be read from outside.
 */
package com.raltaren.laohucaijing.receiver

import java.io.Serializable

enum class PushMessageManager : Serializable{
    INSTANCE;

    private var phoneModel = ""
    val ROM_VIVO: String
    private val ROM_MIUI: String
    private val ROM_EMUI: String
    private val ROM_OTHER: String
    private val ROM_OPPO: String

    init {
        ROM_VIVO = "VIVO"
        ROM_MIUI = "xiaomi"
        ROM_EMUI = "huawei"
        ROM_OTHER = "other"
        ROM_OPPO = "oppo"
    }


}
