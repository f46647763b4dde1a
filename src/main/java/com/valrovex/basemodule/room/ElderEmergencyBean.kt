/*
 * Holds one emergency contact of an elder; ElderRoomConvert stores lists of these as JSON.
 */
package com.valrovex.basemodule.room

data class ElderEmergencyBean(
    var contactsId: String?,
    var relationDesc: String?,
    var contactsName: String?,
    var contactsPhone: String?,
    var contactsType: Int?,
    var relationId: String?
)
