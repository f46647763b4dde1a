/*
 * Models scan state as a sealed hierarchy. Only Loading passes a device into the shared deviceBean
 * field. Success holds results and a mutable isDeal flag, and Failure holds an optional exception.
 */
package com.valrovex.deviceModule.viewModel

import com.valrovex.deviceModule.bean.BindGetawayDeviceBean

sealed class ScanStatus(
    open var deviceBean: BindGetawayDeviceBean? = null
) {
    data object UnInit : ScanStatus()
    data class Loading(override var deviceBean: BindGetawayDeviceBean?) : ScanStatus(deviceBean)
    data class Success(
        var isDeal: Boolean = false,
        var scanResult: List<BindGetawayDeviceBean>? = null
    ) :
        ScanStatus()

    data class Failure(
        val exception: Exception? = null
    ) : ScanStatus()
}
