/*
 * Joins a device name with a bracketed status made of the position description, the wear state and
 * power text, dropping the trailing separator. With name "A", a blank position description, device
 * type "1", wear state "2" and no power text, the result is "A(未佩戴)".
 */
package com.valrovex.alarmmodule.ui

import com.valrovex.basemodule.util.PositionUtil

/** 设备状态拼接：在名称后附带定位、佩戴与电量状态。 */
internal object DeviceStatusFormatter :
    Function6<String?, String?, String?, Int?, Int?, String?, String> {
    override fun invoke(
        name: String?,
        positionStatus: String?,
        wearStatus: String?,
        power: Int?,
        powerFlag: Int?,
        deviceType: String?
    ): String {
        // Returns the bare name only when position, wear and power are all absent; powerFlag and
        // deviceType do not affect this shortcut.
        if (positionStatus.isNullOrEmpty() && wearStatus.isNullOrEmpty() && power == null) {
            return name ?: ""
        }
        val buffer = StringBuffer("(")
        val locTag = PositionUtil.getPositionStatusDesc(positionStatus)
        if (locTag.isNotBlank()) buffer.append("$locTag，")

        if (deviceType == "1" && wearStatus != null) {
            when (wearStatus) {
                "1" -> buffer.append("佩戴，")
                "2" -> buffer.append("未佩戴，")
                "3" -> buffer.append("充电中，")
            }
        }

        appendPower(power, buffer, powerFlag)
        // When nothing was appended, the buffer becomes "()", which is then removed, so only the
        // name remains.
        return "${name ?: ""}${
            (buffer.removeSuffix("，").toString() + ")").replace("()", "")
        }"
    }
}
