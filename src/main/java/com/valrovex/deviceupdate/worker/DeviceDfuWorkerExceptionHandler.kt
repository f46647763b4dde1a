/*
 * Coroutine exception handler that writes an uncaught exception's message to the error log and
 * does nothing else, so the exception is not rethrown.
 */
package com.valrovex.deviceupdate.worker

import com.valrovex.basemodule.util.LogUtil
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class DeviceDfuWorkerExceptionHandler(key:CoroutineExceptionHandler.Key): AbstractCoroutineContextElement(key), CoroutineExceptionHandler{
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // A null message is logged as the text null.
        LogUtil.e("exceptionHandler catch throwable："+exception.message)
    }
}
