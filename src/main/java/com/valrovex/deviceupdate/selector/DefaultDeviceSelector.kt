/*
 * Accepts a scanned device only when its address equals originalAddress exactly; rssi and
 * scanRecord are ignored.
 */
package com.valrovex.deviceupdate.selector

import android.bluetooth.BluetoothDevice

internal class DefaultDeviceSelector : DeviceSelector {
  override fun matches(
    device: BluetoothDevice,
    rssi: Int,
    scanRecord: ByteArray,
    originalAddress: String
  ): Boolean {
    return originalAddress == device.address
  }
}
