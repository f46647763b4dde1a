/*
 * Turns scanned QR text into an LbDevice, or null when the text is rejected. Text that splits on
 * "/" into four or five parts is read as fixed fields: CCID, IMEI, MAC, version and an optional
 * card mode. Any other text is read as a run of tag-length-value fields. After reading those
 * fields, the device name supplies the iteration number, the device type and a version, and that
 * version must agree with the scanned one. Every rejection and every exception leads to null.
 */
package com.valrovex.library_device.util

import android.text.TextUtils
import android.util.Log
import com.valrovex.library_device.bean.LbDevice
import com.valrovex.library_device.config.LbDeviceType
import com.valrovex.library_device.config.getVersionAndGenerationV2

class LbQrCodeParse {
    companion object {
        private const val TAG = "LbQrCodeParse"
        /**
         * Field lengths in characters. The slash layout requires these lengths exactly, while a
         * tagged field whose declared length differs is skipped without failing.
         */
        private const val LEN_CARD_MODE = 8
        private const val LEN_VERSION = 9
        private const val LEN_CCID = 20
        private const val LEN_IMEI = 15
        private const val LEN_MAC = 12
        private const val LEN_PLATFORM = 1
        /**
         * Two-character tags that open each field of the tag-length-value layout.
         */
        private const val TYPE_CCID = "01"
        private const val TYPE_IMEI = "02"
        private const val TYPE_MAC = "03"
        private const val TYPE_VERSION = "04"
        private const val TYPE_MODE = "05"
        private const val TYPE_NAME = "06"
        private const val TYPE_PLATFORM = "07"

        fun parse(codeData: String?): LbDevice? {
            // Only the tag path fills this object. The slash path builds a fresh LbDevice of its
            // own.
            val device = LbDevice()
            if (codeData == null) return null

            val dataList = codeData.split("/".toRegex())
            // Trailing empty parts are dropped, so "a/b/c/d/" still counts as four parts.
            val dataArray = dataList.dropLastWhile { it.isEmpty() }.toTypedArray()
            if (!(dataArray.size == 4 || dataArray.size == 5)) {
                //不是4个/，继续走V2解析
                try {
                    var index = 0
                    // Each field is a 2-char tag, a 2-digit length and that many content chars.
                    // For example, "0312AABBCCDDEEFF" gives tag 03, length 12 and content
                    // "AABBCCDDEEFF".
                    while (index < codeData.length) {
                        val type = codeData.substring(index, index + 2)
                        index += 2
                        // The length is decimal, so one field holds at most 99 chars. A non-digit
                        // length throws, and the catch below turns that into null.
                        val len = codeData.substring(index, index + 2).toInt()
                        index += 2
                        // A declared length that runs past the end of the text throws
                        // StringIndexOutOfBoundsException, which also ends as null.
                        val content = codeData.substring(index, index + len)
                        when (type) {
                            TYPE_CCID -> {
                                // The CCID is not kept on the device
                                if (len == LEN_CCID) {
                                }
                            }
                            TYPE_IMEI -> {
                                if (len == LEN_IMEI) {
                                    device.imei = content
                                }
                            }
                            TYPE_MAC -> {
                                if (len == LEN_MAC) {
                                    // Pairs of characters are joined with colons, so
                                    // "AABBCCDDEEFF" becomes "AA:BB:CC:DD:EE:FF".
                                    val a = content.substring(0, 2)
                                    val b = content.substring(2, 4)
                                    val c = content.substring(4, 6)
                                    val d = content.substring(6, 8)
                                    val e = content.substring(8, 10)
                                    val f = content.substring(10, 12)
                                    device.mac = "$a:$b:$c:$d:$e:$f"
                                }
                            }
                            TYPE_VERSION -> {
                                if (len == LEN_VERSION) {
                                    device.version = content
                                }
                            }
                            TYPE_MODE -> {
                                // The card mode is not kept on the device
                                if (len == LEN_CARD_MODE) {
                                }
                            }
                            TYPE_NAME -> {
                                device.deviceName = content
                            }
                            TYPE_PLATFORM -> {
                                if (len == LEN_PLATFORM) {
                                    // Platform value 2 is stored as 3
                                    device.platform = if (content.toInt(16) == 2) {
                                        3
                                    } else {
                                        content.toInt(16)
                                    }
                                }
                            }
                        }
                        // The skip happens for every tag, so unknown tags and fields of the wrong
                        // length are consumed without effect.
                        index += len
                    }
                    // A name, an IMEI and a MAC are required. If any is null or empty, the result
                    // is null. Version and platform are optional.
                    if (TextUtils.isEmpty(device.deviceName)
                        || TextUtils.isEmpty(device.imei)
                        || TextUtils.isEmpty(device.mac)) {
                        return null
                    }
                    // Element 0 of the pair derived from the name becomes the iteration number.
                    // Element 1 is the version taken from the name.
                    device.deviceIterationNumber = device.deviceName.getVersionAndGenerationV2()[0]
                    val versionFormQrCode = device.deviceName.getVersionAndGenerationV2()[1]
                    when {
                        // The match is a substring search anywhere in the name. A name matching
                        // neither pattern leaves devType unassigned here.
                        device.deviceName.contains("NBR-") || device.deviceName.contains("NB-R") -> {
                            device.devType = LbDeviceType.DEVICE_TYPE_NB_R
                        }
                        device.deviceName.contains("NBWR-") || device.deviceName.contains("NB-WR") -> {
                            device.devType = LbDeviceType.DEVICE_TYPE_NB_WR
                        }
                    }
                    // A missing version is filled in from the name. A scanned version that differs
                    // from the name's version rejects the code.
                    if (device.version == null) {
                        device.version = versionFormQrCode
                    } else if (device.version != versionFormQrCode) {
                        //版本号不一致
                        Log.e(TAG, "非法的二维码数据")
                        return null
                    }
                } catch (e: Exception) {
                    // Failures from parsing the fields or from getVersionAndGenerationV2 both end
                    // here.
                    Log.e(TAG, "非法的二维码数据")
                    return null
                }
                return device;
            } else if (dataArray[0].length == LEN_CCID
                    && dataArray[1].length == LEN_IMEI
                    && dataArray[2].length == LEN_MAC
                    && dataArray[3].length == LEN_VERSION
                    && (dataArray.size != 5 || dataArray[4].length == LEN_CARD_MODE)) {
                // Four or five parts whose lengths are not 20, 15, 12, 9 and (if present) 8 return
                // null below, without trying the tag layout.
                val a = dataArray[2].substring(0, 2)
                val b = dataArray[2].substring(2, 4)
                val c = dataArray[2].substring(4, 6)
                val d = dataArray[2].substring(6, 8)
                val e = dataArray[2].substring(8, 10)
                val f = dataArray[2].substring(10, 12)
                val mac = "$a:$b:$c:$d:$e:$f"
                // Slash codes carry no name or platform, so fixed values are used. The CCID and
                // card mode are dropped, and deviceName is left unset.
                return LbDevice().apply {
                    isBoot = false
                    this.mac = mac
                    imei = dataArray[1]
                    platform = 0
                    power = 100
                    rssi = 100
                    deviceIterationNumber = "-1"
                    version = dataArray[3]
                    devType = LbDeviceType.DEVICE_TYPE_NB_WR
                }
            }
            return null
        }
    }
}
