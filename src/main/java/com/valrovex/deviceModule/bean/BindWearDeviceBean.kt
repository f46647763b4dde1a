/*
 * Carries the device details gathered when a wearable is bound by scanning a code, and classifies
 * the device by its category and iteration number. The constructor takes the identifiers and model
 * data. Binding options such as the target elder, gateway ID and position are set afterwards
 * through mutable fields. The rule methods only compare deviceCategory against constants and the
 * iteration number against fixed strings, so they need no other state.
 */
package com.valrovex.deviceModule.bean

import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.library_device.config.LbDeviceType

/**
 * 扫码绑定获取设备信息bean
 */
class
BindWearDeviceBean(
    var imei: String,  // IMEI号
    var mac: String,   // MAC地址
    var sign: String,  // 设备签名
    val careObjectId: String,
    val deviceIterationNumber: String,
    val deviceCategory: Int,
    val positionType: String,
    var hardwareVersion: String = "",
    val platformType: String="0",    //0:安卓   1: ios
) {

    var deviceId: String? = null
    var deviceSecretKey: String? = null//密钥
    var affirmBind: Int = 0//是否跳转到确认是否绑定给他：0：绑定给本人，1:绑定给老人
    var assistDeviceCategory: Int = 0//0没有辅助设备
    var iotCardNum = ""//IOT卡
    var gateId = ""//二维码网关ID 网关绑定
    var positionDesc: String = ""//12ab  绑定X7 传递厕位号
    var toiletConfigId: String = ""

    // Kotlin's @Transient marks the backing field transient, so Java serialization and field-based
    // serializers that honour that modifier leave it out.
    @Transient
    var elderOrgId: String? = null

    @Transient
    var previewBindElderId: String? = null

    val deviceDesc: String
        get() = LbDeviceProperty.getDeviceName(deviceCategory, deviceIterationNumber)


    // Picks the first non-empty identifier in the order imei, mac, sign; if all three are empty,
    // the result is an empty string.
    val deviceSign: String
        get() {
            if (imei.isNotEmpty()) {
                return imei
            }
            if (mac.isNotEmpty()) {
                return mac
            }
            if (sign.isNotEmpty()) {
                return sign
            }
            return ""
        }


    /**
     * 能否升级VIP
     */
    fun canSendVip(): Boolean {
        // Iteration numbers are compared as strings, so "1" matches but "01" does not.
        if (deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AN && deviceIterationNumber == "1") {
            return false
        } else if (deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AX || deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AX3) {
            return false
        } else if (deviceCategory == LbDeviceType.DEVICE_TYPE_NB_T && deviceIterationNumber == "2") {
            return false
        } else if (deviceCategory == LbDeviceType.DEVICE_TYPE_NB_I) {
            return false
        }
        return true
    }


    /**
     * 是否是自家手表
     */
    fun isValrovexWearDevice(): Boolean {
        return deviceCategory == LbDeviceType.DEVICE_TYPE_NB_WR
                || deviceCategory == LbDeviceType.DEVICE_TYPE_NB_WH
                || deviceCategory == LbDeviceType.DEVICE_TYPE_NB_WT
    }

    /**
     * 是否需要注册
     */
    fun needRegister(): Boolean {
        return if (deviceCategory == LbDeviceType.DEVICE_TYPE_NB_WR && deviceIterationNumber == "3") {
            true
        } else if (deviceCategory == LbDeviceType.DEVICE_TYPE_NB_WT && deviceIterationNumber == "3") {
            true
        } else if (deviceCategory == LbDeviceType.DEVICE_TYPE_NB_WH && deviceIterationNumber == "3") {
            true
        } else if (deviceCategory == LbDeviceType.DEVICE_TYPE_NB_T && (deviceIterationNumber == "6" || deviceIterationNumber == "7")) {
            true
        } else deviceCategory == LbDeviceType.DEVICE_TYPE_NB_A2
                || deviceCategory == LbDeviceType.DEVICE_TYPE_NB_TC
                || deviceCategory == LbDeviceType.DEVICE_TYPE_NB_AN && deviceIterationNumber == "7"
    }

}
