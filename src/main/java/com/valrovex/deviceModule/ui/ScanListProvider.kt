/*
 * Reads scanList's value; used as the snapshotFlow block, this read makes scanList changes produce
 * new emissions.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import com.valrovex.library_device.bean.LbDevice

internal class ScanListProvider(private val scanList: MutableState<List<LbDevice>>) : () -> List<LbDevice> {
    override fun invoke(): List<LbDevice> = scanList.value
}
