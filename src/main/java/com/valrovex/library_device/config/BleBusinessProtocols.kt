/*
 * Builds the byte commands the app sends to a device over Bluetooth, and parses the device's
 * replies into small result classes. Most builders write a command as a string of digits and
 * convert it with toByteArraySpec, returning an empty array when that gives null. The two infusion
 * builders instead fill a fixed 16-byte frame and finish it with a checksum at index 3. The
 * parsers check length or bounds first and return objects with null or default fields instead of
 * failing on short input. No method keeps state, so calls can come in any order.
 */
package com.valrovex.library_device.config

import com.valrovex.library_device.lb_ble.append
import com.valrovex.library_device.lb_ble.to2String
import com.valrovex.library_device.lb_ble.toByteArraySpec
import com.valrovex.library_device.util.LbBleTask

/**
 * 关于蓝牙业务协议
 */
class BleBusinessProtocols {


    /**
     * The builders and parsers sit on the companion object, so callers reach them through the
     * class name without an instance.
     */
    companion object {


        /**
         * 获取设备的信息
         */
        fun getDeviceInfo(vararg typeList: String): ByteArray {
            // The length field joins two to2String pieces: the type count plus 2 divided by 16,
            // then its remainder by 16. With two types, 2+2=4 gives 0 and 4.
            val cmdLen =
                "${to2String((typeList.size + 2) / 16)}${to2String((typeList.size + 2) % 16)}"
            // The command is "00", that length field, "03", the type count, then each type code
            // such as GET_IMEI or GET_CCID in the order given; duplicates are sent again.
            val cmdContent = "00$cmdLen" + "03" + to2String(typeList.size) + typeList.joinToString("")
            // On a failed conversion an empty array is returned, not null, so callers must check
            // its size.
            return cmdContent.toByteArraySpec() ?: byteArrayOf()
        }

        // get item type
        /** IMEI  */
        const val GET_IMEI = "01"

        /** CCID  */
        const val GET_CCID = "02"

        const val SUCCESS = "00"

        /** 不支持此类型  */
        const val NO_TYPE = "80"

        /** 获取失败  */
        const val ERROR = "81"

        /**
         * 关于处理业务返回
         */
        fun getDeviceInfoByResult(value: ByteArray): DeviceInfo {
            // Fields stay null unless a CCID entry is found; an input of four bytes or fewer skips
            // the loop entirely.
            val result = DeviceInfo()
            // Entries are walked from index 4: type byte at i, length byte at i+1, status at i+2
            // and data from i+3. Only CCID entries are read; others such as GET_IMEI are stepped
            // over.
            var i = 4
            while (i < value.size) {
                // ccid
                if (to2String(value[i]) == GET_CCID) {
                    // An index past the end inside this block is caught and ignored; the fields
                    // keep their values and the step at the bottom of the loop then ends it.
                    try {
                        // Success is recognised only when the length byte renders as "15". The 20
                        // bytes after the status byte are then read as UTF-8.
                        if (to2String(value[i + 1]) == "15") {
                            //获取成功
                            result.ccid = String(
                                extractBytes(value, i + 3, 20),
                                Charsets.UTF_8
                            )
                            result.ccidResilt = "获取成功"
                        } else {
                            // When the length test fails the status byte decides: NO_TYPE and
                            // ERROR each clear ccid and set a message, and any other status leaves
                            // both fields unchanged.
                            if (to2String(value[i + 2]) == NO_TYPE) {
                                result.ccid = null
                                result.ccidResilt = "无此类型"
                            } else if (to2String(value[i + 2]) == ERROR) {
                                result.ccid = null
                                result.ccidResilt = "获取ccid卡号失败"
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
                // Moves past the type and length bytes plus the length's value, so a length byte
                // of 21 advances i by 23. The loop stops when no length byte exists or it is
                // negative as a signed byte (above 127 unsigned), and later entries are then not
                // read.
                i += 2 + (value.getOrNull(i + 1)?.takeIf { it >= 0 } ?: break)
            }
            return result
        }


        /**
         * Result of getDeviceInfoByResult: ccid holds the 20 bytes as text on success and
         * ccidResilt a readable status; both are null when the reply has no CCID entry.
         */
        class DeviceInfo {
            var ccid: String? = null
            var ccidResilt: String? = null
        }


        /**
         * Same 16-byte frame as assembleInfusionData, but bytes 12 and 13 stay 0 and 1 and the
         * last two bytes come straight from bedNo, which must have at least two bytes or the
         * indexing throws.
         */
        fun getInfusionImei(bedNo: ByteArray): ByteArray {
            val result = byteArrayOf(
                0xAA.toByte(),
                0x01,
                0x01,
                0xC4.toByte(),
                0x07,
                0x00,
                0x01,
                0,
                0,
                100,
                0,
                1,
                0,
                1,
                0,
                0x50
            )
            // Only bedNo[0] and bedNo[1] are used. They are written before getCRC runs, so the
            // checksum at index 3 is taken with the final content in place.
            result[14] = bedNo[0]
            result[15] = bedNo[1]

            //校验码
            result[3] = getCRC(result, 9, 16)
            return result
        }

        /**
         * 敲在硬件与安卓的约定
         * @param areaNo Int 区域编号
         * @param bedNo Int 床位编号
         * @return ByteArray 准备下发的指令数据流
         */
        fun assembleInfusionData(areaNo: Int, bedNo: Int): ByteArray {
            // The frame is fixed except bytes 12 to 15 and index 3, whose placeholder is replaced
            // by the checksum once the content is set.
            val result = byteArrayOf(
                0xAA.toByte(),
                0x01,
                0x01,
                0xC4.toByte(),
                0x07,
                0x00,
                0x01,
                0,
                0,
                100,
                0,
                1,
                0,
                0.toByte(),
                0.toByte(),
                0.toByte()
            )

            //content
            result[12] = (areaNo / 0x100).toByte()
            // Each number goes out as two bytes, high byte first: bedNo 300 gives 300/256=1 and
            // 300%256=44, so bytes 14 and 15 become 1 and 44. Above 65535 the high byte keeps only
            // the low 8 bits of the quotient after toByte.
            result[13] = (areaNo % 0x100).toByte()
            result[14] = (bedNo / 0x100).toByte()
            result[15] = (bedNo % 0x100).toByte()

            //校验码
            result[3] = getCRC(result, 9, 16)

            // The checksum was computed after bytes 12 to 15 were written, so it reflects the real
            // numbers, not the zero placeholders.
            return result
        }


        fun analyseInfusionData(data: String): DeviceInfusion {
            // Any length other than exactly 36 characters gives a DeviceInfusion with all three
            // fields null.
            if (data.length != 36) {
                return DeviceInfusion()
            }
            // Character 0 is platform, the next 15 characters imei and the last 20 ccid.
            return DeviceInfusion().apply {
                platform = data.substring(0, 1)
                imei = data.substring(1, 16)
                ccid = data.substring(16, 36)
            }
        }


        class DeviceInfusion {
            var imei: String? = null
            var ccid: String? = null
            var platform: String? = null
        }


        /**
         * Only "0" and "1" select SET_CAT1_INFO; any other value, including an empty string,
         * selects the multi-packet type. It must test the same values as assembleCat1Data so the
         * send type matches the layout built there.
         */
        fun getCat1DataSendType(devPlatform: String): LbBleTask.BusinessType {
            return when (devPlatform) {
                "0", "1" -> LbBleTask.BusinessType.SET_CAT1_INFO
                else -> LbBleTask.BusinessType.SET_CAT1_INFO_MUT_PACK
            }
        }

        fun assembleCat1Data(
            devPlatform: String,
            iotDeviceId: String,
            productId: String,
            featureStr: String,
            targetPlatformType: String,
            heartTime: String,
            username: String,
            macAddress: String
        ): ByteArray {
            // For "0" and "1" the payload is text: the "#+ACCOUNT=" prefix, two length characters,
            // then three tagged fields. Other values get a binary layout of tag-length-value
            // entries under a five-byte header.
            return when (devPlatform) {
                "0", "1" -> {
                    // 头部后两个字节为总长度，稍后填入
                    val headCont = mergeExpand("#+ACCOUNT=".toByteArray(), ByteArray(2))

                    // Each field is "0000" plus to2String of the value's bytes. The first two
                    // characters become a tag (codes 48 and 50, the ASCII digits "0" and "2"
                    // here), the next two the first two characters of to2String of half the
                    // remaining character count.
                    val zigBeeData = ("0000" + to2String(iotDeviceId.toByteArray())).toByteArray().also {
                        it[0] = 48
                        it[1] = 50
                        val len = (it.size - 4) / 2
                        it[2] = to2String(len).toByteArray()[0]
                        it[3] = to2String(len).toByteArray()[1]
                    }

                    // Same layout for productId, with tag characters "0" and "1".
                    val productIdData = ("0000" + to2String(productId.toByteArray())).toByteArray().also {
                        it[0] = 48
                        it[1] = 49
                        val len = (it.size - 4) / 2
                        it[2] = to2String(len).toByteArray()[0]
                        it[3] = to2String(len).toByteArray()[1]
                    }

                    // Same layout for featureStr, with tag characters "0" and "3".
                    val hwVersion = ("0000" + to2String(featureStr.toByteArray())).toByteArray().also {
                        it[0] = 48
                        it[1] = 51
                        val len = (it.size - 4) / 2
                        it[2] = to2String(len).toByteArray()[0]
                        it[3] = to2String(len).toByteArray()[1]
                    }

                    // The total is half of each field's character count, four-character prefixes
                    // included, written as two characters into the header.
                    val lenth = zigBeeData.size / 2 + productIdData.size / 2 + hwVersion.size / 2

                    headCont[10] = to2String(lenth).toByteArray()[0]
                    headCont[11] = to2String(lenth).toByteArray()[1]

                    // Fields are appended as productId, iotDeviceId, featureStr, not in the order
                    // they were built; the tags tell them apart.
                    mergeExpand(mergeExpand(mergeExpand(headCont, productIdData), zigBeeData), hwVersion)
                }
                else -> {
                    // Each entry is a tag byte, a length byte, then the text bytes. The length is
                    // the size minus the two-byte prefix cut to one byte, so text over 127 bytes
                    // gives a negative byte. Tags run 1 to 6 in the order appended below.
                    val productIdData = mergeExpand(byteArrayOf(1, 0), productId.toByteArray()).also {
                        it[1] = (it.size - 2).toByte()
                    }

                    val usernameData = mergeExpand(byteArrayOf(2, 0), username.toByteArray()).also {
                        it[1] = (it.size - 2).toByte()
                    }

                    val featureData = mergeExpand(byteArrayOf(3, 0), featureStr.toByteArray()).also {
                        it[1] = (it.size - 2).toByte()
                    }

                    val targetPlatformData = mergeExpand(byteArrayOf(4, 0), targetPlatformType.toByteArray()).also {
                        it[1] = (it.size - 2).toByte()
                    }

                    val heartTimeData = mergeExpand(byteArrayOf(5, 0), heartTime.toByteArray()).also {
                        it[1] = (it.size - 2).toByte()
                    }

                    // The MAC is sent as characters with colons removed, so "AA:BB:CC" sends the
                    // six bytes of "AABBCC", not three decoded bytes.
                    val content = macAddress
                        .replace(
                            Regex(
                                ":"
                            ), ""
                        )
                        ?.toByteArray() ?: byteArrayOf()
                    val macData = mergeExpand(byteArrayOf(6, 0), content).also {
                        it[1] = (it.size - 2).toByte()
                    }

                    // The five-byte header is filled in last: bytes 0 and 1 hold size minus 2,
                    // byte 2 stays 1, bytes 3 and 4 hold size minus 5, high byte first. A 45-byte
                    // result gives 0,43 and 0,40.
                    mergeExpand(
                        mergeExpand(
                            mergeExpand(
                                mergeExpand(
                                    mergeExpand(
                                        mergeExpand(byteArrayOf(0, 0, 1, 0, 0), productIdData),
                                        usernameData
                                    ),
                                    featureData
                                ),
                                targetPlatformData
                            ),
                            heartTimeData
                        ),
                        macData
                    ).apply {
                        // 总长度与内容长度
                        this[0] = ((size - 2) / 0x100).toByte()
                        this[1] = ((size - 2) % 0x100).toByte()
                        this[3] = ((size - 5) / 0x100).toByte()
                        this[4] = ((size - 5) % 0x100).toByte()
                    }
                }
            }
        }


        /**
         * Callers must opt in to experimental unsigned types to use this method.
         */
        @ExperimentalUnsignedTypes
        fun assembleLinkageData(data: List<LbBleTask.LinkageDeviceInfo>): ByteArray {
            // 报文头
            val head = "010000".toByteArraySpec()!!
            // The count byte is data.size, fixed before the loop, so an entry whose MAC fails to
            // convert is skipped but still counted.
            var body = byteArrayOf(data.size.toByte())
            // 报文部分
            data.forEach {
                // return@forEach skips only this entry and the loop goes on; the result of append
                // is stored back into body each time.
                body = body.append(it.mac.replace(":", "").toByteArraySpec() ?: return@forEach)
            }
            return head.append(body)
        }


        /**
         * 发送图片更新状态
         */
        fun assemblePicUpdateStatus(): ByteArray {
            // Fixed command with no parameters.
            return "00000404020102".toByteArraySpec() ?: byteArrayOf()
        }

        /**
         * 开启433M探测
         */
        fun assembleStartDiscovery433M(timeout: Long, type: Int): ByteArray {
            // timeout is cut to its low 8 bits by toByte, so 300 is sent as 44, and values over
            // 127 become negative bytes before to2String.
            return "00060100030201${to2String(timeout.toByte())}".toByteArraySpec() ?: byteArrayOf()
        }

        /**
         * Like assembleStartDiscovery433M but also sends type; each value is one byte after its
         * own prefix, both cut to 8 bits.
         */
        fun assembleStartDiscovery433M2(timeout: Long, type: Int): ByteArray {
            return "00090100060101${to2String(type.toByte())}0201${to2String(timeout.toByte())}".toByteArraySpec()
                ?: byteArrayOf()
        }

        /**
         * status is 2 for a 13-byte frame with byte 2 equal to 2, 1 for a 7-byte frame with byte 2
         * equal to 1, otherwise 0. address and data keep their defaults except for status 2;
         * completeData is always the input.
         */
        class Device433MInfo(
            val status: Int,
            val address: ByteArray = byteArrayOf(0, 0, 0),
            val data: ByteArray = byteArrayOf(0),
            val completeData: ByteArray = byteArrayOf(
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0
            )
        )

        /**
         * 解析433M数据
         */
        fun analyse433MData(value: ByteArray): Device433MInfo {
            /**
             * Each case checks the size before reading byte 2, so inputs shorter than 3 bytes
             * reach status 0 without an index error.
             */
            return when {
                //烟感
                value.size == 13 && value[2].toInt() == 2 -> {
                    //设备地址
                    val address = value.copyOfRange(7, 10)
                    //数据
                    val byte = value.copyOfRange(12, 13)
                    //自定义
                    Device433MInfo(2, address, byte, value)
                }

                //按键
                value.size == 7 && value[2].toInt() == 1 -> {
                    // completeData is the same array that was passed in, not a copy, so later
                    // changes to it show through.
                    Device433MInfo(1, completeData = value)
                }
                else -> {
                    Device433MInfo(0, completeData = value)
                }
            }
        }

        //结构字段中：devType：类型，devModel：型号

        /**
         * 下发433M配置
         */
        fun assembleConfig433M(devList: List<LbBleTask.Device433MInfoV2>): ByteArray {
            // Each device adds one entry: "0005", type byte, model byte, to2String of the address,
            // then "00". Both length fields in the header rise by 8 per device (0B/08, 13/10,
            // 1B/18, 23/20). An empty list or more than four devices sends the fixed "0003030000"
            // with no device entries.
            val cmd = when (devList.size) {
                1 -> "000B0300080005${to2String(devList[0].devType433.devType.toByte())}${
                    to2String(
                        devList[0].devType433.devModel.toByte()
                    )
                }${to2String(devList[0].address)}00"
                2 -> "00130300100005${to2String(devList[0].devType433.devType.toByte())}${
                    to2String(
                        devList[0].devType433.devModel.toByte()
                    )
                }${to2String(devList[0].address)}00" + "0005${to2String(devList[1].devType433.devType.toByte())}${
                    to2String(
                        devList[1].devType433.devModel.toByte()
                    )
                }${to2String(devList[1].address)}00"
                3 -> "001B0300180005${to2String(devList[0].devType433.devType.toByte())}${
                    to2String(
                        devList[0].devType433.devModel.toByte()
                    )
                }${to2String(devList[0].address)}00" + "0005${to2String(devList[1].devType433.devType.toByte())}${
                    to2String(
                        devList[1].devType433.devModel.toByte()
                    )
                }${to2String(devList[1].address)}00" + "0005${to2String(devList[2].devType433.devType.toByte())}${
                    to2String(
                        devList[2].devType433.devModel.toByte()
                    )
                }${to2String(devList[2].address)}00"
                4 -> "00230300200005${to2String(devList[0].devType433.devType.toByte())}${
                    to2String(
                        devList[0].devType433.devModel.toByte()
                    )
                }${to2String(devList[0].address)}00" + "0005${to2String(devList[1].devType433.devType.toByte())}${
                    to2String(
                        devList[1].devType433.devModel.toByte()
                    )
                }${to2String(devList[1].address)}00" + "0005${to2String(devList[2].devType433.devType.toByte())}${
                    to2String(
                        devList[2].devType433.devModel.toByte()
                    )
                }${to2String(devList[2].address)}00" + "0005${to2String(devList[3].devType433.devType.toByte())}${
                    to2String(
                        devList[3].devType433.devModel.toByte()
                    )
                }${to2String(devList[3].address)}00"
                else -> "0003030000"
            }
            return cmd.toByteArraySpec() ?: byteArrayOf()
        }

        /**
         * Fixed command with no parameters; an empty array if conversion fails.
         */
        fun assembleSetSosVoiceKey(): ByteArray {
            return "000003050101".toByteArraySpec() ?: byteArrayOf()
        }

    }
}
