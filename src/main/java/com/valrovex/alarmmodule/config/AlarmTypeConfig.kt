/*
 * Gathers the numeric alarm type codes as compile-time constants in one object, so each code can
 * be referred to by name instead of a bare integer. Because they are const val, their values are
 * inlined into calling code at compile time, and changing one means rebuilding every user. All the
 * codes are distinct, but they are not contiguous and not declared in strictly ascending order.
 */
package com.valrovex.alarmmodule.config

/**
 * 告警类型 alarmType 的定义
 */


object AlarmTypeConfig {
    const val ALARM_TYPE_SOS_HAND = 1
    const val ALARM_TYPE_STAYTOLIET = 2
    const val ALARM_TYPE_STAYINBED = 3//卧床时间长告警
    const val ALARM_TYPE_HEARTUNNORMAL = 4
    const val ALARM_TYPEFENCE = 5
    const val ALARM_TYPE_SEDENTAYR = 6
    const val ALARM_TYPE_ACTIVITYMONITOR = 7
    const val ALARM_TYPE_FALL = 8
    const val ALARM_TYPE_ABNORAML_NOT_MOVE_FORALONTIME = 9
    const val ALARM_TYPE_ENTRANCE_AND_EXIT = 10
    const val ALARM_TYPE_BLOOD_OXYGEB_ABNORMALITY = 11
    const val ALARM_TYPE_NOT_IN_THE_AGENCY = 12 //外出长时间未归告警
    const val ALARM_TYPE_NOT_MOVE_IN_TOLIET = 13 //如厕未动
    const val ALARM_TYPE_SOS_SOSBTN = 16 //呼救
    const val ALARM_TYPE_SOS_TERMINAL = 17
    const val ALARM_TYPE_GAS_DETECTOR = 19
    const val ALARM_TYPE_SMOG_DETECTOR = 20 //烟雾告警
    const val ALARM_TYPE_SOS_LIFE_PROBE_BUTTO = 21
    const val ALARM_TYPE_WATCH_LOWER = 22//手表没电关机
    const val ALARM_TYPE_SOS_POSITIONER = 23
    const val ALARM_TYPE_SOS_POSITIONER_LOW_POWER = 24
    const val ALARM_TYPE_SOS_SMOG_DETECTOR_TAMPER = 25//烟雾探测器拆除告警
    const val ALARM_TYPE_SOS_RING = 26
    const val ALARM_TYPE_FLOODING = 27  //漏水告警
    const val ALARM_TYPE_LEAVE_BED = 28  //离床告警
    const val ALARM_TYPE_BREATH_SOS = 29
    const val ALARM_TYPE_FALL_SOS_HAND = 30
    const val ALARM_TYPE_MANUAL_SOS_NN_A_THREE = 31
    const val ALARM_TYPE_BREATH_STOP = 32
    const val ALARM_TYPE_CRUTCHES = 33  //需要支援告警-- 起身给拐杖的告警
    const val ALARM_TYPE_FALL_CARD = 35  //跌倒
    const val ALARM_TYPE_NOT_OPEN_DOOR = 36  //吃药时未开门告警
    const val ALARM_TYPE_NOT_CLOSE_DOOR = 37  //吃药开门时长过长（分钟内未关闭）
    const val ALARM_TYPE_BY_SOUND = 41 // 声
    /**
     * This is declared ahead of 67 to 70 even though its code is larger. Declaration order has no
     * effect; only the value matters.
     */
    const val ALARM_TYPE_LOW_POWER = 71//低电量
    const val ALARM_TYPE_RECEIVE_ALARM_LOWER = 67 //接警中台电量低告警
    const val ALARM_TYPE_BREAKDOWN = 68 //故障告警
    const val ALARM_TYPE_MAP_FENCE = 69 //电子围栏
    const val ALARM_TYPE_MAP_FENCE_IN = 70 //电子围栏，进入区域内

}
