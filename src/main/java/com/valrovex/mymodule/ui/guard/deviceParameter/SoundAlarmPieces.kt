package com.valrovex.mymodule.ui.guard.deviceParameter

import android.view.View
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.qhplus.emo.modal.emoBottomSheet
import com.valrovex.basemodule.baseui.BottomSheetChoose
import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean.CareConfigBean
import com.valrovex.mymodule.viewModel.SoundAlarmViewModel

/** The shouting alarm's switch: showParam "1" is on, "0" off; an entry never loaded stays out. */
@Composable
internal fun OpenSwitchContent(isOpen: MutableState<CareConfigBean?>) {
    Row(Modifier.fillMaxWidth().padding(15.dp), verticalAlignment = Alignment.CenterVertically) {
        Text("喊话报警", color = Color(0xFF333333), fontSize = 16.sp)
        Spacer(Modifier.weight(1f))
        Switch(
            checked = isOpen.value?.showParam == "1",
            onCheckedChange = { on -> isOpen.value = isOpen.value?.copy(showParam = if (on) "1" else "0") }
        )
    }
}

/** Tapping a keyword row turns that keyword on ("1") or off ("0"). */
internal fun tipClickAction(tip: Pair<String, MutableState<CareConfigBean?>>) {
    val state = tip.second
    state.value = state.value?.copy(showParam = if (state.value?.showParam == "1") "0" else "1")
}

/** The tick of a keyword row shows only while the keyword is on. */
internal fun tipImageLayerAction(tip: Pair<String, MutableState<CareConfigBean?>>): Float =
    if (tip.second.value?.showParam == "1") 1f else 0f

/** Opens the sheet that picks how many times the keyword must be heard, from the loaded range. */
internal class TimesPickerAction(
    private val viewModel: SoundAlarmViewModel,
    private val view: View,
    private val disposeState: MutableState<Boolean>,
) : (CareConfigBean?) -> Unit {
    override fun invoke(current: CareConfigBean?) {
        val list = viewModel.chooseListCallTime
        if (list.isEmpty()) return
        view.emoBottomSheet(systemCancellable = false, draggable = false, handleBar = {}) { emoModal ->
            LaunchedEffect(Unit) { disposeEffectInDialog(disposeState, emoModal) }
            BottomSheetChoose(
                title = "选择喊话次数",
                list = list,
                current = maxOf(0, list.indexOfFirst { it.key == current?.showParam }),
                showContent = { it.value ?: "" },
                defaultShow = list.find { it.isSelect == true },
                showItem = 5,
                cancel = { emoModal.dismiss() },
                sureAction = { position ->
                    list.getOrNull(position)?.let {
                        viewModel.callKeyWordTimes.value = CareConfigBean(it.key, it.type, localIsDefault = it.isSelect)
                    }
                    emoModal.dismiss()
                }
            )
        }.show()
    }
}
