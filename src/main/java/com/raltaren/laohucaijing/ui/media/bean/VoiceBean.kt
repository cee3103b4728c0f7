/*
 * Pairs a total count, defaulting to 0, with a list of media items.
 */
package com.raltaren.laohucaijing.ui.media.bean

import java.util.ArrayList

data class VoiceBean(
    val totalNumber: Int = 0,
    val list: ArrayList<MediaPlayerBean>
)
