/*
 * Bridges LbBleTask callbacks to the coroutine suspended in suspendExecuteTask. Success resumes it
 * with (1, data), and an error resumes it with (0, error text) and then logs the error. onLog only
 * writes to LogUtil. Each override calls super first.
 */
package com.valrovex.deviceModule.viewModel

import com.valrovex.basemodule.util.LogUtil
import com.valrovex.library_device.util.LbBleTask

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class SuspendExecuteTaskListener(private val cont: Continuation<Pair<Int, String>>) :
    LbBleTask.LbListener() {
    override fun onSuccess(resultData: String) {
        super.onSuccess(resultData)
        //1是成功，0是失败
        cont.resume(1 to resultData)

    }

    override fun onError(errorInfo: String) {
        super.onError(errorInfo)
        cont.resume(0 to errorInfo)

        LogUtil.d("zx: onError  " + errorInfo)
    }

    override fun onLog(log: String) {
        super.onLog(log)
        LogUtil.d("zx: onLog " + log)
    }


}
