/*
 * Moves loaded elder lists into the shared Compose states that the other guard classes read. It
 * writes the id first, then the list, then the index, so the index search always uses the final
 * id. An empty emission changes only the request status and keeps the old list, id and index.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.room.ElderBean
import kotlin.math.max
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集加载出的长辈列表：未选中长辈时默认选第一位，并同步当前下标；列表为空时切换到空数据状态。
 */
internal class ElderSelectionCollector(
    private val careObjectId: MutableState<String?>,
    private val elderList: MutableState<List<ElderBean>?>,
    private val current: MutableIntState,
    private val request: MutableState<NetWorkStatusEnum?>,
) : FlowCollector<List<ElderBean>> {
    override suspend fun emit(value: List<ElderBean>) {
        if (value.isNotEmpty()) {
            // An existing selection is kept even when it is missing from the new list; the index
            // then falls back to 0 while the id still holds the old value.
            if (careObjectId.value.isNullOrBlank()) {
                careObjectId.value = value[0].careObjectId
            }
            elderList.value = value
            // Searches the emitted value; an id not found gives -1, clamped to 0.
            val index = value.indexOfFirst {
                it.careObjectId == careObjectId.value
            }
            current.intValue = max(0, index)
        } else {
            request.value = NetWorkStatusEnum.VIEW_203()
        }
    }
}
