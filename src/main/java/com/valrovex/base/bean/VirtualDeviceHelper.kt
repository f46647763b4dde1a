/*
 * Builds a VirtualDevice from a model name, an hd id and a MAC address. The MAC's hex digits after
 * the first four are rewritten in base 32 and merged with the model's snRegular into a serial
 * number. The serial's tail becomes the password.
 */
package com.valrovex.base.bean

import com.valrovex.base.util.ValrovexSystem
import java.math.BigInteger

object VirtualDeviceHelper {


    fun generateVirtualDeviceInfo(deviceModel:String, hdID: String, mac: String): VirtualDevice {
        val mac = mac.replace(":", "")
        // With a 12-digit MAC, 8 hex digits remain, at most 2^32−1, which fits in the 7 base-32
        // digits padded below.
        val serialNumer = mac.substring(4)
        val serialNumBase32 = hexToBase32(serialNumer)
        val serialNumberBase32 = serialNumBase32.padStart(7, '0')
        // Throws if deviceModel is not a key of mDeviceModeMap.
        val mode = VirtualDevice.mDeviceModeMap[deviceModel]!!
        // first three base32 digits, with the middle one forced to '0'
        val serialNumberBase32Prex = serialNumberBase32.substring(0, 3).mapIndexed { index, c ->
            if (index == 1) {
                '0'
            } else {
                c
            }
        }.joinToString("")
        val serialNum = serialNumberBase32Prex + mode.snRegular + serialNumberBase32.substring(3)
        // last 14 decimal digits of the MAC value, left-padded with zeros
        val account = mac.toLong(16).toString().takeLast(14).padStart(14, '0')
        val c = VirtualDevice()
        c.type = mode.visualDeviceType
        c.deviceModel = deviceModel
        c.mac = mac
        c.hd_id = hdID
        c.sn = serialNum
        c.account = account
        c.password = serialNum.substring(7)
        c.encPassword = ValrovexSystem.nativeEncPwd(c.password)
        c.sipPort = 5060
        return c
    }


    /**
     * Divides repeatedly by 32 and prepends each remainder digit: "40" (64) gives remainder 0,
     * then 2, so "20". A zero value yields an empty string, which the caller pads with zeros.
     */
    fun hexToBase32(hexString: String): String {
        val BASE32_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUV"
        val number = hexString.toBigInteger(16)
        var result = number
        val sb = StringBuilder()
        while (result > BigInteger.ZERO) {
            val remainder = result.rem(32.toBigInteger())
            val char = BASE32_CHARS[remainder.toInt()]

            sb.insert(0, char)
            result = result.divide(32.toBigInteger())
        }
        return sb.toString()
    }

}
