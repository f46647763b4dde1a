/*
 * Picks the first elder index when a list of elders arrives, and reports an empty list through the
 * request status.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.room.ElderBean
import kotlinx.coroutines.flow.FlowCollector

private class ElderListCollector(
    private val careObjectId: String?,
    private val requestStatus: MutableState<NetWorkStatusEnum>,
    private val currentDelegate: MutableState<Int?>
) : FlowCollector<List<ElderBean>?> {
    override suspend fun emit(value: List<ElderBean>?) {
        if (!value.isNullOrEmpty()) {
            // The index is set only while it is still null, so later emissions never move a
            // selection already made.
            if (currentDelegate.value == null && careObjectId == null) {
                currentDelegate.value = 0
            } else if (currentDelegate.value == null) {
                // An id absent from the list gives -1, which is coerced to 0, so the first elder
                // is chosen.
                currentDelegate.value = value.indexOfFirst { it.careObjectId == careObjectId }.coerceAtLeast(0)
            }
        } else if (value != null && value.isEmpty()) {
            // A null list changes nothing; only an empty list sets VIEW_203.
            requestStatus.value = NetWorkStatusEnum.VIEW_203()
        }
    }
}
