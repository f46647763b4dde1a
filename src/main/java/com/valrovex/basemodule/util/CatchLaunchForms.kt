package com.valrovex.basemodule.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The forms of catchLaunch and defineCatch that take the scope or the flow as their first
 * argument, as in catchLaunch(viewModelScope, { … }) { … }.
 */
fun catchLaunch(
    scope: CoroutineScope,
    errorAction: ((t: Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
) = scope.catchLaunch(errorAction, block)

fun <T> defineCatch(flow: Flow<T>, catchAction: suspend FlowCollector<T>.() -> Unit): Flow<T> =
    flow.defineCatch(catchAction)
