package com.valrovex.basemodule.room

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

/**
 * An elder the signed-in user cares for, as cached in the ElderBean table (columns as ElderDAO_Impl
 * reads and writes them). isChoose marks the elder whose card is shown.
 */
@Entity(tableName = "ElderBean")
@TypeConverters(ElderRoomConvert::class)
data class ElderBean(
    @PrimaryKey var careObjectId: String = "",
    var name: String? = null,
    var gender: Int? = null,
    var age: Int? = null,
    var careObjectType: Int? = null,
    var orgId: String? = null,
    var birthday: String? = null,
    var phoneNum: String? = null,
    var photo: String? = null,
    var relationId: String? = null,
    var emergencyPhone: String? = null,
    var emergencyName: String? = null,
    var centerExpireTime: Long? = null,
    var admin: Boolean? = null,
    var orgType: Int? = null,
    var isChoose: Boolean = false,
    var unDealAlarmNumber: Int = 0,
    var guardianSubscription: GuardianSubscriptionBean? = null,
    var emergencyContacts: List<ElderEmergencyBean> = emptyList(),
    var otherContacts: List<ElderEmergencyBean> = emptyList()
) {
    var unReadMessNumber: Int = 0
}
