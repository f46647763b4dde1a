/*
 * Stores one alarm record as a Room table row, with a column for each constructor property and a
 * key that Room generates. It also implements XkBaseMessage, so the same object can be passed
 * where that message type is expected.
 */
package com.valrovex.basemodule.room

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.valrovex.basemodule.message.base.XkBaseMessage

/**
 * With no tableName given, Room names the table after the class, and every nullable constructor
 * property becomes a nullable column.
 */
@Entity
data class JpushAlarmBean(
    var alarmId: String? = null,
    var alarmTime: Int? = 0,
    var alarmType: Int? = 0,
    var isAutomaticDispose: Int? = 0,
    var alarmTypeDesc: String? = null,
    var breath: Int? = 0,
    var breathIsShow: Int? = 0,
    var careObjectId: String? = null,
    var careObjectName: String? = null,
    var coordsys: Int? = 0,
    var deviceCategory: Int? = 0,
    var startTime: Long? = 0,
    var deviceIterationNumber: Int? = 0, // 设备第几代
    var devicePhone: String? = null,
    var deviceStatus: Int? = 0,
    var highestHeartRate :Int?=null,
    var lowestBreath:Int?=null,
    var highestBreath:Int?=null,
    var deviceStatusDuration: Int? = 0,
    var deviceStatusIsShow: Int? = 0,
    var duration: Double? = 0.0,
        var lat : String ?= null,
    var lng : String ?= null,
    var deviceTypeDesc: String? = null,
    var emergencyName: String? = null,
    var emergencyPhone: String? = null,
    var gpsIsDetail: Int? = 0,
    var positionIsShow: Int? = 0,
    var heartRate: Int? = 0, // 最新报警中的心率
    var heartRateIsShow: Int? = 0,
    var iotDeviceId: String? = null,
    var isIntact: Int? = 0, //是否采集完整生命体征 0：否 1：是（人体参数预警）
    var isPositionIntact: Int? = 0,  //是否采集完整定位信息 0：否 1：是（人体参数预警）
    var orgId: String? = null,
    var orgType: Int? = 0,
    var lowestHeartRate: Int? = null,
    var phoneNum: String? = null,
    var positionDesc: String? = null,
    var positionStatus: String? = null,
    var positionType: Int? = 0,
    var power: Int? = 0,
    var recordId: String? = null
) : XkBaseMessage {

    // Declared in the body, so data class equals, hashCode, copy and toString ignore it. With
    // autoGenerate, the default 0 is read as unset, so Room assigns a fresh id on insert.
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L

    // Gives an empty string whatever the alarm fields hold.
    override fun showEasyContent(): String {
        return ""
    }
}
