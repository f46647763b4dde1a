/*
 * Functional interface, so a lambda can decide whether a scanned device, with its rssi and scan
 * record, matches.
 */
package com.valrovex.deviceupdate.selector

import android.bluetooth.BluetoothDevice

fun interface DeviceSelector {
  fun matches(device: BluetoothDevice, rssi: Int, scanRecord: ByteArray, originalAddress: String): Boolean
}
