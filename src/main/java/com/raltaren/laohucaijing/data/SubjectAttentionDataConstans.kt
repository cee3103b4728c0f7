/*
 * Keeps followed subject ids as strings in memory and writes them to MMKV under
 * "attention_subject_ids" after each add or remove. Unlike the column store, it sends no event, so
 * callers learn of changes only by querying hasContains.
 */
package com.raltaren.laohucaijing.data

import com.base.commonlibrary.utils.MMKVUtils

/**
 * 关注专题
 * 已经关注的专题
 */
object SubjectAttentionDataConstans {
    //已经关注的专题
    var alreadyFollowData =
        HashSet(MMKVUtils.decodeStringSet("attention_subject_ids"))

    /**
     * 根据专题 id 关注 不关注
     */
    fun doIngSubjectId(subejctId: Int, isAdd: Boolean) {
        // Int ids go through the String overloads, so 7 is stored as "7".
        if (isAdd) {
            addSubjectId(subejctId)
        } else {
            removeSubjectId(subejctId)
        }
    }

    fun addSubjectId(subejctId: String) {
        alreadyFollowData.add(subejctId)
        MMKVUtils.encode("attention_subject_ids", alreadyFollowData)
    }

    fun addSubjectId(subejctId: Int) = addSubjectId(subejctId.toString())

    fun removeSubjectId(subejctId: String) {
        alreadyFollowData.remove(subejctId)
        MMKVUtils.encode("attention_subject_ids", alreadyFollowData)
    }

    fun removeSubjectId(subejctId: Int) = removeSubjectId(subejctId.toString())

    /**
     * 是否包含 Id
     */
    fun hasContains(subejctId: String) = alreadyFollowData.contains(subejctId)
    fun hasContains(subejctId: Int) = hasContains(subejctId.toString())

    //更新数据
    fun upData() {
        // Reassigns the set from storage, so references held from before keep the old instance.
        alreadyFollowData =
            HashSet(
                MMKVUtils.decodeStringSet(
                    "attention_subject_ids"
                )
            )
    }

    fun clearDatas() {
        // Clears the set in place before removing the stored key.
        alreadyFollowData.clear()
        MMKVUtils.removeKey("attention_subject_ids")
    }
}
