/*
 * Holds details of a guardian and the person in their care in mutable, mostly nullable fields,
 * several typed Any?, plus an admin check. Parceling writes only one int, and reading it back
 * yields a default-constructed instance.
 */
package com.valrovex.basemodule.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Description: 监护人信息
 */
open class GuardianInfo() : Parcelable {
    var contactsId: Any? = null

    //监护人名称
    var name: String? = null

    //关系
    var relationDesc: String? = null

    //关系id
    var relationId: String? = null

    //监护人头像
    var photo: String? = null

    //联系电话
    var phoneNum: String? = null

    //被监护人id
    var careObjectId: String? = null

    //监护人称呼
    var userName: Any? = null

    //家庭id
    var familyId: Any? = null

    //被监护人电话
    var careObjectPhone: Any? = null

    //被监护人名称
    var careObjectName: Any? = null

    //被监护人头像
    var careObjectPhoto: Any? = null

    //序号
    var serialNum: Any? = null

    //是否是管理员 0否 1是
    var isAdmin: String? = null

    //监护人账号id
    var accountId: String? = null

    //创建时间
    var createTime: Any? = null

    //更新时间
    var updateTime: Any? = null

    //附加家庭列表
    var familyList: Any? = null

    //地址
    var address: Any? = null

    //联系人类型
    var contactsType = 0

    //单位id
    var orgId: Any? = null

    /**
     * Only the exact string "1" counts as admin; null, "0" or anything else gives false.
     */
    fun curIsManagerOrNot(): Boolean {
        return isAdmin == "1"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<GuardianInfo> {
        override fun createFromParcel(parcel: Parcel): GuardianInfo {
            // Reads the single int that writeToParcel wrote, keeping the parcel position in step.
            parcel.readInt()
            return GuardianInfo()
        }

        override fun newArray(size: Int): Array<GuardianInfo?> {
            // Each slot in the returned array starts as null.
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, the name Android looks up when recreating
         * Parcelables.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GuardianInfo> = Creator()
    }
}
