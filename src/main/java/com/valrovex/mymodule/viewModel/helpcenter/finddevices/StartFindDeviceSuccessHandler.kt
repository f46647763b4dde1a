/*
 * Handles a successful start-find response. It reads recordId and trackGroupId from a map-shaped
 * result, stores the group id on the view model, saves the device status and restarts position
 * polling.
 */
package com.valrovex.mymodule.viewModel.helpcenter.finddevices

import com.valrovex.basemodule.util.LogUtil

class StartFindDeviceSuccessHandler(
    private val viewModel: FindDevicesMapViewModel,
    private val deviceId: String?
) : (Any?, String?) -> Unit {
    override fun invoke(result: Any?, p2: String?) {
        LogUtil.d("startFindDevice onSuccess result=${result}")
        // A result that is not a Map is only logged, and no state changes.
        if (result is Map<*, *>) {
            val record = result["recordId"]
            // A value that is missing or is not a String becomes null, and that null is still
            // saved and used for polling.
            val recordId = if (record is String) record else null
            val groupId = result["trackGroupId"]
            val trackGroupId = if (groupId is String) groupId else null
            viewModel.run {
                this.trackGroupId = trackGroupId

                LogUtil.d("startFindDevice onSuccess trackGroupId=${this.trackGroupId}")
                addStatusToPreferences(deviceId, recordId, trackGroupId)
                // Restart polling for the position of the new record
                job?.cancel()
                job = requestResultWithTimeout(180000L, recordId)
            }
        }
    }

}
