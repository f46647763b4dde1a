/*
 * Renders a "repeat" row that shows the taskDate state as weekday labels. Tapping the row
 * navigates to a week-picking screen and passes the current value. This row does not read the
 * picker's result. It only shows whatever taskDate state it is given, so it recomposes whenever
 * that state changes.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.valrovex.basemodule.baseui.ChooseLine
import com.valrovex.basemodule.navjump.MyNavigationJumpManage
import com.valrovex.mymodule.bean.response.WT1dRemindBean

internal class RepeatDaysRow(
    private val chooseItem: WT1dRemindBean.DataBean?,
    private val taskDate: MutableState<String>,
    private val navHostController: NavHostController,
) {
    @Composable
    fun ColumnScope.Content() {
        val textFontSize = 15.sp
        // For "1,3,9", the labels are Monday, Wednesday and an empty string, which join as
        // "周一、周三、". Only one trailing separator is then removed. An unknown code at the end
        // disappears, but one in the middle leaves an empty slot between separators. If the state
        // is null or xqToEveryDay returns null, the row shows "请选择".
        val hintFontSize = 15.sp
        // Turns the comma-separated day numbers (1 = Monday ... 7 = Sunday) into weekday labels.
        val dayValue = taskDate.value
            ?.let { raw ->
                raw
                    .split(",")
                    .map { d ->
                        when (d) {
                            "1" -> "周一"
                            "2" -> "周二"
                            "3" -> "周三"
                            "4" -> "周四"
                            "5" -> "周五"
                            "6" -> "周六"
                            "7" -> "周日"
                            else -> ""
                        }
                    }.joinToString("、")
                    .removeSuffix("、")
                    .xqToEveryDay() ?: "请选择"
            } ?: "请选择"
        // The end text color depends on the original chooseItem's taskDate, not the edited state.
        // Click-time navigation sends taskDate.value as it stands when tapped.
        ChooseLine(
            tile = "重复",
            titleSize = textFontSize,
            endTextSize = hintFontSize,
            endDes = dayValue,
            endTextColor = if (chooseItem?.taskDate == null) Color(0xFFB5B5B5) else Color(0xFF333333),
            backgroundColor = Color.White,
            clickEvent = {
                MyNavigationJumpManage.gotoRemindEditAndAddWeek(
                    nav = navHostController,
                    taskDate = taskDate.value,
                )
            }
        )
    }
}
