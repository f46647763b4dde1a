/*
 * Builds the content of the device parameter settings lazy column as a function over
 * LazyListScope. It adds two items in order: the care-config card first, then the device parameter
 * card. It owns no state of its own. It gathers the nine CareConfigBean states, the dialog title,
 * content and visibility states, the scope, the view model and the shared device identifiers, and
 * hands each one to the card that uses it. careObjectIdState, deviceTypeState and
 * deviceIterationNumberState go to both cards, so both work on the same instances.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.valrovex.mymodule.bean.response.DeviceParameterPreBean
import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean
import com.valrovex.mymodule.viewModel.OneDeviceParameterSettingFragmentViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * 设备参数设置应用界面 LazyColumn
 */
internal class DeviceParameterSettingLazyColumn(
    private val showHeartLinMinState: MutableState<DeviceParameterSecondBean.CareConfigBean>,
    private val showHeartErrorState: MutableState<DeviceParameterSecondBean.CareConfigBean>,
    private val showBreathErrorState: MutableState<DeviceParameterSecondBean.CareConfigBean>,
    private val showTaiWanState: MutableState<DeviceParameterSecondBean.CareConfigBean>,
    private val showBaoshiState: MutableState<DeviceParameterSecondBean.CareConfigBean>,
    private val showLeaveHomeState: MutableState<DeviceParameterSecondBean.CareConfigBean>,
    private val showSleepState: MutableState<DeviceParameterSecondBean.CareConfigBean>,
    private val showLongTimeNotMoveState: MutableState<DeviceParameterSecondBean.CareConfigBean>,
    private val showBloodCeliangState: MutableState<DeviceParameterSecondBean.CareConfigBean>,
    private val titleState: MutableState<String>,
    private val contentState: MutableState<String>,
    private val showDialogState: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val viewModel: OneDeviceParameterSettingFragmentViewModel,
    private val careObjectIdState: MutableState<String>,
    private val deviceTypeState: MutableState<Int>,
    private val deviceIterationNumberState: MutableState<String>,
    private val queryBodyState: MutableState<DeviceParameterPreBean?>,
    private val navController: NavHostController,
    private val imeiState: MutableState<String>
) : (LazyListScope) -> Unit {
    // Only registers items with the list. The body of each item runs when the lazy list composes
    // that item.
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            // Gets the care-config and dialog states, the scope, the view model and the three
            // shared identifiers. It is built and then applied to this item's LazyItemScope in a
            // single expression.
            CareConfigCardItem(
                showHeartLinMinState,
                showHeartErrorState,
                showBreathErrorState,
                showTaiWanState,
                showBaoshiState,
                showLeaveHomeState,
                showSleepState,
                showLongTimeNotMoveState,
                showBloodCeliangState,
                titleState,
                contentState,
                showDialogState,
                scope,
                viewModel,
                careObjectIdState,
                deviceTypeState,
                deviceIterationNumberState
            )(this)
        }

        lazyColumn.item {
            // run makes the item's LazyItemScope the receiver, which the extension operator invoke
            // requires. A new wrapper is built each time this item composes.
            DeviceParameterCardItem(
                queryBodyState = queryBodyState,
                navController = navController,
                careObjectIdState = careObjectIdState,
                deviceTypeState = deviceTypeState,
                deviceIterationNumberState = deviceIterationNumberState,
                imeiState = imeiState
            ).run { invoke() }
        }
    }
}
