/*
 * Immutable member record: every field except isSign is nullable, and isSign defaults to false.
 */
package com.raltaren.laohucaijing.bean

data class MemberInfoBean(val integrals: String?, val isSign: Boolean = false, val lastSignTime: String?, val memberId: String?, val signAlwayDays: String?, val signDays: String?)
