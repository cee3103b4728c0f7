/*
 * Keeps followed topic ids in memory and writes the whole set to MMKV under "attentiontopic_list"
 * after each add or remove; it sends no events.
 */
package com.raltaren.laohucaijing.data

import com.base.commonlibrary.utils.MMKVUtils

object TopicAttentionDataConstans {
    var isAddRefreshMeAttentionTopic = false
    var isRemoveRefreshMeAttentionTopic = false

    //关注的话题
    var alreadyFollowData =
        HashSet(MMKVUtils.decodeStringSet("attentiontopic_list"))

    @JvmName("followedTopicIds")
    fun getAlreadyFollowData() = alreadyFollowData

    fun addTopicId(topicId: String) {
        alreadyFollowData.add(topicId)
        MMKVUtils.encode("attentiontopic_list", alreadyFollowData)
    }

    fun removeTopicId(topicId: String) {
        alreadyFollowData.remove(topicId)
        MMKVUtils.encode("attentiontopic_list", alreadyFollowData)
    }

    fun clearDatas() {
        // Assigns a new empty set rather than clearing the old one, so a set obtained earlier
        // keeps its old ids.
        alreadyFollowData = HashSet()
        MMKVUtils.removeKey("attentiontopic_list")
    }
}
