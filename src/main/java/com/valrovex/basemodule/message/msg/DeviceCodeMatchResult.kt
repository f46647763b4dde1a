/*
 * Models a device code match result for Moshi, whose generated adapters fill the nullable fields
 * of this class and of its nested DeviceBean.
 */
package com.valrovex.basemodule.message.msg

import com.squareup.moshi.JsonClass

/**
 * 设备代码匹配结果
 */
@JsonClass(generateAdapter = true)
class DeviceCodeMatchResult {

  companion object {
    const val MATCH_STATUS_SUCCESS = "1"
    const val MATCH_STATUS_FAILURE = "0"
  }

  var gatewayIotDeviceId: String? = null
  var matchResult: String? = null // 匹配结果，0失败，1成功
  var matchDeviceCategory: String? = null // 匹配设备分类
  var matchDevices: List<DeviceBean>? = null // 匹配成功设备信息

  /**
   * Only the exact string "1" counts as success; null, "0" or any other text gives false.
   */
  fun isSuccess(): Boolean {
    return matchResult == MATCH_STATUS_SUCCESS
  }


  @JsonClass(generateAdapter = true)
  class DeviceBean {
    var deviceCategory: String? = null
    var deviceIterationNumber: String? = null
    var mac: String? = null
  }
}
