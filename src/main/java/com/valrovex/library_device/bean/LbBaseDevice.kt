/*
 * Holds the mutable fields shared by device beans, such as address, identity, power, signal and
 * version, all starting empty or zero.
 */
package com.valrovex.library_device.bean

abstract class LbBaseDevice {
    var isBoot: Boolean = false
    var mac: String = ""
    var imei: String = ""
    var platform: Int = 0
    var power: Int = 0
    var rssi: Int = 0
    var deviceIterationNumber: String = ""
    var version: String = ""

    var isThird: Boolean = false
    var deviceName: String = ""
    var uuid: ByteArray = byteArrayOf()
    var externalModule: Byte = 0
}
