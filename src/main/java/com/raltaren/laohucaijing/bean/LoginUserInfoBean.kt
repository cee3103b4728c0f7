/*
 * Pairs a login status code with the member, which may be null.
 */
package com.raltaren.laohucaijing.bean

data class LoginUserInfoBean(val member:MemberBean?,val status :Int)
