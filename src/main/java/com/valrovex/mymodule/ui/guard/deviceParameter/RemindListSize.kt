/*
 * Returns the reminder list's current size. Because it reads a SnapshotStateList, Compose readers
 * are notified when the list changes.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.valrovex.mymodule.bean.response.WT1dRemindBean

private class RemindListSize(
    private val remindList: SnapshotStateList<WT1dRemindBean.DataBean>
) : () -> Int {
    override fun invoke(): Int = remindList.size
}
