/*
 * Lazy-list item that draws the care settings card, but only when the summed show flags of the
 * care config states are positive. Each flag is a string parsed to an integer. The card body is
 * delegated to OneDeviceParameterSettingContent, which receives the shared dialog, scope, view
 * model and device states unchanged.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean
import com.valrovex.mymodule.viewModel.OneDeviceParameterSettingFragmentViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Every MutableState here is read during composition, so a change to any of them recomposes this
 * item and can show or hide the card.
 */
internal class CareConfigCardItem(
    private val showHeartLinMin: MutableState<DeviceParameterSecondBean.CareConfigBean>,
    private val showHeartError: MutableState<DeviceParameterSecondBean.CareConfigBean>,
    private val showBreathError: MutableState<DeviceParameterSecondBean.CareConfigBean>,
    private val showTaiWan: MutableState<DeviceParameterSecondBean.CareConfigBean>,
    private val showBaoshi: MutableState<DeviceParameterSecondBean.CareConfigBean>,
    private val showLeaveHome: MutableState<DeviceParameterSecondBean.CareConfigBean>,
    private val showSleep: MutableState<DeviceParameterSecondBean.CareConfigBean>,
    private val showLongTimeNotMove: MutableState<DeviceParameterSecondBean.CareConfigBean>,
    private val showBloodCeliang: MutableState<DeviceParameterSecondBean.CareConfigBean>,
    private val title:MutableState<String>,
    private val content:MutableState<String>,
    private val showDialog:MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val viewModel: OneDeviceParameterSettingFragmentViewModel,
    private val careObjectId: MutableState<String>,
    private val deviceType:MutableState<Int>,
    private val deviceIterationNumber:MutableState<String>

) : @Composable (LazyItemScope) -> Unit {

    /**
     * A null or non-numeric showType counts as 0. For example, sleep "1" with all others "0" sums
     * to 1 and shows the card, while "1" and "-1" sum to 0 and hide it.
     */
    @Composable
    override fun invoke(itemScope: LazyItemScope) {


        // The card is shown only if at least one care config item is visible
        if ((showHeartLinMin.value.showType?.toIntOrNull() ?: 0) + (showHeartError.value.showType?.toIntOrNull() ?: 0) + (showBreathError.value.showType?.toIntOrNull() ?: 0)
            + (showTaiWan.value.showType?.toIntOrNull() ?: 0) + (showBaoshi.value.showType?.toIntOrNull() ?: 0)
            + (showLeaveHome.value.showType?.toIntOrNull() ?: 0)
            + (showSleep.value.showType?.toIntOrNull() ?: 0) + (showLongTimeNotMove.value.showType?.toIntOrNull()
            ?: 0)  + (showBloodCeliang.value.showType?.toIntOrNull() ?: 0) > 0
        ) {
                // The content is called with this, the Card's ColumnScope, and its arguments are
                // positional, so their order must match its parameters.
                Card(
                    modifier = Modifier.padding(horizontal = 17.dp).padding(top = 20.dp,bottom = 10.dp),
                    content = { OneDeviceParameterSettingContent(showHeartLinMin, title,content,showDialog,scope, viewModel, careObjectId,
                        showBreathError, showTaiWan, showBaoshi,
                        showLeaveHome, showSleep, deviceType,deviceIterationNumber,showBloodCeliang)(this) })

        }

    }

}
