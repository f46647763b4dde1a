/*
 * Builds the body of the alarm-settings page from state holders that the caller supplies. The body
 * has three parts: a notice banner whose text depends on haveVipState, an elder switcher bound to
 * elderListState and currentState, and a lazy list of alarm rows built from configState. Most
 * holders are only read here. The one write is the switcher's callback, which stores the picked
 * index into currentState so the caller can see it. Each config entry becomes a
 * DealAlarmSettingState with its mode, an icon, a label and its own mutable selection and switch
 * states. The finished list, the view model and careObjectId go to DealAlarmSettingListContent,
 * whose result is used as the LazyColumn content.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valrovex.basemodule.baseui.ChangeElderUi
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.mymodule.R
import com.valrovex.mymodule.bean.response.AlarmSettingBean
import com.valrovex.mymodule.viewModel.DealAlarmSettingFragmentViewModel

/**
 * Page content: VIP hint banner, elder switcher and the list of alarm type settings.
 */
internal fun dealAlarmSettingContent(
    haveVipState: MutableState<Boolean>,
    elderListState: MutableState<List<ElderBean>?>,
    currentState: MutableIntState,
    configState: MutableState<List<AlarmSettingBean.DataBean>>,
    viewmodel: DealAlarmSettingFragmentViewModel,
    careObjectId: MutableState<String>
): @Composable () -> Unit = {
    val haveVip by haveVipState
    val elderList by elderListState
    var current by currentState
    val config by configState
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A full-width banner with a fixed pale background sits above the elder switcher. It reads
        // haveVip, so it recomposes whenever the caller changes haveVipState.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFFFF4DE))
                .padding(horizontal = 15.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only two texts are possible, and both say that disabled alarm types are not handled.
            // When haveVip is false the sentence names the robot as taking part in enabled alarm
            // types. When it is true the sentence names human customer service instead.
            Text(
                if (!haveVip) "守护中心机器人将参与您开启的报警类型，不参与您关闭的报警"
                else "守护中心人工客服将参与您开启的报警类型，不参与您关闭的报警",
                color = Color(0xFFF57D3F),
                fontSize = 12.sp
            )
        }
        // A null elder list is passed as an empty list, so the switcher is always composed.
        // Picking an elder writes the index through the delegated var into currentState, which is
        // the caller's holder. This function does not touch config when that happens, so the alarm
        // list only changes when configState itself changes.
        ChangeElderUi(
            elderList ?: emptyList(),
            current,
            Modifier
                .fillMaxWidth()
                .padding(top = 15.dp, end = 15.dp, bottom = 11.dp),
            chooseBackEvent = {
                current = it
            }
        )

        // Map each alarm mode from the server config to its icon and label; unknown modes are skipped
        val alarmList = remember(config) {
            // Rows are collected in a plain list and wrapped in state only after the loop ends.
            // Because the block is keyed on config, it runs again only when the caller sets a
            // config that is not equal to the previous one. That rebuild replaces every row's
            // switch and selection states with fresh ones taken from the server values.
            val tempList = mutableListOf<DealAlarmSettingState>()
            // Rows follow the order of config, not the order of alarmMode. A config that contains
            // the same mode twice yields two rows.
            config.forEach { item ->
                when (item.alarmMode) {
                    // Every branch stores timeType - 1 as the selection index, so timeType 1 gives
                    // 0, timeType 3 gives 2 and timeType 0 gives -1. The switch starts on only
                    // when isOpen is exactly 1; 0, 2 or any other value starts it off. Modes 34
                    // and 54 reuse this fall icon and label.
                    10 -> {
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_sos_fall_alarm,
                                "跌倒报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    //心率异常
                    11 -> {
                        // Modes 11, 17, 18 and 37 all produce this same icon and label and differ
                        // only in the stored alarmMode. If several of them arrive, the list shows
                        // several identical-looking heart-rate rows.
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_sos_heart_rate_abnormal,
                                "心率异常报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    //呼吸异常
                    12 -> {
                        // Modes 38 and 53 share this output. For example, an entry with alarmMode
                        // 12, timeType 2 and isOpen 1 becomes a row with selection index 1 and the
                        // switch on.
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_sos_breathe_abnormal,
                                "呼吸异常报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    //离床报警
                    13 -> {
                        // Modes 39 and 52 reuse this leave-bed icon and label.
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_sos_leave_bed,
                                "离床报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    //洗手间滞留
                    14 -> {
                        // Modes 25 and 26 produce the same toilet-detention icon and label as this
                        // branch.
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_sos_toilet_detention,
                                "洗手间滞留报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    // Modes 15, 16, 43 and 57 all map to this no-live-activity icon and label.
                    15 -> {
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_sos_house_no_live_activity,
                                "无生命活动报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    // The output matches the mode 15 branch except for the stored alarmMode, which
                    // is the only field that tells the two rows apart.
                    16 -> {
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_sos_house_no_live_activity,
                                "无生命活动报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    // The output matches modes 11, 18 and 37. An entry with timeType 1 and isOpen
                    // 0 gives selection index 0 with the switch off.
                    17 -> {
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_sos_heart_rate_abnormal,
                                "心率异常报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    // This is the heart-rate icon and label again; only alarmMode 18 distinguishes
                    // the row.
                    18 -> {
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_sos_heart_rate_abnormal,
                                "心率异常报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    //长时间未动
                    19 -> {
                        // Mode 20 produces the same long-time-not-move icon and label.
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_sos_long_time_not_move,
                                "长时间不动报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    // The output matches mode 19 except for the stored mode.
                    20 -> {
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_sos_long_time_not_move,
                                "长时间不动报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    //在床不动
                    21 -> {
                        // Mode 22 shares this in-bed-not-move icon and label.
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_sos_in_bed_not_move,
                                "在床不动报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    //在床不动报警
                    22 -> {
                        // The output matches mode 21 apart from alarmMode.
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_sos_in_bed_not_move,
                                "在床不动报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    //洗手间不动
                    23 -> {
                        // Mode 24 shares this toilet-not-move icon and label.
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_sos_toilet_not_move,
                                "洗手间不动报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    //洗手间不动
                    24 -> {
                        // The output matches mode 23 except for the stored mode.
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_sos_toilet_not_move,
                                "洗手间不动报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    //洗手间滞留报警
                    25 -> {
                        // This is the second of three modes, with 14 and 26, that map to toilet
                        // detention.
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_sos_toilet_detention,
                                "洗手间滞留报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    //洗手间滞留报警
                    26 -> {
                        // The output matches modes 14 and 25. If all three arrive in config, three
                        // rows with the same text appear.
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_sos_toilet_detention,
                                "洗手间滞留报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    //呼吸暂停报警
                    27 -> {
                        // Mode 40 reuses this breathe-pause icon and label.
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_sos_breathe_pause,
                                "呼吸暂停报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    // Modes 28 to 33, 35, 41, 42 and 55 all produce exactly this icon and label.
                    // Mode 50 uses the same icon, but its label has the letters in lower case.
                    28 -> {//手动SOS报警
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_sos_hand,
                                "手动SOS报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    // The output matches mode 28. An entry with timeType 4 starts this row at
                    // selection index 3.
                    29 -> {//手动SOS报警
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_sos_hand,
                                "手动SOS报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    // This is the same hand SOS row; only alarmMode 30 is different.
                    30 -> {//手动SOS报警
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_sos_hand,
                                "手动SOS报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    // The output matches the other hand SOS branches. isOpen 1 turns the switch
                    // on, and isOpen 0 leaves it off.
                    31 -> {//手动SOS报警
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_sos_hand,
                                "手动SOS报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    // This is another mode in the 28 to 33 run with identical output.
                    32 -> {//手动SOS报警
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_sos_hand,
                                "手动SOS报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    // This is the last mode of the 28 to 33 run that maps to the hand SOS icon and
                    // label.
                    33 -> {//手动SOS报警
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_sos_hand,
                                "手动SOS报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    // Two modes share one branch here, so 34 and 54 both yield the fall icon and
                    // label that mode 10 also uses.
                    34, 54 -> {
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_sos_fall_alarm,
                                "跌倒报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    // Mode 35 is a hand SOS mode that sits outside the 28 to 33 run but gives the
                    // same output.
                    35 -> {
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_sos_hand,
                                "手动SOS报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    // Mode 36 is the only mode mapped to the soak icon.
                    36 -> {
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_sos_soak,
                                "浸水报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    // This is the fourth mode that gives the heart-rate icon and label, after 11,
                    // 17 and 18.
                    37 -> {
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_sos_heart_rate_abnormal,
                                "心率异常报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    // The output matches modes 12 and 53.
                    38 -> {
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_sos_breathe_abnormal,
                                "呼吸异常报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    // The output matches modes 13 and 52.
                    39 -> {
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_sos_leave_bed,
                                "离床报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    // The output matches mode 27, the other breathe-pause mode.
                    40 -> {
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_sos_breathe_pause,
                                "呼吸暂停报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    // Modes 41 and 42 both join the hand SOS group.
                    41 -> {
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_sos_hand,
                                "手动SOS报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    // The output matches mode 41; only the stored mode differs.
                    42 -> {
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_sos_hand,
                                "手动SOS报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    // This is the third of the four no-live-activity modes, after 15 and 16.
                    43 -> {
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_sos_house_no_live_activity,
                                "无生命活动报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    // Entering and leaving the fence use separate icons and labels, and each is
                    // used by only one mode (44 and 45).
                    44 -> {
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_in_fence_alarm,
                                "进入电子围栏报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    // Mode 45 is the only mode mapped to the out-of-fence icon.
                    45 -> {//出围栏
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_out_fence_alarm,
                                "离开电子围栏报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    // Mode 46 is the only mode with the smoke icon.
                    46 -> {
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_smoke_alarm_icon,
                                "烟雾报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    // Mode 47 is the only mode with the gas icon.
                    47 -> {
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_gas_alarm_icon,
                                "燃气报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    // Modes 48 and 49 use separate icons for the not-opened and not-closed cases.
                    48 -> {
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_long_time_not_open_icon,
                                "未开门报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    // Mode 49 is the only mode with the not-closed icon.
                    49 -> {
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_long_time_not_close_icon,
                                "未关门报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    // This branch uses the hand SOS icon, but its label writes sos in lower case.
                    // Its text therefore differs from the other hand SOS rows in letter case only.
                    50 -> {
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_sos_hand,
                                "手动sos报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    // Mode 51 is the only mode mapped to the sign-abnormal icon and label.
                    51 -> {
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_sos_sign_abnormal,
                                "体征异常报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    // This is the third leave-bed mode, after 13 and 39.
                    52 -> {
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_sos_leave_bed,
                                "离床报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    // This is the third breathe-abnormal mode, after 12 and 38.
                    53 -> {
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_sos_breathe_abnormal,
                                "呼吸异常报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    // Mode 55 is the last of the hand SOS group.
                    55 -> {
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_sos_hand,
                                "手动SOS报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    // Mode 56 is the only mode with the call icon.
                    56 -> {//喊话
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_call_sos,
                                "喊话报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    // This is the fourth no-live-activity mode, after 15, 16 and 43.
                    57 -> {
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_sos_house_no_live_activity,
                                "无生命活动报警",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }

                    // Mode 58 is the highest mode handled here, and it has its own icon and label.
                    58 -> {//紧急增援
                        tempList.add(
                            DealAlarmSettingState(
                                item.alarmMode,
                                R.mipmap.img_reinforcements,
                                "紧急增援",
                                mutableIntStateOf(item.timeType - 1),
                                mutableStateOf(item.isOpen == 1)
                            )
                        )
                    }
                }
            }
            // The remembered value is this MutableState, so DealAlarmSettingListContent receives
            // the same holder across recompositions until config changes. Between those rebuilds,
            // the rows' inner states keep whatever the user edits.
            mutableStateOf<List<DealAlarmSettingState>>(
                tempList
            )
        }

        // DealAlarmSettingListContent is called each time this lambda recomposes, and its result
        // becomes the LazyColumn content. It receives careObjectId as the caller's holder, not as
        // the current string value. Rows are spaced 10 dp apart.
        LazyColumn(
            Modifier.padding(start = 15.dp, end = 15.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            content = DealAlarmSettingListContent(alarmList, viewmodel, careObjectId)
        )
    }
}
