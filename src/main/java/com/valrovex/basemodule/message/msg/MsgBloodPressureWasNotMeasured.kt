/*
 * Blood pressure reminder message that is also a NotificationBean and previews its own content or
 * a fixed fallback.
 */
package com.valrovex.basemodule.message.msg

import com.valrovex.basemodule.message.base.XkBaseMessage

/**
 * msgType is read once, at construction: "12" passes 12, while null or non-numeric text such as
 * "a" passes null.
 */
class MsgBloodPressureWasNotMeasured(var local_recordId: String? = null,
  var recordId: String? = null,
  var msgType: String? = null,
  var title: String? = null,
  var content: String? = null
) : NotificationBean(2, msgType?.toIntOrNull(), ""), XkBaseMessage {

  override fun showEasyContent(): String {
    return this.content ?: "有新的血压未测量提醒"
  }

}
