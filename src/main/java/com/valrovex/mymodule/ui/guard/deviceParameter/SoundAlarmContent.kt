/*
 * Builds the sound alarm settings screen: a scrolling column holding the on/off switch card, the
 * tips card, the call-times item and the call-sensitivity item, with a save button below it. The
 * caller owns the MutableState holders and passes them down to the child composables, so changes
 * made in those children show up in the caller's state. A disposeState flag is created here and
 * handed to the disposable effect, the times picker action and the sensitivity sheet, so all three
 * use the same instance.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import cn.qhplus.emo.modal.emoBottomSheet
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.SpacerShow
import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean
import com.valrovex.mymodule.viewModel.SoundAlarmViewModel

@Composable
fun SoundAlarmContent(
    saveAction: () -> Unit,
    callKeyWordTimes: MutableState<DeviceParameterSecondBean.CareConfigBean?>,
    callKeyWordSensitivity: MutableState<DeviceParameterSecondBean.CareConfigBean?>,
    isOpen: MutableState<DeviceParameterSecondBean.CareConfigBean?>,
    tip1: MutableState<DeviceParameterSecondBean.CareConfigBean?>,
    tip5: MutableState<DeviceParameterSecondBean.CareConfigBean?>,
    tip2: MutableState<DeviceParameterSecondBean.CareConfigBean?>,
    tip3: MutableState<DeviceParameterSecondBean.CareConfigBean?>,
    tip4: MutableState<DeviceParameterSecondBean.CareConfigBean?>,
    tip6: MutableState<DeviceParameterSecondBean.CareConfigBean?>,
    tip7: MutableState<DeviceParameterSecondBean.CareConfigBean?>,
    tip8: MutableState<DeviceParameterSecondBean.CareConfigBean?>,
    viewModel: SoundAlarmViewModel,
    view: View,
) {
    // The flag is remembered across recompositions, so the effect, the picker action and the sheet
    // all keep the same flag object.
    val disposeState= remember { mutableStateOf(false) }
    // Because the key is Unit, the effect is set up once when this composable enters composition
    // and is disposed only when it leaves.
    DisposableEffect(Unit, DisposableEffectBlock(disposeState))
    Column {
        // weight(1f) gives this scrolling column the height left after the save button is
        // measured, so the button stays at the bottom of the screen instead of scrolling away.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
        )
        {
            Card(modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp)
                .fillMaxWidth()) {
                //开关
                OpenSwitchContent(isOpen)
            }
            SpacerShow(height = 10.dp)
            Card(modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth()) {
                TipsContent(tip1 = tip1, tip5 = tip5, tip2 = tip2, tip3 = tip3, tip4 = tip4, tip6 = tip6, tip7 = tip7, tip8 = tip8)
            }
            SpacerShow(height = 10.dp)
            itemTimes(callKeyWordTimes, TimesPickerAction(viewModel, view, disposeState))
            SpacerShow(height = 10.dp)
            // The bottom sheet opens only when the view model's sensitivity choice list is neither
            // null nor empty; otherwise the tap does nothing.
            itemSensitivity(callKeyWordSensitivity, gotoChoose = {
                if (!viewModel.chooseListCallSensitivity.isNullOrEmpty()) {
                    // systemCancellable and draggable are false and handleBar is empty, so the
                    // sheet opens with no handle bar.
                    view.emoBottomSheet(
                        systemCancellable = false,
                        draggable = false,
                        handleBar = {}
                    ) {
                        SensitivitySheetContent(viewModel, disposeState)
                    }.show()
                }
            })
        }

        // DebounceButton receives the save click and calls the caller's saveAction.
        DebounceButton(
            { saveAction() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.dp)
        ) {
            // The label means "Save".
            Text("保存", style = TextStyle(color = Color.White))
        }
    }

}
