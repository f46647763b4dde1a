/*
 * Renders the "repeat" row of the reminder form. It turns the shared taskDate state, a
 * comma-separated list of weekday numbers, into one joined label for ChooseLine. Clicks go to
 * DeviceRemindEditAndAddContent2ClickAction, which gets the navigation controller and the same
 * taskDate state that this label reads.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

import com.valrovex.basemodule.baseui.ChooseLine
import com.valrovex.mymodule.bean.response.WT1dRemindBean

internal class DeviceRemindEditAndAddContent2ChooseLineItem(
    private val chooseItem: WT1dRemindBean.DataBean?,
    private val taskDate: MutableState<String?>,
    private val navHostController: NavHostController
) {
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        // The row colour is chosen from the original item's taskDate, not from the current state,
        // so it stays grey for a new item even after days are picked.
        ChooseLine(
            tile = "重复",
            titleSize = 15.sp,
            endTextSize = 15.sp,
            // Weekday numbers 1..7 are shown as Monday..Sunday labels
            selectState = taskDate.value?.split(",")?.map {
                // Any token other than "1" to "7" becomes an empty label. For example, "1," yields
                // one label plus a blank, and the join leaves one trailing separator, which
                // removeSuffix strips. A null taskDate falls back to the placeholder.
                when (it) {
                    "1" -> "周一"
                    "2" -> "周二"
                    "3" -> "周三"
                    "4" -> "周四"
                    "5" -> "周五"
                    "6" -> "周六"
                    "7" -> "周日"
                    else -> ""

                }
            }
                ?.joinToString("、")?.removeSuffix("、")?.xqToEveryDay() ?: "请选择",
            mustChoose = if (chooseItem?.taskDate == null) Color(0xFFB5B5B5) else Color(
                0xFF333333
            ),
            showDivider = false,
            backgroundColor = Color.White,
            clickEvent = DeviceRemindEditAndAddContent2ClickAction(navHostController, taskDate)
        )
    }

}
