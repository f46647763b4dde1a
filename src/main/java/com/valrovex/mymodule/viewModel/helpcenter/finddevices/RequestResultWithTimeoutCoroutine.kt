/*
 * Runs the position polling for one find record. RequestResultFlow, built from the delay, view
 * model and record id, emits into a flow that logs on start, hands each response to
 * RequestResultOnEach, sends errors to RequestResultCatchHandler and drains into
 * RequestResultSink.
 */
package com.valrovex.mymodule.viewModel.helpcenter.finddevices

import com.valrovex.basemodule.util.defineCatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class RequestResultWithTimeoutCoroutine(
    private val delay: Long,
    private val viewModel: FindDevicesMapViewModel,
    private val recordId: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope given here is the one that RequestResultSuccessHandler cancels once a position
        // arrives.
        flow { RequestResultFlow(delay, viewModel, recordId)(this) }
            .onStart { RequestStartLogger().log() }
            .onEach(RequestResultOnEach(scope, viewModel))
            .defineCatch(RequestResultCatchHandler(viewModel))
            .collect(RequestResultSink)
    }
}
