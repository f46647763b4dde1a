/*
 * A coroutine exception handler whose only response to an uncaught failure is closing the loading
 * dialog; the exception is neither logged nor rethrown.
 */
package com.valrovex.setupsettingModule.ui.fragment

import com.valrovex.setupsettingModule.common.DialogLoadingUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Registered under CoroutineExceptionHandler.Key, so a coroutine context holding this element uses
 * it as its exception handler.
 */
class InitDataExceptionHandler(key: CoroutineExceptionHandler.Key):AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        DialogLoadingUtils.cancel()
    }
}
