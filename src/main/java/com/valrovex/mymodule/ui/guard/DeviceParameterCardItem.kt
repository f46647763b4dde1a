/*
 * Wraps the advanced device settings in a padded Material 3 Card, for use as the body of a lazy
 * list item. The six constructor states are only held so they can be passed unchanged to
 * OneDeviceAdvancedSettings, which gets the same MutableState instances the caller owns.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.valrovex.mymodule.bean.response.DeviceParameterPreBean

/**
 * 设备参数卡片(LazyItemScope 扩展)
 */
internal class DeviceParameterCardItem(
    private val queryBodyState: MutableState<DeviceParameterPreBean?>,
    private val navController: NavHostController,
    private val careObjectIdState: MutableState<String>,
    private val deviceTypeState: MutableState<Int>,
    private val deviceIterationNumberState: MutableState<String>,
    private val imeiState: MutableState<String>
) {
    /**
     * Because this is an operator extension on LazyItemScope, it can only be called inside an item
     * block, as the run { invoke() } call in DeviceParameterSettingLazyColumn does.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        // The padding calls stack to give 17dp on the left and right, 10dp on top and 10dp on the
        // bottom.
        Card(
            modifier = Modifier
                .padding(horizontal = 17.dp)
                .padding(top = 10.dp)
                .padding(bottom = 10.dp)
        ) {
            OneDeviceAdvancedSettings(
                queryBodyState,
                navController,
                careObjectIdState,
                deviceTypeState,
                deviceIterationNumberState,
                imeiState
            )
        }
    }
}
