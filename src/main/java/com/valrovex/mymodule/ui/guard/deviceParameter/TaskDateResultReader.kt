/*
 * Copies a "taskDate" string from the current back stack entry's saved state into the shared
 * taskDate state, leaving it unchanged when there is no entry or no such key.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

/**
 * 从导航返回结果里读取任务日期，并写回页面状态。
 */
internal class TaskDateResultReader(
    private val navHostController: NavHostController,
    private val taskDate: MutableState<String>,
) {
    suspend operator fun invoke() {
        val keyTaskDate = navHostController.currentBackStackEntry?.savedStateHandle?.get<String>("taskDate")
        keyTaskDate?.let {
            // 拿到新的任务日期后立即写回状态
            taskDate.value = it
        }
    }
}
