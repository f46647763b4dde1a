/*
 * Top-level state of the find-devices screen: either hidden, or shown with a network status plus
 * elder and device sections that are each shown or hidden.
 */
package com.valrovex.mymodule.stateholder.helpcenter.finddevices

import com.valrovex.basemodule.bean.NetWorkStatusEnum

sealed class FindDevicesState {

    data object Dismiss : FindDevicesState()

    data class Show(
        val netWorkContentState: NetWorkStatusEnum,
        val elderContentState: FindElderContentState,
        val deviceContentState: FindDeviceContentState
    ) : FindDevicesState()

}
