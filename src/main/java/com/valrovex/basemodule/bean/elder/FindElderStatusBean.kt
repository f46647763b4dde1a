/*
 * Moshi bean listing, per device, the device id, creation time, record id and track group id of a
 * find-elder status.
 */
package com.valrovex.basemodule.bean.elder

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FindElderStatusBean(val devList: List<FindDeviceStatusBean>? = null) {
    data class FindDeviceStatusBean(
        var deviceId: String? = null,
        var createTime: Long? = null,
        var recordId: String? = null,
        var trackGroupId: String? = null
    )

}
