package com.valrovex.deviceModule.viewModel

import com.valrovex.library_device.util.LbBleTask

import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.withTimeoutOrNull

//执行任务
suspend fun LbBleTask.suspendExecuteTask(
    taskData: LbBleTask.LbBleTaskData,
    failTime: Int = 1,
    timeOut: Long = 15 * 1000L
): Pair<Int, String>? =
    withTimeoutOrNull(timeOut) {
        // The listener resumes with 1 and the data on success, or 0 and the error text on error.
        suspendCoroutine<Pair<Int, String>> { cont ->
            executeTask(taskData, failTime, timeOut, SuspendExecuteTaskListener(cont))
        }
    }
