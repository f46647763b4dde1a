/*
 * Show or Dismiss signal for the permission content, with no data.
 */
package com.valrovex.mymodule.stateholder.deviceupgrade

sealed class PermissionContentState {
    data object Show : PermissionContentState()

    data object Dismiss : PermissionContentState()
}
