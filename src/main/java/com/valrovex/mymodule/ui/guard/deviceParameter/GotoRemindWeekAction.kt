package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.valrovex.basemodule.navjump.MyNavigationJumpManage

/**
 * “设置星期”按钮的跳转动作。
 */
internal class GotoRemindWeekAction(
    private val navHostController: NavHostController,
    private val taskDate: MutableState<String>,
) {
    operator fun invoke() {
        // 从当前状态读取已选日期，再跳转到周信息页
        val date = taskDate.value
        // The date is read when the action runs, so the latest selection is passed as taskDate.
        MyNavigationJumpManage.gotoRemindEditAndAddWeek(
            nav = navHostController,
            taskDate = date,
        )
    }
}
