/*
 * Helpers that classify BLE scan results and parse raw advertising bytes into device facts such as
 * type, IMEI, generation, version, platform and checksum. Name checks, manufacturer-data checks
 * and byte parsers each work only on their arguments and share no state, so they can be called in
 * any order. getDeviceNameByManufacturerData builds names whose prefixes and 13-character length
 * fit the checkM901L, checkBM8701_2 and checkZ400TWP3 patterns. toLbDevice turns a scanned
 * LbBleDevice into an LbDevice.
 */
package com.valrovex.library_device.config

import android.bluetooth.le.ScanResult
import com.valrovex.library_device.bean.LbBleDevice
import com.valrovex.library_device.bean.LbDevice
import java.util.regex.Pattern

/**
 * 获取蓝牙广播原始数据
 */
const val ADV_RECORD = 0x424C
const val ADV_RESPONSE = 0x424D

/**
 * 是否是想要获取的内容 满足多种广播格式都可增加
 * @param type Int
 * @param advData ByteArray
 * @return Boolean
 */
fun isTypeCorrect(type: Int, advData: ByteArray): Boolean {
    // The first byte is masked to 0..255 so that a type above 0x7F compares correctly, and an
    // empty advData throws ArrayIndexOutOfBoundsException.
    return type == advData[0].toInt() and 0xFF
}

/**
 * 抽取字节
 * @param scanRecord ByteArray
 * @param start Int
 * @param length Int
 * @return ByteArray
 */
fun extractBytes(scanRecord: ByteArray, start: Int, length: Int): ByteArray {
    val data = ByteArray(length)
    // No bounds are checked first, so start plus length past scanRecord, or a negative length,
    // throws from arraycopy.
    System.arraycopy(scanRecord, start, data, 0, length)
    return data
}

/**
 * Returns a new array with data followed by data1, e.g. [1,2] and [3] give [1,2,3], and leaves
 * both inputs unchanged.
 */
fun mergeExpand(data: ByteArray, data1: ByteArray): ByteArray {
    val expand = ByteArray(data.size + data1.size)
    System.arraycopy(data, 0, expand, 0, data.size)
    System.arraycopy(data1, 0, expand, data.size, data1.size)
    return expand
}

/**
 * 判断是否可连接
 * @param devName String?
 * @return Boolean
 */
fun isConnectable(devName: String?): Boolean {
    return !devName.isNullOrEmpty()
}

/**
 * 获取IMEI
 * @param data ByteArray
 * @param start Int
 * @param end Int
 * @return String?
 */
fun getImeiByRecord(data: ByteArray, start: Int, end: Int): String? {
    // Index end must lie inside data, otherwise the result is null rather than an exception, and
    // start is not checked.
    if (data.size <= end) return null
    val buffer = StringBuffer()
    // Each byte gives its high nibble and then its low nibble as decimal digits, but the byte at
    // end gives only its high nibble, e.g. bytes 0x35,0x12 with start 0 and end 1 give "351". A
    // nibble above 9 appends a two-digit number.
    for (i in start..end) {
        buffer.append((data[i].toInt() and 0xFF) / 16)
        if (i != end) buffer.append((data[i].toInt() and 0xFF) % 16)
    }
    return buffer.toString()
}

fun isLbDev(mac: String?): Boolean {
    return !mac.isNullOrEmpty()
}

fun isBootDev(devName: String?): Boolean {
    // The substring check is case-sensitive.
    return devName != null && true == devName.contains("BOOT")
}

/**
 * Accepts only 15 ASCII digits whose last digit is the Luhn check digit of the first 14, and the
 * all-zero string is refused outright.
 */
fun imeiValidate(imei: String): Boolean {
    if (imei.length != 15) return false
    if ("000000000000000" == imei) return false
    var sum = 0
    var lastOne = 0
    for (i in imei.indices) {
        if (imei[i] < '0' || imei[i] > '9') return false
        var addMe = Integer.valueOf(imei.substring(i, i + 1))!!.toInt()
        if (i == 14) {
            lastOne = addMe
        } else {
            // Digits at odd indexes are doubled, and a two-digit result adds its digits, e.g. 7
            // becomes 14, which adds 1+4=5.
            if (i % 2 != 0) addMe *= 2
            sum += addMe / 10 + addMe % 10
        }
    }
    // The check digit is whatever brings sum up to a multiple of 10, e.g. sum 52 needs 8, and sum
    // 50 needs 0 because of the outer % 10.
    return (10 - sum % 10) % 10 == lastOne
}

/**
 * 版本转换
 * @param version Int
 * @return String
 */
fun switchVersion(version: Int): String {
    // Formats a byte-sized value as two uppercase hex digits, e.g. 42 gives "2A". A value above
    // 255, or a negative value, indexes outside list and throws.
    val list = arrayOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F")
    val high = version / 16
    val low = version % 16
    return list[high] + list[low]
}

@JvmName("switchVersionOf")
fun Int.switchVersion() = switchVersion(this)

/**
 * 队列广播包是否是长包
 * @param advRecord ByteArray
 * @return Boolean
 */
fun isLongAdv(advRecord: ByteArray): Boolean {
    // A record is long when its size differs from the length it declares. For type 0x33 the
    // declared length is at index 4 plus 5 header bytes, otherwise at index 2 plus 3, e.g. type
    // 0x01 with advRecord[2] = 10 expects 13 bytes, so 20 bytes returns true.
    val typeId = advRecord[0].toInt() and 0xFF
    val length = advRecord.size
    // A record too short to reach its length byte ends in the caught index error and is reported
    // as not long.
    try {
        if (typeId == 0x33) {
            if (length != (advRecord[4] + 5)) {
                return true
            }
        } else {
            if (length != advRecord[2] + 3) {
                return true
            }
        }
    } catch (_: ArrayIndexOutOfBoundsException) {}
    return false
}

/**
 * 根据设备名获取类型名
 * @param deviceName String?
 * @return String
 */
fun getTypeNameByDeviceName(deviceName: String?): String {
    if (deviceName == null) return ""
    val sb = StringBuilder()
    var c: Char
    // Keeps the characters before the first digit, e.g. "NB-T512" gives "NB-T", so a name with no
    // digit is returned whole.
    for (i in 0 until deviceName.length) {
        c = deviceName[i]
        if (c in '0'..'9') {
            break
        } else {
            sb.append(c)
        }
    }
    return sb.toString()
}

/**
 * 获取版本号与代数信息
 * @param devName String
 * @return Array<String>
 */
fun getVersionAndGeneration(devName: String): Array<String> {
    // The result is [generation, version], and the defaults "0" and "" stay when no rule applies.
    val temp = arrayOf("0", "")
    var devType: String
    if (devName.contains("NBWR-")) temp[0] = "-1"
    if (devName.contains("NB-")) {
        var index = devName.length
        // For NB- names, the first digit anywhere is the generation and everything after it is the
        // version, e.g. "NB-T512" gives ["5","12"]. Without a digit the defaults come back.
        for (i in devName.indices) {
            if (devName[i] in '0'..'9') {
                index = i
                break
            }
        }
        if (index >= devName.length) return temp
        devType = devName.substring(index, index + 1)
        temp[0] = devType
        devType = devName.substring(index + 1)
        temp[1] = devType
        return temp
    }
    // Other names take the text after the first dash as version, e.g. "NBWR-A1" gives ["-1","A1"].
    val split = devName.indexOf('-')
    if (split != -1) {
        devType = devName.substring(split + 1)
        temp[1] = devType
    }
    return temp
}

@JvmName("getVersionAndGenerationOf")
fun String.getVersionAndGeneration() = getVersionAndGeneration(this)

@JvmName("getVersionAndGenerationV2Of")
fun String.getVersionAndGenerationV2() = getVersionAndGenerationV2(this)

@JvmName("getBootGenerationOf")
fun String.getBootGeneration() = getBootGeneration(this)

fun getVersionAndGenerationV2(devName: String): Array<String> {
    val temp = arrayOf("0", "")
    // NBWR- names get generation "-1" and the text after the first dash as version.
    if (devName.contains("NBWR-")) {
        temp[0] = "-1"
        val split = devName.indexOf('-')
        if (split != -1) {
            temp[1] = devName.substring(split + 1)
        }
        return temp
    }

    // Patterns are tried in order and the first whole-name match wins, with group 2 as the 1–2
    // digit generation and group 3 as the version. For example, "NB-T512" gives ["5","12"], and
    // "NB-T1234" gives ["12","34"] because the greedy digit group takes two digits.
    for (strs in listOf(
            "(^NB-[A-Z]{1,})([0-9]{1,2})([0-9A-Z]{2})",
            "(^NB-[A-Z]{1,})([0-9]{1,2})([A-Z][0-9]{4}[A-Z])",
            "(^NB-[A-Z]{1,})([0-9]{1,2})([A-Z][0-9]{4}[A-Z][0-9A-Z]{2})",
    )) {
        val matcher = Pattern.compile(strs).matcher(devName)
        if (!matcher.matches()) continue
        temp[0] = matcher.group(2)
        temp[1] = matcher.group(3)
        break
    }
    return temp
}

/**
 * 获取Boot的代数
 * @param devName String
 * @return String
 */
fun getBootGeneration(devName: String): String {
    // Only whole names like "NB-T5BOOT" match, giving "5", and any other name gives "0".
    for (strs in listOf(
            "(^NB-[A-Z]{1,})([0-9]{1,2})(BOOT)"
    )) {
        val matcher = Pattern.compile(strs).matcher(devName)
        if (!matcher.matches()) continue
        return matcher.group(2)
    }
    return "0"
}

/**
 * LS818-B设备检查
 * @param result ScanResult
 * @return Boolean
 */
fun checkLsDevice(result: ScanResult): Boolean {
    // Accepts only a device named exactly "LS818-B" whose manufacturer data under ID 0x3412 has 9
    // bytes beginning 0x56, 0x78.
    if ("LS818-B" != result.device.name) return false
    val manufacturerData = result.scanRecord?.getManufacturerSpecificData(0x3412)
    if (manufacturerData == null) return false
    if (manufacturerData.size != 9) return false
    if ((manufacturerData[0].toInt() and 0xFF) != 0x56
            || (manufacturerData[1].toInt() and 0xFF) != 0x78) {
        return false
    }
    return true
}

/**
 * BLEsmart设备检查
 * @param result ScanResult
 * @return Boolean
 */
fun checkOml(result: ScanResult): Boolean {
    // A null record, name or byte array fails at !!, and an index past the array also throws, and
    // the catch turns either into false.
    try {
        if (result.scanRecord!!.deviceName!!.startsWith("BLEsmart")) {
            if (result.scanRecord!!.bytes!!.size > 12 && result.scanRecord!!.bytes[12] == 0x0e.toByte() && result.scanRecord!!.bytes[13] == 0x02.toByte()) {
                return true
            }
        }
    } catch (_: Exception) {
    }
    return false
}

fun checkSinoBloodPressure(result: ScanResult): Boolean {
    try {
        // The name must match exactly, and a missing record or name throws at !! and is caught as
        // false.
        if ("ClinkBlood" == result.scanRecord!!.deviceName!!)
            return true
    } catch (_: Exception) {
    }
    return false
}

/**
 * 获取设备名
 * @param result ScanResult
 * @return String
 */
fun getDeviceNameByManufacturerData(result: ScanResult): String {
    // Manufacturer IDs are tried in this order and the first one present wins. Its payload is
    // decoded as UTF-8 and prefixed, e.g. "8722ABC-123" under 0x4D42 gives "BM8722ABC-123", and ""
    // comes back when none is present.
    result.scanRecord?.getManufacturerSpecificData(0x4D42)?.let {
        return "BM" + String(it)
    }
    result.scanRecord?.getManufacturerSpecificData(0x545A)?.let {
        return "ZT" + String(it)
    }
    result.scanRecord?.getManufacturerSpecificData(0x394D)?.let {
        return "M9" + String(it)
    }
    return ""
}

fun checkM901L(deviceName: String?): Boolean {
    if (deviceName == null) return false
    // Each name pattern here and below needs exactly 13 characters in all: 2+11, 6+7 and 4+9.
    return Pattern.compile("^(M9)[0-9a-zA-Z]{11}$").matcher(deviceName).matches()
}

fun checkBM8701_2(deviceName: String?): Boolean {
    if (deviceName == null) return false
    return Pattern.compile("^(BM8722)[0-9a-zA-Z-]{7}$").matcher(deviceName).matches()
}

fun checkZ400TWP3(deviceName: String?): Boolean {
    if (deviceName == null) return false
    return Pattern.compile("^(ZTW3)[0-9a-zA-Z-]{9}$").matcher(deviceName).matches()
}

fun checkYdkCane(devName: String?): Boolean {
    return devName != null && true == devName.contains("YDK_Cane")
}

fun checkYuwellBloodGlucose(result: ScanResult): Boolean {
    if (result.scanRecord?.deviceName?.contains("Yuwell BP-YE620C") == true
            || result.scanRecord?.deviceName?.contains("Yuwell BP-YE620F") == true) {
        // Manufacturer data under ID 0x0000 only has to be present, and its content is not
        // inspected.
        result.scanRecord?.getManufacturerSpecificData(0x0000)?.let {
            return true
        }
    }
    return false
}

fun getYdkCaneNo(devName: String): String {
    // Removes every occurrence of the marker, e.g. "YDK_Cane0123" gives "0123".
    return devName.replace("YDK_Cane", "")
}

fun checkSinoBloodGlucose(devName: String?): Boolean {
    return devName != null && true == devName.contains("Sinocare")
}

fun LbBleDevice.toLbDevice(): LbDevice {
    return LbDevice().apply {
        this.isBoot = this@toLbDevice.isBoot
        this.mac = this@toLbDevice.mac
        this.imei = this@toLbDevice.imei
        // 平台值2映射为3
        this.platform =
                if (this@toLbDevice.platform == 2) 3 else this@toLbDevice.platform
        this.power = this@toLbDevice.power
        this.deviceIterationNumber = this@toLbDevice.deviceIterationNumber
        this.version = this@toLbDevice.version
        this.isThird = this@toLbDevice.isThird
        this.deviceName = this@toLbDevice.deviceName
        this.uuid = this@toLbDevice.uuid
        this.externalModule = this@toLbDevice.externalModule
        // devType is not copied but derived from lbBleType together with the iteration number.
        this.devType = LbDeviceProperty.getDeviceType(this@toLbDevice.lbBleType, this@toLbDevice.deviceIterationNumber)
        this.hasReset = this@toLbDevice.hasReset
        this.connectAble = this@toLbDevice.connectAble
    }
}

/**
 * 获取首个字节CRC校验码
 */
fun getCRC(bytes: ByteArray, start: Int, end: Int): Byte {
    // Bitwise CRC-8 with polynomial 0x07, initial value 0, no reflection and no final XOR, over
    // bytes[start, end), e.g. the single byte 0x01 gives 0x07. An end past the array returns 0
    // without reading anything.
    var crc: Byte = 0x00 // 初始值
    if (end > bytes.size) return crc
    for (i in start until end) {
        val currentByte = bytes[i] // 当前求校验码的数据
        crc = (crc.toInt() xor currentByte.toInt()).toByte()
        for (j in 0..7) {
            // Sign extension from toInt() does no harm, because each result is cut back to a byte.
            crc = if ((crc.toInt() and 0x80) != 0) {
                ((crc.toInt() shl 1) xor 0x07).toByte()
            } else {
                (crc.toInt() shl 1).toByte()
            }
        }
    }
    return crc
}

/**
 * 通过记录值 获取 当前platform
 * 取最末尾四位
 * @param data Byte
 * @return Int
 */
fun getPlatformByRecord(data: Byte): Int {
    // Keeps the low four bits, so 0x23 gives platform 3 and the result always lies in 0..15.
    return data.toInt() and 0x0F
}

/**
 * 当前记录值是否不为空
 * @param advRecord ByteArray?
 * @return Boolean
 */
fun isContainLbData(advRecord: ByteArray?): Boolean {
    // Only null is rejected, so an empty array counts as containing data.
    return advRecord != null
}
