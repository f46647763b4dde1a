/*
 * Holds one care object's statistics over a time range as plain mutable properties: record counts
 * per kind (heart rate, blood pressure, oxygen, toilet, bed, going out), alarm counts split by
 * alarm type and by reporting source, and integer flags that mark which record sections and tables
 * are shown. Every property is nullable and defaults to null, so an instance can be built with no
 * arguments and filled in one field at a time. There are no methods, and nothing checks values
 * against each other. For example, a normal count is never compared with its matching total count.
 */
package com.valrovex.basemodule.message.msg

/**
 * Declared as an ordinary class rather than a data class, so equality is by identity and no copy
 * or component functions are generated. The class keeps two time ranges: startTime/endTime, and
 * the selected range dataStartTime/dataEndTime. Flags such as haveToiletButton use Int, not
 * Boolean, and the class gives no meaning to their values. The "other buttons" alarms come as a
 * list of AlarmButton items rather than a count, so null and an empty list stay distinct. A caller
 * that needs a total should read the size of that list and handle null itself.
 */
class MsgLifeStatic(
    /**
     * 关怀对象id
     */
    var careObjectId: String? = null,
    /**
     * 关怀对象姓名
     */
    var careObjectName: String? = null,
    /**
     * 开始时间戳
     */
    var startTime: Long? = null,
    /**
     * 截止时间戳
     */
    var endTime: Long? = null,
    /**
     * 告警条数
     */
    var alarmRecordCount: Int? = null,
    /**
     * 外出条总数
     */
    var outRoomRecordCount: Int? = null,
    /**
     * 如厕条总数
     */
    var toiletRecordCount: Int? = null,
    /**
     * 总步数
     */
    var stepsCount: Int? = null,
    /**
     * 心率条数
     */
    var heartbeatRecordCount: Int? = null,
    /**
     * 血压条数
     */
    var bloodPressureRecordCount: Int? = null,
    /**
     * 血氧条数
     */
    var bloodOxygenRecordCount: Int? = null,
    /**
     * 心率正常条数
     */
    var heartbeatRecordIsNormal: Int? = null,
    /**
     * 血压正常条数
     */
    var bloodPressureRecordIsNormal: Int? = null,
    /**
     * 血氧正常条数
     */
    var bloodOxygenRecordIsNormal: Int? = null,
    /**
     * 体温正常条数
     */
    var bodyTemperatureRecordIsNormal: Int? = null,
    /**
     * 在/离床总条数
     */
    var abedRecordCount: Int? = null,
    /**
     * 出手总条数
     */
    var bandOutHandRecordCount: Int? = null,
    /**
     * 轨迹数据条数
     */
    var trackRecordCount: Int? = null,
    /**
     * 监护地址
     */
    var address: String? = null,
    /**
     * 自动异常监护告警数量
     */
    var automaticMonitoringAlarmCount: Int? = null,
    /**
     * 卧床长时间未离床告警数量
     */
    var inBedFixedlyAlarmCount: Int? = null,
    /**
     * 如厕长时间未出告警数量
     */
    var toiletFixedlyAlarmCount: Int? = null,
    /**
     * 如厕停留时间过长告警数量
     */
    var toiletDetentionAlarmCount: Int? = null,
    /**
     * 长时间静止告警数量
     */
    var longTimeFixedlyAlarmCount: Int? = null,
    /**
     * 心率异常告警数量
     */
    var heartRateAbnormalAlarmCount: Int? = null,
    /**
     * 无生命体征告警数量
     */
    var notVitalMovementAlarmCount: Int? = null,
    /**
     * 浸水告警条数
     */
    var waterImmersionAlarmCount: Int? = null,
    /**
     * 跌倒告警条数
     */
    var fallAlarmCount: Int? = null,
    /**
     * 手动告警数量
     */
    var manualSOSAlarmCount: Int? = null,
    /**
     * 手环告警数量
     */
    var manualSOSAlarmBandCount: Int? = null,
    /**
     * 按钮告警数量
     */
    var manualSOSAlarmButtonCount: Int? = null,
    /**
     * 床边按钮告警数
     */
    var manualSOSAlarmBedsideButtonCount: Int? = null,
    /**
     * 如厕按钮告警数量
     */
    var manualSOSAlarmToiletButtonCount: Int? = null,
    /**
     * 其他按钮告警列表
     */
    var manualSOSAlarmOtherButtonList: MutableList<AlarmButton>? = null,
    /**
     * 定位器上报告警数量
     */
    var manualSOSAlarmPositionerCount: Int? = null,
    /**
     * 终端告警数量
     */
    var manualSOSAlarmTerminalCount: Int? = null,
    /**
     * 生命探测仪告警数量
     */
    var manualSOSAlarmLifeDetectorCount: Int? = null,
    /**
     * 手环上报告警数量
     */
    var manualSOSAlarmBraceletCount: Int? = null,
    /**
     * 跌倒告警定位器上报数量
     */
    var manualSOSAlarmFallPositionerCount: Int? = null,
    /**
     * 选中开始日期时间戳
     */
    var dataStartTime: Long? = null,
    /**
     * 选中结束时间戳
     */
    var dataEndTime: Long? = null,
    /**
     * 是否有如厕按钮
     */
    var haveToiletButton: Int? = null,
    /**
     * 是否有床边按钮
     */
    var haveBedButton: Int? = null,
    /**
     * 是否有信标
     */
    var haveDoorBeacon: Int? = null,
    /**
     * 出手记录是否显示
     */
    var outHandRecordIsShow: Int? = null,
    /**
     * 设备类型
     */
    var deviceType: Int? = null,
    /**
     * 在床离床记录是否显示
     */
    var abedRecordIsShow: Int? = null,
    /**
     * 如厕记录是否显示
     */
    var toiletRecordIsShow: Int? = null,
    /**
     * 血氧表格是否显示
     */
    var bloodOxygenIsShow: Int? = null,
    /**
     * 血压表格是否显示
     */
    var bloodPressureIsShow: Int? = null,
    /**
     * 心率表格是否显示
     */
    var heartbeatIsShow: Int? = null,
    /**
     * 外出统计表格是否显示
     */
    var outRoomIsShow: Int? = null,
    /**
     * 体温记录是否显示
     */
    var bodyTemperatureRecordIsShow: Int? = null,
    /**
     * 上报设备类型
     */
    var reportDeviceType: Int? = null,
    /**
     * 绑定设备id
     */
    var iotDeviceId: String? = null,
    /**
     * 设备迭代编号
     */
    var deviceIterationNumber: Int? = null,
)
