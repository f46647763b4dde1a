/*
 * Builds a callback that, on each call, launches a coroutine in the given scope to collect the
 * family elder list flow and push results through the update callbacks.
 */
package com.valrovex.mymodule.stateholder.deviceupgrade

import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.defineCatch
import com.valrovex.mymodule.usecase.GetFamilyElderListUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * Returns a loader that reloads the family elder list and then selects the given elder index.
 */
fun ElderListGetter(
    coroutineScope: CoroutineScope,
    getFamilyElderListUseCase: GetFamilyElderListUseCase,
    emitEvent: suspend (DeviceUpgradeEvent) -> Unit,
    updateCurrentElderIndex: (index: Int) -> Unit,
    updateElderList: (List<ElderBean>?) -> Unit
): (index: Int) -> Unit = { index ->
    coroutineScope.catchLaunch {
        getFamilyElderListUseCase()
                .onStart {
                    // The list is cleared and the index reset to -1 before collection starts, so
                    // stale data is not shown while loading.
                    updateElderList(null)
                    updateCurrentElderIndex(-1)
                    LogUtil.d("ElderListGetter: onStart")
                }
                .onEach {
                    // Every emitted list replaces the current one, and the requested index is
                    // reapplied after it.
                    updateElderList(it)
                    updateCurrentElderIndex(index)
                    LogUtil.d("ElderListGetter: result list=$it size=${it?.size} updateCurrentElderIndex=$index")
                }.defineCatch {
            // In the defineCatch handler the list becomes empty rather than null, while the index
            // keeps its last value.
            updateElderList(emptyList())
            LogUtil.d("ElderListGetter: catch error message=长者列表获取失败")
        }.launchIn(this)
    }
}
