/*
 * Pairs a device type description with its alarm count; both may be null.
 */
package com.valrovex.basemodule.message.msg

data class AlarmButton(
  var deviceTypeDesc :String?= null, // 如"手表"、"红外腕带"
  var alarmCount : Int? = null,

)
