/*
 * Keeps recently read news ids newest-first and saves them after each add.
 */
package com.raltaren.laohucaijing.data

import com.base.commonlibrary.utils.MMKVUtils

object LatestReadDataConstans {
    //最新读过的新闻id
    var latestReadData = ArrayList(MMKVUtils.decodeStringSet("latest_read_list")!!)

    fun addNewsId(newId: String) {
        // Removing first moves a repeated id to the front: [a, b] plus b gives [b, a].
        if (latestReadData.contains(newId)) {
            latestReadData.remove(newId)
        }
        latestReadData.add(0, newId)
        MMKVUtils.encode("latest_read_list", LinkedHashSet(latestReadData))
    }

    fun clearDatas() {
        latestReadData.clear()
        MMKVUtils.removeKey("latest_read_list")
    }
}
