/*
 * Passes a paged dynamic-track response to `result`, with a success action built from the given
 * scope and this view model, and a failure action.
 */
package com.valrovex.alarmmodule.viewModel

import com.valrovex.alarmmodule.bean.ElderDynamicTrackBean
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.base.PageT
import com.valrovex.basemodule.bean.result

import kotlinx.coroutines.CoroutineScope

suspend fun ElderHistoryTrackMapViewModel.handleDynamicTrackResponse(
    viewModelScope: CoroutineScope,
    message: ResponseBaseBean<PageT<ElderDynamicTrackBean>>?
) {
    // A null message skips both actions, so nothing changes.
    message?.result(
        DynamicTrackSuccessAction(viewModelScope, this),
        DynamicTrackFailureAction(this)
    )
}
