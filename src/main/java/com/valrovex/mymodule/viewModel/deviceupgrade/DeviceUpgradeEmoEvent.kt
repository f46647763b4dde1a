/*
 * Defines the sticky events published when the current scan item or the list of scanned devices
 * changes during a device upgrade.
 */
package com.valrovex.mymodule.viewModel.deviceupgrade

import cn.qhplus.emo.core.EmoEventProp

import com.valrovex.library_device.bean.LbDevice
import com.valrovex.mymodule.bean.normal.WrapElderDeviceBean

import kotlinx.coroutines.channels.BufferOverflow

sealed class DeviceUpgradeEmoEvent {

    /**
     * Sticky, with a one-slot extra buffer that drops the oldest value on overflow, so only the
     * newest pending change is kept.
     */
    @EmoEventProp(
        sticky = true,
        extraBufferCapacity = 1,
        keepChannelAlive = false,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    data class CurrentScanItem(val item: WrapElderDeviceBean?) : DeviceUpgradeEmoEvent()  // 当前扫描item发生改变

    @EmoEventProp(
        sticky = true,
        extraBufferCapacity = 1,
        keepChannelAlive = false,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    /**
     * Defaults to an empty list, so ScannedDevices() carries no devices.
     */
    data class ScannedDevices(val list: List<LbDevice> = emptyList()) : DeviceUpgradeEmoEvent()  // 扫描到的设备改变
}
