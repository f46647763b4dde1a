/*
 * Shows the seat operator's number, when the alarm was received and how long the response took,
 * all read from the shared resultBean state.
 */
package com.valrovex.mymodule.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.bean.RescueRecordDetailBean
import com.valrovex.basemodule.util.DayUtil

internal class RescueRecordSeatResponseContent(
  private val resultBean: MutableState<RescueRecordDetailBean?>
) {
  @Composable
  public fun invoke(): Unit {
    // Elapsed time is receiveTime minus alarmCallInTime, and the current time in seconds stands in
    // when receiveTime is missing; for example 1000 and 880 give 120.
    Text(
      text = "坐席工号：${resultBean.value?.csrNum}" +
            "，于${DayUtil.timeStamp2DateNoAdd(resultBean.value?.receiveTime ?: 0L)} 处理并记录，" +
            "响应并处理耗时${
              DayUtil.timeToMinuteAndSeconds(
                (if (resultBean.value?.receiveTime == null) {
                  System.currentTimeMillis() / 1000
                } else resultBean.value?.receiveTime
                  ?: 0L) - (resultBean.value?.alarmCallInTime ?: 0L)
              )
            }",
      color = Color(0xff8B8B8B),
      fontSize = 13.sp, lineHeight = 22.sp
    )
  }
}
