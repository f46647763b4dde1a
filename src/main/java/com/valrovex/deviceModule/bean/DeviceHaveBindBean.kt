/*
 * Wraps a list of bound-device records so that each record can be passed between Android
 * components as a Parcelable. DataBean's constructor parameters feed an init block that copies
 * them into mutable properties. writeToParcel writes those properties in a fixed order, and
 * CREATOR reads them back in the same order to rebuild a record. The outer data list is nullable
 * and stays null until it is assigned.
 */
package com.valrovex.deviceModule.bean

import android.os.Parcel
import android.os.Parcelable

class DeviceHaveBindBean {
    var data: List<DataBean>? = null

    /**
     * These are plain parameters, not properties; the defaults make every argument optional.
     */
    open class DataBean(
        deviceId: String? = null, deviceCategory: Int = 0, positionType: Int = 0, positionDesc: String? = null,
        gatewayMac: String? = null, deviceIterationNumber: Int = 0, imei: String? = null,
        mac: String? = null, hardwareVersion: String? = null, iotDeviceId: String? = null, careObjectId: String? = null
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<DataBean> {
                override fun createFromParcel(parcel: Parcel): DataBean {
                    // Reads must mirror writeToParcel exactly: string, int, int, string, string,
                    // int, then five strings; any change in order silently shifts values into the
                    // wrong fields.
                    return DataBean(
                        parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readString(),
                        parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<DataBean?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * 主键
         */
        var deviceId: String? = null

        /**
         * 设备型号
         */
        var deviceCategory = 0

        /**
         * 位置类型
         */
        var positionType = 0

        /**
         * 位置名称
         */
        var positionDesc: String? = null

        /**
         * 接收设备的网关MAC
         */
        var gatewayMac: String? = null

        /**
         * 设备迭代号
         */
        var deviceIterationNumber = 0

        /**
         * 设备IMEI号
         */
        var imei: String? = null

        /**
         * 设备MAC地址
         */
        var mac: String? = null

        /**
         * 硬件版本
         */
        var hardwareVersion: String? = null

        /**
         * 设备在对应物联网平台id
         */
        var iotDeviceId: String? = null

        /**
         * 绑定该设备的老人id
         */
        @Deprecated("服务器没有需要自己填充")
        var careObjectId: String? = null

        /**
         * This block sits after the property declarations, so it runs after their defaults are
         * applied; if it were moved above them, the initializers would overwrite the constructor
         * values.
         */
        init {
            this.deviceId = deviceId
            this.deviceCategory = deviceCategory
            this.positionType = positionType
            this.positionDesc = positionDesc
            this.gatewayMac = gatewayMac
            this.deviceIterationNumber = deviceIterationNumber
            this.imei = imei
            this.mac = mac
            this.hardwareVersion = hardwareVersion
            this.iotDeviceId = iotDeviceId
            this.careObjectId = careObjectId
        }

        /**
         * Zero means the parcel holds no special objects such as file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(deviceId)
            parcel.writeInt(deviceCategory)
            parcel.writeInt(positionType)
            parcel.writeString(positionDesc)
            parcel.writeString(gatewayMac)
            parcel.writeInt(deviceIterationNumber)
            parcel.writeString(imei)
            parcel.writeString(mac)
            parcel.writeString(hardwareVersion)
            parcel.writeString(iotDeviceId)
            parcel.writeString(careObjectId)
        }
    }
}
