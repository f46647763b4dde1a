/*
 * Holds the fields of a handled alarm; each one is nullable with no default, so callers must pass
 * all nine arguments.
 */
package com.valrovex.basemodule.message.msg

class AlarmHaveDeal(
  val pushTitle :String?,
  val disposeContent :String?,
  val alarmType :Int?,
  val deviceCategory :String?,
  val careObjectId :String?,
  val revocationAccountId :String?,
  val alarmId :String?,
  val deviceId :String?,
  val disposePhone :String?,

)
