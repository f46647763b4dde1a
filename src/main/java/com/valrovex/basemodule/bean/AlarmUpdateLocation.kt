package com.valrovex.basemodule.bean

/**
 * Mutable holder for one alarm record. Every field has a default, so absent values read as null or
 * 0.
 */
class AlarmUpdateLocation {
    var alarmDesc: String? = null// 告警描述
    var alarmId: String? = null// 告警ID
    var alarmTime: String? = null// 告警时间
    var alarmType: Int = 0// 告警类型
    var areaId: String? = null// 区域ID
    var bedNum: String? = null// 床位号
    /**
     * Numeric vitals default to 0, so an unset reading looks the same as a real zero. Only
     * bodyTemperature is nullable.
     */
    var bloodOxygen: Int = 0// 血氧
    /**
     * The IsShow fields are Int flags defaulting to 0, stored apart from their readings.
     */
    var bloodOxygenIsShow : Int = 0
    var bloodPressureIsShow : Int = 0
    var bodyTemperature: Double? = null// 体温
    var bodyTemperatureIsShow : Int = 0
    var breath: Int = 0// 呼吸率
    var breathIsShow : Int = 0
    var careObjectId: String? = null// 照护对象ID
    var careObjectName: String? = null// 照护对象名字
    var careObjectPhoto: String? = null// 照护对象照片
    var checkInNum: String? = null// 入住编号
    var coordsys: Int = 0// 坐标系统
    var deviceId: String? = null// 设备ID
    var deviceIterationNumber: String? = null// 设备型号
    var deviceStatus: Int = 0// 设备状态
    var deviceStatusDuration: Int = 0// 设备离线时长
    var deviceStatusIsShow:Int = 0
    var deviceType: Int = 0// 设备类型
    var deviceTypeDesc: String? = null// 设备类型描述
    var deviceWorkStatus: String? = null// 设备工作状态
    var diastolicPressure: Int = 0// 舒张压
    var duration: Double = 0.0// 时长
    var emergencyName: String? = null// 紧急联系人姓名
    var emergencyPhone: String? = null// 紧急联系人电话
    var gpsIsDetail: Int? = null//定位码
    var heartRate: Int = 0// 心率
    var heartRateIsShow : Int = 0
    var highestHeartRate: Int = 0// 最高心率
    var isAppletsMeasure: Int = 0// 是否小程序测量
    var isAutomatic: Int = 0// 是否自动处置
    var isAutomaticDispose: String? = null// 是否自动处置
    var isExerciseMeasure: Int = 0// 是否运动测量
    var isIntact: Int? = null// 位置是否完好
    var isIsFalseData: Boolean = false// 是否是伪数据
    var isOutdoor: Int = 0// 是否室外
    var isWhiteList: Int = 0// 是否白名单
    var lastTrack: String? = null// 最后跟踪
    var lastTrackGpsIsDetail: Int = 0// 最后跟踪设备位置码
    /**
     * Coordinates are strings and must be parsed before any arithmetic.
     */
    var lastTrackLat: String? = null// 最后跟踪纬度
    var lastTrackLng: String? = null// 最后跟踪经度
    var lastTrackTime: Int = 0// 最后跟踪时间戳
    var lat: String? = null// 纬度
    var lng: String? = null// 经度
    var lowestHeartRate: Int = 0// 最低心率
    var managerUsername: String? = null// 照护人员名字
    var orgId: String? = null// 机构ID
    var orgType: String? = null// 机构类型
    var phoneNum: String? = null// 电话号码
    var positionDesc: String? = null// 地址
    var positionStatus: String? = null// 定位状态
    var power: Int = 0// 电量
    var sphygmomanometerStatus: Int = 0// 血压计状态
    var status: Int = 0// 告警状态
    var systolicPressure: Int = 0// 收缩压
    var unCalibratedDayNum: Int = 0// 未校准天数
    /**
     * This defaults to 0, while isIntact starts as null.
     */
    var isPositionIntact: Int? = 0 // 位置是否完好
}
