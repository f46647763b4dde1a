/*
 * Passes the nav controller and the event's funName to QuickJumpUtil.startJump; no other field of
 * the event is used.
 */
package com.valrovex.xinke.ui

import androidx.navigation.NavHostController
import com.valrovex.familyhelper.chat.UserToolActionEvent
import com.valrovex.xinke.util.QuickJumpUtil

/**
 * 由工具动作触发快捷跳转。
 */
internal suspend fun jumpForToolAction(navHostController: NavHostController, event: UserToolActionEvent) {
    QuickJumpUtil.startJump(navHostController, event.funName)
}
