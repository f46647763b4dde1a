/*
 * Starts pairing via the view model without resetting status or progress first, unlike
 * handlePairClick.
 */
package com.valrovex.deviceModule.ui

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.valrovex.deviceModule.viewModel.BindTz6ViewModel

import kotlin.jvm.internal.Ref

internal suspend inline fun startPairing(
    model: BindTz6ViewModel,
    controller: NavHostController,
    context: Context,
    pairStatus: Ref.ObjectRef<MutableState<Int>>,
    wifiName: MutableState<String>,
    wifiPassword: MutableState<String>,
    deviceId: MutableState<String>,
) {
    // The status state is taken out of its Ref so startPair gets the live state, while the device
    // id goes only as its current string.
    model.startPair(
        controller,
        context,
        pairStatus.element,
        wifiName,
        wifiPassword,
        deviceId.value
    )
}
