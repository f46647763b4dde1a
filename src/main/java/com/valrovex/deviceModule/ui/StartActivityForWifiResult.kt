/*
 * Activity result callback that takes an ActivityResult and ignores it.
 */
package com.valrovex.deviceModule.ui

import androidx.activity.result.ActivityResult

private val StartActivityForWifiResult = { _: ActivityResult ->
}
