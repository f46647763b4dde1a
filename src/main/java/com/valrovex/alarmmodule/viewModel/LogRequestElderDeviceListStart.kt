/*
 * Logs the start of the elder device list request at debug level.
 */
package com.valrovex.alarmmodule.viewModel

import com.valrovex.basemodule.util.LogUtil

internal suspend fun logRequestElderDeviceListStart() {
    LogUtil.d("requestElderDeviceList onStart")
}
