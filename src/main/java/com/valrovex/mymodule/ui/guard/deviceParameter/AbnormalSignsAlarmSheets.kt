package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import cn.qhplus.emo.modal.EmoModal
import cn.qhplus.emo.modal.emoSheetHandleBar
import com.valrovex.basemodule.baseui.BottomSheetChoose
import com.valrovex.basemodule.baseui.BottomSheetMutChoose
import com.valrovex.mymodule.bean.normal.TzASignAlarmConfig

/** Switches the abnormal-signs alarm on (isOpen 1) or off (0), keeping the rest of the config. */
internal fun toggleAlarmOpen(config: MutableState<TzASignAlarmConfig?>, isOpen: State<Boolean>) {
    config.value = (config.value ?: TzASignAlarmConfig()).copy(isOpen = if (isOpen.value) 0 else 1)
}

/** Leaving the screen raises the flag that closes the sheets it opened. */
internal fun disposeAlarmView(disposeState: MutableState<Boolean>) {
    disposeState.value = true
}

/** Fills the period picker's start and end columns: the whole hours, and 23:59 as the last end. */
internal fun loadChooseLists(lowList: MutableList<String>, highList: MutableList<String>) {
    val hours = (0..23).map { "%02d:00".format(it) }
    lowList.addAll(hours)
    highList.addAll(hours.drop(1) + "23:59")
}

/** Picks the monitoring period ("08:00-20:00"); closes on confirm, cancel or leaving the screen. */
@Composable
internal fun TimePeriodSheet(
    lowList: List<String>,
    highList: List<String>,
    config: MutableState<TzASignAlarmConfig?>,
    disposeState: MutableState<Boolean>,
    emoModal: EmoModal
) {
    LaunchedEffect(Unit) { disposeEffectInDialog(disposeState, emoModal) }
    val period = config.value?.timePeriod?.split("-")
    BottomSheetMutChoose(
        title = "选择监测时间段",
        list1 = lowList,
        list2 = highList,
        current1 = lowList.indexOf(period?.firstOrNull()),
        current2 = highList.indexOf(period?.lastOrNull()),
        showContent = { it },
        showItem = 5,
        cancel = { emoModal.dismiss() },
        sureAction = { start, end ->
            config.value = (config.value ?: TzASignAlarmConfig()).copy(timePeriod = "${lowList[start]}-${highList[end]}")
            emoModal.dismiss()
        },
        showInMiddle = true
    )
}

/** Picks the sensitivity: the [chooseList] entry at index i is the value i + 1. */
@Composable
internal fun ChooseListSheet(
    chooseList: List<String>,
    config: MutableState<TzASignAlarmConfig?>,
    disposeState: MutableState<Boolean>,
    emoModal: EmoModal
) {
    LaunchedEffect(Unit) { disposeEffectInDialog(disposeState, emoModal) }
    BottomSheetChoose(
        title = "选择体征异常灵敏度",
        list = chooseList,
        current = ((config.value?.value ?: 1) - 1).coerceIn(0, chooseList.size - 1),
        showContent = { it },
        cancel = { emoModal.dismiss() },
        sureAction = {
            config.value = (config.value ?: TzASignAlarmConfig()).copy(value = it + 1)
            emoModal.dismiss()
        }
    )
}

/** The grey bar on top of a sheet: the sheet kit's own. */
@Composable
internal fun SheetHandleBar() = emoSheetHandleBar()
