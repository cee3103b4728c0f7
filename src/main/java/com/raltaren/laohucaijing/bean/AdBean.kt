/*
 * Holds one ad's text, image sizes, video and link, made Parcelable so it can be passed in a
 * Bundle.
 */
package com.raltaren.laohucaijing.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the CREATOR that lint looks for; status defaults to 0.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class AdBean(val id :String?,val title :String, val images :String,val image640 :String,
                    val image750 :String,val image1125 :String,val videoTime :String,
                  val mediaType:Int, val videoUrl:String?,val partner :String?,val url :String,
                  val descr :String?,val showType :String?,val status :Int = 0) :Parcelable{


}
