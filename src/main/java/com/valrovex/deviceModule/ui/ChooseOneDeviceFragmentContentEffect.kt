/*
 * Declares a composable that emits no UI and does no work.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.Composable

@Composable
fun ChooseOneDeviceFragmentContentEffect() {
    // todo 获取数据
}
