/*
 * Keeps the set of followed column ids in memory, writes it to MMKV under "attentionthemeids_new"
 * after each change, and sends an EventBus message so other screens can refresh. Ids are stored as
 * strings, and the Int overloads convert with toString, so 42 and "42" are the same entry.
 */
package com.raltaren.laohucaijing.data

import com.base.commonlibrary.utils.MMKVUtils
import com.raltaren.laohucaijing.utils.eventbus.EventBusUtils
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent

object ColumnAttentionDataConstans {
    //已经关注的栏目
    var alreadyFollowData = HashSet(MMKVUtils.decodeStringSet("attentionthemeids_new"))

    /**
     * A fun named getAlreadyFollowData would clash on the JVM with the property's own getter, so
     * Java sees this one as followedColumnIds; it returns the live set, not a copy.
     */
    @JvmName("followedColumnIds")
    fun getAlreadyFollowData() = alreadyFollowData

    /**
     * 根据栏目 id 关注 不关注
     */
    fun doIngColumnId(columnId: Int, isAdd: Boolean) {
        if (isAdd) {
            addColumnId(columnId)
        } else {
            removeColumnId(columnId)
        }
    }

    /**
     * COLUMN_ATTENTION is sent even when the id was already present, because the result of add is
     * not checked.
     */
    fun addColumnId(columnId: Int) {
        alreadyFollowData.add(columnId.toString())
        MMKVUtils.encode("attentionthemeids_new", alreadyFollowData)
        EventBusUtils.sendEvent(MessageEvent(EventConstants.COLUMN_ATTENTION))
    }

    fun addColumnId(columnId: String) {
        alreadyFollowData.add(columnId)
        MMKVUtils.encode("attentionthemeids_new", alreadyFollowData)
        EventBusUtils.sendEvent(MessageEvent(EventConstants.COLUMN_ATTENTION))
    }

    fun removeColumnId(columnId: Int) {
        alreadyFollowData.remove(columnId.toString())
        MMKVUtils.encode("attentionthemeids_new", alreadyFollowData)
        EventBusUtils.sendEvent(MessageEvent(EventConstants.COLUMN_CANCEL_ATTENTION))
    }

    fun removeColumnId(columnId: String) {
        alreadyFollowData.remove(columnId)
        MMKVUtils.encode("attentionthemeids_new", alreadyFollowData)
        EventBusUtils.sendEvent(MessageEvent(EventConstants.COLUMN_CANCEL_ATTENTION))
    }

    /**
     * 是否包含 Id
     */
    fun hasContains(columnId: String) = alreadyFollowData.contains(columnId)

    fun hasContains(columnId: Int) = hasContains(columnId.toString())

    //更新数据
    fun upData() {
        // Reassigns the set from storage, so references taken earlier from getAlreadyFollowData no
        // longer follow changes.
        alreadyFollowData = HashSet(MMKVUtils.decodeStringSet("attentionthemeids_new"))
        EventBusUtils.sendEvent(MessageEvent(EventConstants.UPDATA_COLUMN))
    }

    fun clearDatas() {
        // Clears the same instance in place, so earlier references see it empty.
        alreadyFollowData.clear()
        MMKVUtils.removeKey("attentionthemeids_new")
        EventBusUtils.sendEvent(MessageEvent(EventConstants.COLUMN_CANCEL_ATTENTION))
    }
}
