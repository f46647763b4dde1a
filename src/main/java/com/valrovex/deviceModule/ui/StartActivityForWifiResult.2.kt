/*
 * Accepts any ActivityResult and does nothing with it, whatever its code.
 */
package com.valrovex.deviceModule.ui

import androidx.activity.result.ActivityResult

object StartActivityForWifiResult : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {}
}
