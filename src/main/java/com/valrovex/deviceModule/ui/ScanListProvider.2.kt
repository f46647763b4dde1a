package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState

import com.valrovex.library_device.bean.LbDevice

/** 读取当前扫描结果列表。 */
private class ScanListProvider(
    private val scanList: MutableState<List<LbDevice>>,
) : () -> List<LbDevice> {
    /**
     * Reads the state on every call, so callers always get the latest list.
     */
    override operator fun invoke(): List<LbDevice> = scanList.value
}
