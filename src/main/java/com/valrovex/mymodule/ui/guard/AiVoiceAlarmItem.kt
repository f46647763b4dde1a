/*
 * Renders one settings card of alarm options and forwards each option the user changes to the view
 * model. The change is saved under whichever care object id is current at that moment.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.valrovex.mymodule.viewModel.DealAlarmSettingFragmentViewModel

internal class AiVoiceAlarmItem(
    private val list: List<DealAlarmSettingState>,
    private val viewModel: DealAlarmSettingFragmentViewModel,
    private val careObjectId: MutableState<String>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The id is read from the MutableState inside the callback, so a change made after the id
        // switches goes to the new id. Each change is sent alone, wrapped in a one-element list.
        GuardDeviceSettingCard(
            title = "AI智能语音报警器",
            list = list,
            onValueChange = { bean ->
                viewModel.changeAlarmSetting(
                    careObjectId.value,
                    listOf(bean)
                )
            }
        )
    }
}
