/*
 * Says whether the device list area is hidden or shown, and carries a device list that may be null
 * when shown.
 */
package com.valrovex.mymodule.stateholder.helpcenter.finddevices

import com.valrovex.mymodule.bean.response.ElderDeviceBean

sealed class FindDeviceContentState {

    data object Dismiss : FindDeviceContentState()

    data class Show(
        val devList: List<ElderDeviceBean>?
    ) : FindDeviceContentState()

}
