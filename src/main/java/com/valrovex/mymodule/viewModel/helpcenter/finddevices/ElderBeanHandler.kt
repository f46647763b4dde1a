/*
 * Reacts to a loaded elder record: it puts the elder's photo into the map state, then resumes a
 * saved, unfinished find request for this device or starts a new one, and always ends by
 * requesting location.
 */
package com.valrovex.mymodule.viewModel.helpcenter.finddevices

import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.util.LogUtil

internal class ElderBeanHandler(private val model: FindDevicesMapViewModel) {
    suspend operator fun invoke(bean: ElderBean?) {
        // A null bean returns at once, so no state changes and no search starts.
        if (bean == null) {
            return
        }

        // ----------修改老人头像---------
        model._findDeviceMapState.value = model._findDeviceMapState.value.copy(elderImg = bean.photo)

        // 有未完成的查找记录则继续，否则重新开始查找
        val recordInfoMap = model.getRecordIdFromPreferences(model.deviceId)
        if (recordInfoMap == null || recordInfoMap["recordId"] == null) {
            model.startFindDevice(model.careObjectId, model.deviceCategory, model.deviceId)
        } else {
            // The track group is restored before resuming so that pushed updates for this search
            // pass the track-group filter; the non-null assertion below is covered by the recordId
            // check above.
            model.trackGroupId = recordInfoMap["trackGroupId"]
            LogUtil.d("init getRecordIdFromPreferences trackGroupId=${model.trackGroupId}")
            // A stored "3000" resumes after 3000 ms; a missing delay resumes with no wait.
            val delay = recordInfoMap["delay"]?.toLong() ?: 0L
            model.startFindDeviceResume(delay, recordInfoMap["recordId"]!!)
        }
        model.requestLocation()
    }
}
