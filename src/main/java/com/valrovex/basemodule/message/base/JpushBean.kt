/*
 * Holds one push payload's type, data and record fields, and decides from its repeat flag whether
 * the push should count toward a badge.
 */
package com.valrovex.basemodule.message.base

import android.text.TextUtils

class JpushBean {
  private var data: String? = null
  private var msgType: String? = null
  private var recordId: String? = null
  private var isRepeat: String? = null
  var isConfirm: String? = null
  var careObjectId : String = ""

  fun getData(): String? {
    return data
  }

  fun setData(data: String?) {
    this.data = data
  }

  fun getMsgType(): String? {
    return msgType
  }

  fun setMsgType(msgType: String?) {
    this.msgType = msgType
  }

  fun getRecordId(): String? {
    return recordId
  }

  fun setRecordId(recordId: String?) {
    this.recordId = recordId
  }

  /**
   * Returns true when isRepeat is null, empty or exactly "0"; any other value, such as "1", gives
   * false.
   */
  fun needCaculateBadge(): Boolean{


    if(TextUtils.isEmpty(isRepeat))
      return true

    if(isRepeat =="0")
      return true

    return false
  }




}
