/*
 * Builds the advanced-settings section of a single device's settings screen from one fetched
 * parameter bean. Each optional setting in queryBody.value has a pageType number; a row is shown
 * only when that number is above zero, and null at any level counts as zero. Each row gets a click
 * action built from the navigation controller and whichever shared state holders that destination
 * takes. Because queryBody is a MutableState read during composition, replacing its value
 * recomposes the section and shows or hides rows. If the bean is null, only the heading is drawn.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

import com.valrovex.basemodule.baseui.ChooseLine
import com.valrovex.mymodule.bean.response.DeviceParameterPreBean

/**
 * The ColumnScope receiver means this can only be called inside another Column's content; the body
 * opens its own full-width Column and does not use the receiver. The state holders themselves, not
 * their current values, are passed to the click actions.
 */
@Composable
fun ColumnScope.OneDeviceAdvancedSettings(
    queryBody: MutableState<DeviceParameterPreBean?>,
    navController: NavHostController,
    careObjectId: MutableState<String>,
    deviceType: MutableState<Int>,
    deviceIterationNumber: MutableState<String>,
    imei: MutableState<String>
) {
    // Rows stack in the order written here, so moving a block changes where its row appears.
    Column(modifier = Modifier.fillMaxWidth()) {
        // The heading is drawn whether or not any row below passes its check.
        Text(
            text = "高级设置",
            modifier = Modifier.padding(start = 17.dp, top = 17.dp),
            color = Color.Black,
            fontWeight = FontWeight.Bold,
            fontSize = 14.sp
        )
        // The Elvis operator binds tighter than the comparison, so this reads as (value ?: 0) > 0.
        // This flag comes from the getHeartCircle() method rather than a nested pageType like the
        // others. A null bean or a null result gives 0, so the row is hidden.
        if (queryBody.value?.getHeartCircle()?:0>0) {
            ChooseLine(
                tile = "定位数据更新周期设置",
                titleSize = 14.sp,
                clickEvent = HeartCircleSettingClick(navController,queryBody,careObjectId,deviceType,deviceIterationNumber)
            )
        }
        // Null lowPowerMode or null pageType both fall back to 0, which hides the row. Only a
        // positive pageType shows it.
        if(queryBody.value?.lowPowerMode?.pageType?:0>0) {
            ChooseLine(
                tile = "省电模式设置",
                titleSize = 14.sp,
                clickEvent = SavePowerSettingAction(navController,queryBody,deviceType)
            )
        }

        // Its action takes only careObjectId, not queryBody.
        if(queryBody.value?.medicine?.pageType?:0>0) {
            ChooseLine(
                tile = "吃药提醒设置",
                titleSize = 14.sp,
                clickEvent = MediaAction(navController,careObjectId)
            )
        }

        // Its action receives deviceIterationNumber along with queryBody.
        if(queryBody.value?.fallAlarmSensitivity?.pageType?:0>0) {
            ChooseLine(
                tile = "跌倒检测灵敏度设置",
                titleSize = 14.sp,
                clickEvent = FallSensitivePathAction(navController,queryBody,deviceIterationNumber)
            )
        }

        // The outer check keeps both variants hidden when pageType is null or not positive.
        if (queryBody.value?.heartRateRange?.pageType?:0 > 0) {
            // A pageType of exactly 107 picks the action that also takes careObjectId. For
            // example, 107 shows this row, 5 shows the range row below, and 0 shows neither.
            if (queryBody.value?.heartRateRange?.pageType?:0 == 107) {
                ChooseLine(
                    tile = "心率异常设置",
                    titleSize = 14.sp,
                    clickEvent = HeartAbnormalPathAction(navController,careObjectId,queryBody),
                )
            } else {
                // Any positive pageType other than 107 reaches this branch.
                ChooseLine(
                    tile = "心率异常范围设置",
                    titleSize = 14.sp,
                    clickEvent = WearAbnormalPathAction(navController,queryBody)
                )

            }
        }

        // Gated by heartRateAlarm, which is separate from heartRateRange above, so both rows can
        // be shown together.
        if (queryBody.value?.heartRateAlarm?.pageType?:0>0) {
            ChooseLine(
                tile = "心率异常提醒/报警设置",
                titleSize = 14.sp,
                clickEvent = HearAlarmSettingAction(navController,queryBody,deviceType,deviceIterationNumber)
            )
        }

        // Keyed on breathRate and opened with careObjectId. breathRateAlarm further down uses the
        // same title.
        if (queryBody.value?.breathRate?.pageType?:0>0) {
            ChooseLine(
                tile = "呼吸异常设置",
                titleSize = 14.sp,
                clickEvent = BreathAbnormalPathAction(navController,careObjectId,queryBody)
            )
        }

        // Same argument pattern as the breathing row above: careObjectId plus queryBody.
        if (queryBody.value?.breathPauseAlarm?.pageType?:0>0) {
            ChooseLine(
                tile = "呼吸暂停设置",
                titleSize = 14.sp,
                clickEvent = BreathStopPathAction(navController,careObjectId,queryBody)
            )
        }

        if (queryBody.value?.bloodPressureWarning?.pageType?:0>0) {
            ChooseLine(
                tile = "血压异常提醒设置",
                titleSize = 14.sp,
                clickEvent = BloodPressureWarningClick(navController,queryBody)
            )
        }

        if (queryBody.value?.bloodOxygenWarning?.pageType?:0>0) {
            ChooseLine(
                tile = "血氧异常提醒设置",
                titleSize = 14.sp,
                clickEvent = BloodOxygenWarningClick(navController,queryBody)
            )
        }

        // Its action receives both deviceType and deviceIterationNumber.
        if (queryBody.value?.longTimeNoMoveAlarm?.pageType?:0>0) {
            ChooseLine(
                tile = "长时间不动提醒/报警设置",
                titleSize = 14.sp,
                clickEvent = LongTimeNoMoveClick(navController,queryBody,deviceType,deviceIterationNumber)
            )
        }

        // Keyed on outBedAlnomalAlarm and opened with careObjectId. outBedTimeout further down
        // uses the same title with imei, so both rows can appear together.
        if (queryBody.value?.outBedAlnomalAlarm?.pageType?:0>0) {
            ChooseLine(
                tile = "离床超时设置",
                titleSize = 14.sp,
                clickEvent = OutBedAbnormalClick(navController,careObjectId,queryBody)
            )
        }

        if (queryBody.value?.bodyFrequentReminder?.pageType?:0>0) {
            ChooseLine(
                tile = "频繁体动设置",
                titleSize = 14.sp,
                clickEvent = AlwaysMovePathAction(navController,careObjectId,queryBody)
            )
        }

        if (queryBody.value?.callAlarm?.pageType?:0>0) {
            ChooseLine(
                tile = "喊话报警设置",
                titleSize = 14.sp,
                clickEvent = SoundAlarmPathAction(navController,queryBody,deviceType)
            )
        }

        // Only the imei holder goes to this destination.
        if (queryBody.value?.watchNumber?.pageType?:0 > 0) {
            ChooseLine(
                tile = "手表号码设置",
                titleSize = 14.sp,
                clickEvent = WatchPhoneSettingAction(navController,imei)
            )
        }

        if(queryBody.value?.loopCall?.pageType?:0>0) {
            ChooseLine(
                tile = "循环拨打设置",
                titleSize = 14.sp,
                clickEvent = CircleCellSettingAction(navController,deviceType,deviceIterationNumber,queryBody)
            )
        }

        // Either flag being positive shows a single row. If both are positive, the row still
        // appears only once.
        if (queryBody.value?.iwRemindSetting?.pageType?:0>0 || queryBody.value?.customRemind?.pageType?:0>0) {
            ChooseLine(
                tile = "提醒设置",
                titleSize = 14.sp,
                clickEvent = RemindQueryAction(navController,careObjectId, queryBody,deviceType)
            )
        }
        if (queryBody.value?.wristLight?.pageType?:0 > 0) {
            ChooseLine(
                tile = "抬腕亮屏设置",
                titleSize = 14.sp,
                clickEvent = LightScreenSettingAction(navController,queryBody,deviceType)
            )
        }
        if (queryBody.value?.wearPersonInfo?.pageType?:0 > 0) {
            ChooseLine(
                tile = "佩戴人信息设置",
                titleSize = 14.sp,
                clickEvent = Wr5dSettingAction(navController,queryBody,deviceType)
            )
        }
        // Its action takes the same four holders as the heart-rate alarm row.
        if (queryBody.value?.wearHand?.pageType?:0>0) {
            ChooseLine(
                tile = "佩戴方式设置",
                titleSize = 14.sp,
                clickEvent = WearHandSettingAction(navController,queryBody,deviceType,deviceIterationNumber)
            )
        }
        //监测范围设置
        if(queryBody.value?.monitorRange?.pageType?:0 > 0) {
            // From here down, most rows pass only imei to their action instead of queryBody.
            ChooseLine(
                tile = "监测范围设置",
                titleSize = 14.sp,
                clickEvent = TzMonitoringRangeAction(navController,imei)
            )
        }

        // Separate from the breathRate row above even though the title text is the same. It is
        // driven by breathRateAlarm and opened with imei.
        if (queryBody.value?.breathRateAlarm?.pageType?:0>0) {
            ChooseLine(
                tile = "呼吸异常设置",
                titleSize = 14.sp,
                clickEvent = TzBreakAbnormalAction(navController,imei)
            )
        }
        if (queryBody.value?.physicalExamination?.pageType?:0>0) {
            ChooseLine(
                tile = "体征异常设置",
                titleSize = 14.sp,
                clickEvent = TzSignAlarmConfigAction(navController,imei)
            )
        }
        // Driven by outBedTimeout rather than outBedAlnomalAlarm, so it appears independently of
        // the earlier row with the same title.
        if (queryBody.value?.outBedTimeout?.pageType?:0>0) {
            ChooseLine(
                tile = "离床超时设置",
                titleSize = 14.sp,
                clickEvent = TzOutTimeAction(navController,imei)
            )
        }
        if (queryBody.value?.reportUpload?.pageType?:0>0) {
            ChooseLine(
                tile = "报告上传设置",
                titleSize = 14.sp,
                clickEvent = TzUpReportAction(navController,imei)
            )
        }
        // Last row in the section. It uses the same null-to-zero check as the others and passes
        // deviceType and deviceIterationNumber to its action.
        if(queryBody.value?.lifeActivityAlarm?.pageType?:0>0){
            ChooseLine(tile = "无生命活动提醒/报警设置", titleSize = 14.sp, clickEvent = T8AlarmSettingAction(navController,queryBody,deviceType,deviceIterationNumber))
        }
    }
}
