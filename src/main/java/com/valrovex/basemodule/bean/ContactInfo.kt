/*
 * Holds a contact's type code, name and phone number, and implements Parcelable through a
 * companion CREATOR that rebuilds instances, alongside constants naming the type codes.
 */
package com.valrovex.basemodule.bean

import android.os.Parcel
import android.os.Parcelable

class ContactInfo() : Parcelable {
    var contactsType //联系人类型 1：其他项目 2：其他亲人 3：其他安防 4：其他物业
            : Int? = null
    var contactsName: String? = null
    var contactsPhone: String? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes a single int to the parcel, so createFromParcel has to read exactly one int to keep
     * reads and writes in step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactInfo> = object : Parcelable.Creator<ContactInfo> {
            override fun createFromParcel(`in`: Parcel): ContactInfo {
                // Consumes the int that writeToParcel wrote and returns a new instance with every
                // field still null.
                `in`.readInt()
                return ContactInfo()
            }

            override fun newArray(size: Int): Array<ContactInfo?> {
                return arrayOfNulls(size)
            }
        }

        //联系人类型 1：其他项目 2：其他亲人 3：其他安防 4：其他物业
        const val TYPE_OTHER_PROJECT = 1
        const val TYPE_OTHER_RELATIVES = 2
        const val TYPE_OTHER_SECURITY_GUARD = 3
        const val TYPE_OTHER_PROPERTY = 4
    }
}
