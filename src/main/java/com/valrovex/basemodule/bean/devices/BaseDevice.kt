/*
 * Carries device attributes as nullable strings for subclasses to share. Parceling writes one int
 * marker. createFromParcel reads that marker back and returns a fresh BaseDevice with every field
 * null, so subclass type and field values are not carried.
 */
package com.valrovex.basemodule.bean.devices

import android.os.Parcel
import android.os.Parcelable

/**
 * 后台返回的实体类名称可能存在差异，此为基础设备类
 */
open class BaseDevice() : Parcelable {

    var deviceId: String? = null    //设备Id
    var positionType: String? = null   //位置类型
    var isShow: String? = null    //是否在群组中显示0：不显示；1：显示
    var deviceDesc: String? = null   //设备描述
    var deviceCategory: String? = null   //  设备分类：
    var deviceIterationNumber: String? = null   //版本号
    var isAdmin: String? = null    // 是否后台管理员,0：非后台管理员；1：后台管理员
    var deviceTypeDesc: String? = null   //设备类型的描述
    var positionDesc: String? = null  //位置描述
    var sign: String? = null
    var iotDeviceId: String? = null //设备类型id
    var msisdn: String? = null // 手机卡msisdn
    var serialNum: String? = null//设备SN码
    var callTypeList: MutableList<Int>? = null //呼叫支持类型 //1  直接呼叫  //2  单项监听  //3 双向通话

    fun curIsManagerOrNot(): Boolean {
        // The comparison is on strings, so null or any value other than "1" gives false.
        return isAdmin == "1"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BaseDevice> {
        override fun createFromParcel(parcel: Parcel): BaseDevice {
            // This read consumes the single int that writeToParcel wrote, keeping the parcel
            // position aligned.
            parcel.readInt()
            return BaseDevice()
        }

        override fun newArray(size: Int): Array<BaseDevice?> {
            return arrayOfNulls(size)
        }
    }
}
