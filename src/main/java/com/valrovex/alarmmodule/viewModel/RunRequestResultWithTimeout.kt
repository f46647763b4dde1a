/*
 * Builds a flow from FindElderMapRequestResultFlow with the delay, model and recordId, then
 * collects it, suspending until it finishes.
 */
package com.valrovex.alarmmodule.viewModel

import com.valrovex.basemodule.util.defineCatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

internal suspend fun CoroutineScope.runRequestResultWithTimeout(
    delay: Long,
    model: FindElderMapViewModel,
    recordId: String?
) {
    // Stage order matters: onStart runs before the first value, onEach gets the caller's scope and
    // the model, and defineCatch sits after both.
    flow(FindElderMapRequestResultFlow(delay, model, recordId))
            .onStart(FindElderMapRequestResultOnStart())
            .onEach(FindElderMapRequestResultOnEach(this, model))
        .defineCatch(FindElderMapRequestResultCatch(model)).collect(FindElderMapRequestResultCollector)
}
