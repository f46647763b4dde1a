/*
 * Show or Dismiss signal for the empty-device content, with no data.
 */
package com.valrovex.mymodule.stateholder.deviceupgrade

sealed class EmptyDeviceContentState {
    data object Show : EmptyDeviceContentState()

    data object Dismiss : EmptyDeviceContentState()
}
