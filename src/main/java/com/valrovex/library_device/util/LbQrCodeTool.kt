/*
 * Decodes scanned QR text into an LbDevice, or null when the text is rejected. The fixed slash
 * layout is tried first, and when it does not fit, the tag-length-value layout is tried next. The
 * slash path fills in a synthetic name and fixed defaults. The tag path reads fields by tag,
 * checks that the required ones are present, and then takes the version, iteration number and type
 * from the device name. Any exception during tag parsing ends in a log line and null.
 */
package com.valrovex.library_device.util

import android.text.TextUtils
import android.util.Log
import com.valrovex.library_device.bean.LbDevice
import com.valrovex.library_device.config.LbDeviceType
import com.valrovex.library_device.config.getVersionAndGenerationV2

class LbQrCodeTool {
    companion object {
        private const val TAG: String = "LbQrCodeTool"

        private const val LEN_CARD_MODE: Int = 8
        private const val LEN_VERSION: Int = 9
        private const val LEN_CCID: Int = 20
        private const val LEN_IMEI: Int = 15
        private const val LEN_MAC: Int = 12
        private const val LEN_PLATFORM: Int = 1
        private const val TYPE_CCID: String = "01"
        private const val TYPE_IMEI: String = "02"
        private const val TYPE_MAC: String = "03"
        private const val TYPE_VERSION: String = "04"
        private const val TYPE_MODE: String = "05"
        private const val TYPE_NAME: String = "06"
        private const val TYPE_PLATFORM: String = "07"

        fun parse(codeData: String?): LbDevice? {
            if (codeData == null) {
                return null;
            }
            // parseV1 returns null on any wrong part count or length. In that case, even
            // slash-separated text is retried as tagged data.
            return parseV1(codeData) ?: return parseV2(codeData)
        }

        /**
         * Accepts four or five "/" parts of lengths 20, 15, 12, 9 and optionally 8. The CCID and
         * card mode are checked for length but not stored.
         */
        private fun parseV1(codeData: String): LbDevice? {
            val device = LbDevice()
            val dataList = codeData.split("/".toRegex())
            val dataArray = dataList.dropLastWhile { it.isEmpty() }.toTypedArray()
            if (dataArray.size != 4 && dataArray.size != 5) {
                return null
            }

            if (dataArray[0].length != LEN_CCID
                || dataArray[1].length != LEN_IMEI
                || dataArray[2].length != LEN_MAC
                || dataArray[3].length != LEN_VERSION
                || (dataArray.size == 5 && dataArray[4].length != LEN_CARD_MODE)) {
                return null
            }

            device.imei = dataArray[1];
            dataArray[2].apply {
                val a = this.substring(0, 2)
                val b = this.substring(2, 4)
                val c = this.substring(4, 6)
                val d = this.substring(6, 8)
                val e = this.substring(8, 10)
                val f = this.substring(10, 12)
                // Pairs of characters are joined with colons, so "AABBCCDDEEFF" becomes
                // "AA:BB:CC:DD:EE:FF".
                device.mac = "$a:$b:$c:$d:$e:$f"
            }
            device.version = dataArray[3];
            // The name is built from the version because this layout carries no name. A 9-char
            // version gives a 14-char name.
            device.deviceName = "NBWR-${device.version}"
            device.deviceIterationNumber = "-1";
            device.platform = 0;
            device.isBoot = false;
            device.devType = LbDeviceType.DEVICE_TYPE_NB_WR;
            return device;
        }

        /**
         * Reads fields of the form 2-char tag, 2-digit decimal length and content, such as "0412"
         * followed by 12 chars. It then checks the result against the device name.
         */
        private fun parseV2(codeData: String): LbDevice? {
            val device = LbDevice()
            try {
                var index = 0
                while (index < codeData.length) {
                    val type = codeData.substring(index, index + 2)
                    index += 2
                    // A non-digit length throws NumberFormatException, which the outer catch turns
                    // into null.
                    val len = codeData.substring(index, index + 2).toInt()
                    index += 2
                    // A length that runs past the end of the text throws here, which also leads to
                    // null.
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
                                // The single hex digit is stored as parsed, so "A" becomes 10.
                                device.platform = content.toInt(16)
                            }
                        }
                    }
                    // The skip covers every field, so unknown tags and fields of the wrong length
                    // are consumed and ignored.
                    index += len
                }
                // Only null is rejected here. A name, IMEI or MAC sent with length 00 is an empty
                // string and passes this check.
                if (device.deviceName == null
                    || device.imei == null
                    || device.mac == null) {
                    Log.e(TAG, "非法的二维码数据")
                    return null;
                }

                // Element 0 of the pair derived from the name is the iteration number, and element
                // 1 is the version.
                val versionAndGeneration = device.deviceName.getVersionAndGenerationV2()

                // A missing or empty scanned version is allowed. A scanned version that differs
                // from the name's version rejects the code.
                if (!TextUtils.isEmpty(device.version)) {
                    //如果二维码里面有版本号,需要判断是否跟名字里面获取到得版本号匹配
                    if (device.version != versionAndGeneration[1]) {
                        //版本号不一致
                        Log.e(TAG, "非法的二维码数据")
                        return null
                    }
                }

                val isR: Boolean = try {
                    // Only a prefix counts here. Any name without "NBR-" or "NB-R" at its start is
                    // treated as NB_WR below.
                    device.deviceName.startsWith("NBR-") || device.deviceName.startsWith("NB-R")
                } catch (e: Exception) {
                    Log.e(TAG, "非法的二维码数据");
                    return null;
                }

                // Both branches overwrite version with the value derived from the name. After the
                // check above, that value equals any scanned version.
                if (isR) {
                    device.devType = LbDeviceType.DEVICE_TYPE_NB_R;
                    device.deviceIterationNumber = versionAndGeneration[0];
                    device.version = versionAndGeneration[1];
                } else {
                    device.devType = LbDeviceType.DEVICE_TYPE_NB_WR;
                    device.deviceIterationNumber = versionAndGeneration[0];
                    device.version = versionAndGeneration[1];
                }
                return device
            } catch (e: Exception) {
                // Malformed data is reported below
            }
            // Reached only after an exception from the fields or from the name helper.
            Log.e(TAG, "非法的二维码数据");
            return null;
        }
    }
}
