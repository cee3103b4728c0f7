/*
 * Holds a member's profile, token, channels, VIP fields and nested info; every field may be null.
 */
package com.raltaren.laohucaijing.bean

/**
 * Unlike AdBean it is not Parcelable, and the VIP flag and times are kept as strings.
 */
data class MemberBean(val id : String ?,val mobile : String ?,val nickName : String ?,val sex : String ?
                        ,val password : String ?,val headImg : String ?,val openId : String ?,
                      val createTime : String ?,val updateTime : String ?,val token : String?,
                      val channel : String?,val lastChannel : String?,val city : String?,
                      val memberInfo : MemberInfoBean?,val unionId : String?,val vipTime : String?,
                      val isVip : String?,val vipType: String?,val bindType : String?)
