/*
 * Collects the push message type codes as compile-time constants in one object, so code that
 * handles a push can compare a type field against a name instead of a bare literal. Every code is
 * a string of decimal digits except JPUSH_TYPE_LIFE, which is the Int 1. The 80 string codes are
 * all distinct and none of them is "1", so each name maps to exactly one value.
 */
package com.valrovex.basemodule.message

object JpushConfig {
  /**
   * This is an Int, unlike every other constant here, so it never equals a String type field
   * unless one side is converted first, e.g. "1".toIntOrNull() == JPUSH_TYPE_LIFE is true while
   * "1" == JPUSH_TYPE_LIFE.toString() needs the conversion the other way.
   */
  const val JPUSH_TYPE_LIFE = 1

  // 护理设备未佩戴APP推送
  const val JPUSH_TYPE_DEVICE_NOT_WEAR = "9"

  // 护理设备报警至待跟进APP推送
  const val JPUSH_TYPE_ALARM = "2"

  // 护理设备报警至已跟进APP推送
  const val JPUSH_TYPE_ALARMISDISPONSE = "5"

  const val JPUSH_TYPE_DEVICE_CHANGE_MODE = "62"

  // SIP电话呼叫
  const val JPUSH_TYPE_SIP_CALL = "106"

  // 账单支付
  const val JPUSH_TYPE_BILL_PAYMENT = "15"

  const val JPUSH_TYPE_NEED_PAYORDER = "107"

  // 护理设备异常消息变化推送
  const val JPUSH_TYPE_ALARM_CHANGE = "57"

  const val JPUSH_TYPE_HAS_NEW_CARE = "41"

  const val JPUSH_TYPE_CENTER_GUARD_WILL_EXPIRE ="58"

  const val JPUSH_TYPE_CENTER_GUARD_EXPIRED ="59"

  const val JPUSH_TYPE_VIP_WILL_EXPIRE = "51"

  const val JPUSH_TYPE_VIP_EXPIRED = "52"

  /**
   * Codes in this object are not kept in numeric order, so search the whole object for a value
   * before adding a new one, or two names would end up sharing it.
   */
  const val JPUSH_TYPE_BACK_YARD = "37"
  const val JPUSH_TYPE_ALARM_PROCESS_REVOCATE = "42"
  const val JPUSH_TYPE_CANCLE_CARE = "43"
  const val JPUSH_TYPE_LEAVE_YARD = "36"
  const val JPUSH_TYPE_FEED_BACK_CHANGE = "25"

  const val JPUSH_TYPE_ALARM_MODE_CHANGE = "22"
  const val JPUSH_TYPE_LIFEANDSLEEP_REVOCATE = "63"
  const val JPUSH_TYPE_CONME_BACK_HOME = "31"
  const val JPUSH_TYPE_LEAVE_HOME = "30"

  const val JPUSH_TYPE_REAL_TIME_PROCESS_REVOCATE = "49"
  const val JPUSH_TYPE_DEVICE_BEEN_UPDATE = "40"
  const val JPUSH_TYPE_VERSION_UPDATE = "34"
  const val JPUSH_TYPE_ELDER_TRACK_UPDATE = "70"
  const val JPUSH_TYPE_FING_DEVICE_UPDATE = "67"
  const val JPUSH_TYPE_ELDERMESSAGE_CHANGED = "60"
  const val JPUSH_TYPE_TRACK_CONNACT = "39"

  const val JPUSH_TYPE_SUGAR_RECORD_RECORD = "93"
  const val JPUSH_TYPE_WORK_ORDER_FINISH = "90"

  const val JPUSH_TYPE_FALL_SENSITIVE = "95"
  const val JPUSH_TYPE_ABNORMAL_TEMPERATURE = "12"
  const val JPUSH_TYPE_HEART_NORMAL = "96"
  const val JPUSH_TYPE_HEART_ABNORMAL = "10"
  const val JPUSH_TYPE_NOTMOVE_FOR_ALONGTIME = "13"
  const val JPUSH_TYPE_NOTVITALMOVENMENT = "14"
  const val JPUSH_TYPE_LONE_TIME_NOT_TO_TOILET = "18"
  const val JPUSH_TYPE_SLEEP = "35"
  const val JPUSH_TYPE_HEALTH_REPORT = "11"

  const val JPUSH_TYPE_DEVICE_OFFLINE_SECOND = "26"
  const val JPUSH_TYPE_FAILL_DEVICE_REPORT = "16"
  const val JPUSH_TYPE_BED_DEVICE_REPORT = "17"

  const val JPUSH_TYPE_POWER_SAVING_MODE = "100"
  const val JPUSH_TYPE_DORMANCY_MODE = "98"
  const val JPUSH_TYPE_GPS_IS_DETAIL = "8"
  const val JPUSH_TYPE_DEVICE_NO_POWER = "53"
  const val JPUSH_TYPE_DEVICE_LOW = "7"
  const val JPUSH_TYPE_DEVICE_LOWER_POWER = "27"
  /**
   * Matching on these codes is exact string equality, so padded or spaced forms such as "06" or "
   * 6" do not equal JPUSH_TYPE_DEVICE_OFFLINE.
   */
  const val JPUSH_TYPE_DEVICE_OFFLINE = "6"

  const val JPUSH_TYPE_REALTIME_TRACK = "29"
  const val JPUSH_TYPE_TRACK_BEEN_CLOSED = "32"

  const val JPUSH_TYPE_SLEEP_MODE = "99"
  const val JPUSH_TYPE_NOT_OPEN = "28"

  // 设备绑定提醒
  const val JPUSH_TYPE_DEVICE_PAIR_CODE = "54"

  const val JPUSH_TYPE_DEVICE_UNTYING = "50"

  const val JPUSH_TYPE_PRESSURE_ABNORMAL = "103"
  const val JPUSH_TYPE_BREATH_REMIND = "19"
  const val JPUSH_TYPE_DEVICE_BEEN_BIND = "44"
  const val JPUSH_TYPE_NORMAL_NOTIFACATION = "45"
  // 设备代码匹配结果
  const val JPUSH_TYPE_DEVICE_CODE_MATCH = "105"

  const val JPUSH_TYPE_LIFE_STATISTICS_REPORT = "24"
  const val JPUSH_TYPE_LIFE_STATISTICS = "21"

  const val JPUSH_TYPE_PAY_FOR_OLDER_NOTIFACATION = "61"
  // 设备切换模式成功
  const val JPUSH_TYPE_DEVICE_CHANGE_MODE_SUCCESS = "64"
  const val JPUSH_TYPE_DEVICE_FAILURE = "69"
  const val JPUSH_TYPE_NOT_CLOSE = "68"

  const val JPUSH_TYPE_DEVICE_BLOOD_PRESS = "65"
  const val JPUSH_TYPE_DEVICE_BLOOD_PRESS_NEED_ADJUST = "66"

  const val JPUSH_TYPE_LIFEANDSLEEP_INTERACTIVE = "55"
  const val JPUSH_TYPE_ELDER_OUT_AND_BACK_HOME_RECORD = "33"
  const val JPUSH_TYPE_REPORT_OXYGEN = "101"
  const val JPUSH_TYPE_REPORT_TEMPERTURE = "102"
  const val JPUSH_TYPE_OXYGEN_ABNORMAL = "104"
  const val JPUSH_TYPE_WHITE_LIST_ADD_SUCCESS = "20"
  const val JPUSH_TYPE_NURSE_CARE_FINISH = "92" // 护理完成
  const val JPUSH_TYPE_REMIDN_BODY_MOVE = "23"
  const val JPUSH_TYPE_WATCH_FINISHED_CHARGING = "38"
  const val JPUSH_TYPE_WATCH_BREAKDOWN = "56"
  //    临时密码
  const val JPUSH_TYPE_TEMP_CLOCK_PASSWORD = "110"
}
