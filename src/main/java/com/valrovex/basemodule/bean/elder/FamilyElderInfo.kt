/*
 * Holds a family elder's linked wearable devices, guardian friends, emergency contacts and other
 * contacts on top of the base elder fields. deviceToString joins the devices' type descriptions
 * into one display string and keeps it in a transient field, so later calls reuse that text.
 * Parcelling goes through writeToParcel and the CREATOR companion.
 */
package com.valrovex.basemodule.bean.elder

import android.os.Parcel
import android.os.Parcelable
import com.valrovex.basemodule.bean.ContactInfo
import com.valrovex.basemodule.bean.GuardianInfo
import com.valrovex.basemodule.bean.devices.BaseDevice

/**
 * 家庭老人
 * */
class FamilyElderInfo : BaseElderInfo(), Parcelable {

    /**关联穿戴设备列表*/
    var wearDeviceList: List<BaseDevice>? = null


    /**关联守护好友列表*/
    var contactsList: List<GuardianInfo>? = null


    /**紧急联系人列表*/
    var emergencyContacts: List<ContactInfo>? = null

    /**其他联系人*/
    var otherContacts: List<ContactInfo>? = null

    //本地缓存关联设备字符
    @Transient
    private var localDeviceString: String? = null

    //转换为字符
    fun deviceToString(): String = if (localDeviceString.isNullOrEmpty()) {
        // A missing or empty device list gives an empty string.
        if (wearDeviceList.isNullOrEmpty()) {
            localDeviceString = ""
            ""
        } else {
            val strBuilder = StringBuilder("")
            var isFirstDevice = true
            // Devices with a null or empty deviceTypeDesc are skipped, and 、 goes only between
            // kept entries, so descs "Watch", null, "Band" give "Watch、Band".
            wearDeviceList?.forEach {
                if (!it.deviceTypeDesc.isNullOrEmpty()) {
                    if (isFirstDevice) {
                        isFirstDevice = false
                    } else {
                        strBuilder.append("、")
                    }
                    strBuilder.append(it.deviceTypeDesc)
                }
            }
            localDeviceString = strBuilder.toString()
            localDeviceString!!
        }
    } else {
        localDeviceString!!
    }

    //parcel
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<FamilyElderInfo> {
        override fun createFromParcel(parcel: Parcel): FamilyElderInfo {
            // Reads the single int written by writeToParcel, then returns a new instance.
            parcel.readInt()
            return FamilyElderInfo()
        }

        override fun newArray(size: Int): Array<FamilyElderInfo?> {
            return arrayOfNulls(size)
        }

    }
}
