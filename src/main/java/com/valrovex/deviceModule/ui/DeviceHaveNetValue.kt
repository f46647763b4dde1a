/*
 * Function object that returns the current deviceHaveNet state value each time it is invoked.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState

private class DeviceHaveNetValue(
    private val deviceHaveNet: MutableState<Int>
): () -> Int {
    override fun invoke() = deviceHaveNet.value
}
