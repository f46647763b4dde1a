/*
 * A suspend callback that switches the shared status to the 203 view with the description
 * "暂未设置提醒". It does this only when it receives flag 0 and no load is in progress.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import kotlin.jvm.internal.Ref

/** 提醒列表为空且不在加载中时，切到 203（暂未设置提醒） */
private class DefaultRemindStatusSetter(
    private val status: Ref.ObjectRef<MutableState<NetWorkStatusEnum>>
) : suspend (Int) -> Unit {
    override suspend fun invoke(flag: Int) {
        // Each !! throws if the shared reference holds no state yet. Any nonzero flag leaves the
        // status unchanged.
        if (flag == 0 && status.element!!.value != NetWorkStatusEnum.LOADING_VIEW) {
            status.element!!.value = NetWorkStatusEnum.VIEW_203(des = "暂未设置提醒")
        }
    }
}
