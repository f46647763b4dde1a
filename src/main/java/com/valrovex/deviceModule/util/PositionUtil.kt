/*
 * Reports whether device location is on by reading the secure LOCATION_MODE setting; a missing
 * setting counts as off, and any mode other than off counts as on.
 */
package com.valrovex.deviceModule.util

import android.content.Context
import android.provider.Settings

object PositionUtil {

    /**
     * 判断是否打开了定位
     */
    fun isLocationEnabled(context: Context):Boolean{
        var locationMode = 0
        try {
            locationMode = Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
            return false
        }
        return locationMode != Settings.Secure.LOCATION_MODE_OFF
    }
}
