/*
 * Holds a device-status alert, either suspected offline or low battery, with nullable, mutable
 * fields for device identity, location, owning family and battery level, all defaulting to null.
 * Its summary text joins a device name, looked up from deviceCategory and deviceIterationNumber,
 * with a label chosen by msgType. Two further methods build longer warning texts from the same
 * category and iteration code. Each method falls back to a generic text when the values match no
 * listed case.
 */
package com.valrovex.basemodule.message.msg

import com.valrovex.basemodule.message.base.XkBaseMessage
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.library_device.config.LbDeviceType

/**
 *
 * @Description: 关于告警的信息
 */
class MsgDeviceStatus(
    // 消息类型
    var msgType: String? = null,

    // 设备ID
    var deviceId: String? = null,

    // 设备类型
    var deviceType: Int? = null,

    // 设备描述
    var deviceDesc: String? = null,

    // 设备型号
    var deviceCategory: Int? = null,

    // 设备型号迭代码
    var deviceIterationNumber: String? = null,

    // MAC
    var mac: String? = null,

    // IMEI
    var imei: String? = null,

    // 所在位置的省市区
    var orgAddress: String? = null,

    // 所在位置的详细地址
    var positionDesc: String? = null,

    // 过期时间
    var expireTime: Long? = null,

    // 上一次检测到设备在线状态的时间
    var lastCheckTime: Long? = null,

    // 电池电量
    var power: Int? = null,

    //设备所属家庭的id
    var familyId: String? = null,
    //设备所属家庭的名称
    var familyName:String? = null,


    //最新纬度
    var lat: String? = null,
    //最新经度
    var lgt: String? = null,

    ) : XkBaseMessage {
    /**
     * True only when both strings are non-empty and parse as Double; for example lat "31.2" with
     * lgt "" or "abc" gives false.
     */
    fun isLngLatValidOrNot(): Boolean {
        return !lgt.isNullOrEmpty() && !lat.isNullOrEmpty() &&
                lgt?.toDoubleOrNull() != null && lat?.toDoubleOrNull() != null
    }


    fun getDeviceName(): String {
        return deviceCategory?.let {
            // A null deviceCategory skips the lookup and yields the generic "设备" label; a null
            // iteration code is passed as an empty string.
            LbDeviceProperty.getDeviceName(deviceCategory!!, deviceIterationNumber ?: "")
        } ?: "设备"
    }

    /**
     * Picks the offline warning by deviceCategory; a null or unlisted category gets the generic
     * text.
     */
    fun getOfflineTipDes(): String {
        return when (deviceCategory) {
            LbDeviceType.DEVICE_TYPE_NB_AN -> {
                "求救按钮设备疑似电量耗尽或设备断电，已不能报警求救，请及时检查。"
            }

            LbDeviceType.DEVICE_TYPE_NB_A2 -> {
                "无线对讲分机设备疑似断电，已不能报警求救、与子女进行语音通话，请及时检查。"
            }

            LbDeviceType.DEVICE_TYPE_NB_AX -> {
                "定位信标设备疑似电量耗尽或设备断电，已不能及时获知长者离家、回家动态，请及时检查。"
            }

            LbDeviceType.DEVICE_TYPE_NB_T -> {
                // Iteration codes are compared as strings: "3" or "5", then "6" or "7", and every
                // other value, including null, takes the last branch.
                if (deviceIterationNumber == "3" || deviceIterationNumber == "5") {
                    "活动探测器设备疑似电量耗尽或设备断电，已不能报警求救、监测居所内无生命活动，请及时检查。"
                } else if (deviceIterationNumber == "6" ||
                    deviceIterationNumber == "7") {
                    "活动探测对讲器设备疑似断电，已不能报警求救、监测居所内无生命活动、与子女进行语音通话，请及时检查。"
                } else {
                    "活动探测器设备疑似电量耗尽或设备断电，已不能监测居所内无生命活动，请及时检查。"
                }
            }

            LbDeviceType.DEVICE_TYPE_NB_TC -> {
                // Only iteration "2" leaves out the call-for-help loss; every other value keeps
                // it.
                if (deviceIterationNumber == "2") {
                    "跌倒报警器设备疑似断电，已不能监测长者跌倒、与子女进行语音通话，请及时检查。"
                } else {
                    "跌倒报警器设备疑似断电，已不能报警求救、监测长者跌倒、与子女进行语音通话，请及时检查。"
                }
            }

            LbDeviceType.DEVICE_TYPE_NB_AC -> {
                // "6" or "7" names the WiFi vital-signs monitor, "2" the heart-rate belt, and any
                // other value, including null, the mat.
                when (deviceIterationNumber) {
                    "6", "7" -> {
                        "体征监护仪（WiFi版）设备疑似断电，已不能监测长者心率、呼吸、睡眠质量，请及时检查。"
                    }
                    "2" -> {
                        "心率呼吸带设备疑似断电，已不能监测长者心率、呼吸、睡眠质量，请及时检查。"
                    }
                    else -> {
                        "心率呼吸垫设备疑似断电，已不能监测长者心率、呼吸、睡眠质量，请及时检查。"
                    }
                }
            }

            // Both categories share the same water-leak text.
            LbDeviceType.DEVICE_TYPE_NB_AX3,
            LbDeviceType.DEVICE_TYPE_NB_AZ -> {
                "水浸探测器设备疑似电量耗尽或设备断电，已不能监测居所漏水，请及时检查。"
            }

            LbDeviceType.DEVICE_TYPE_NB_AY -> {
                "烟雾探测器设备疑似电量耗尽或设备断电，已不能监测环境中的烟雾，请及时检查。"
            }

            LbDeviceType.DEVICE_TYPE_NB_MC -> {
                "智能门磁设备疑似电量耗尽或设备断电，已不能监测开门、关门提醒，请及时检查。"
            }

            LbDeviceType.DEVICE_TYPE_NB_AR -> {
                "燃气探测器设备疑似电量耗尽或设备断电，已不能监测燃气泄漏，请及时检查。"
            }

            LbDeviceType.DEVICE_TYPE_NB_AW -> {
                "温湿度显示器设备疑似电量耗尽或设备断电，已不能监测居所温度、湿度，请及时检查。"
            }


            else -> {
                "设备疑似电量耗尽或断电，请及时检查。"
            }
        }

    }

    /**
     * Lists fewer categories than the offline texts, so NB_A2, NB_TC, NB_AC, NB_MC and NB_AR get
     * the generic low-battery text here.
     */
    fun getLowPowerTipDes(): String {
        return when (deviceCategory) {
            LbDeviceType.DEVICE_TYPE_NB_AN -> {
                "因电池电量不足，求救按钮已不能报警求救，请及时更换电池。"
            }

            LbDeviceType.DEVICE_TYPE_NB_AX -> {
                "因电池电量不足，已不能及时获知长者离家、回家动态，请及时检查。"
            }

            LbDeviceType.DEVICE_TYPE_NB_T -> {
                // Here only "3" or "5" mention call-for-help; "6" and "7" fall to the else branch,
                // unlike in the offline texts.
                if (deviceIterationNumber == "3" || deviceIterationNumber == "5") {
                    "因电池电量不足，已不能报警求救、监测居所内无生命活动，请及时检查。"
                } else {
                    "因电池电量不足，已不能监测居所内无生命活动，请及时检查。"
                }
            }

            LbDeviceType.DEVICE_TYPE_NB_AX3,
            LbDeviceType.DEVICE_TYPE_NB_AZ -> {
                "因电池电量不足，已不能监测居所漏水，请及时检查。"
            }

            LbDeviceType.DEVICE_TYPE_NB_AY -> {
                "因电池电量不足，已不能监测环境中的烟雾，请及时检查。"
            }

            LbDeviceType.DEVICE_TYPE_NB_AW -> {
                "因电池电量不足，已不能监测居所温度、湿度，请及时检查。"
            }



            else -> {
                "设备电池电量不足，请及时检查。"
            }
        }
    }

    /**
     * 消息内容描述
     */
    override fun showEasyContent(): String {

        // msgType "6", "26" or "53" means offline, "7" or "27" means low battery, and any other
        // value, including null, gets the combined label.
        val type = when (msgType) {
            "6", "26", "53" -> {
                "疑似离线"
            }

            "7", "27" -> {
                "低电量提示"
            }

            else -> {
                "疑似离线或电量不足"
            }
        }

        // For example, a null deviceCategory with msgType "7" gives "设备低电量提示".
        return "${getDeviceName()}$type"
    }

}
