/*
 * Logs the new foreground flag, then stores it under keyAppIsForeground in a MutablePreferences
 * that the caller supplies.
 */
package com.valrovex.basemodule.util

import android.util.Log

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun SharePreferencesUtil.updateAppIsForeground(preferences: MutablePreferences,appIsForeground:Boolean){
    Log.d("xk","更新了"+appIsForeground)
    preferences[keyAppIsForeground] = appIsForeground
}
