/*
 * Stores the current wall-clock time in milliseconds as the last request time, through the
 * activity's preferences helper.
 */
package com.valrovex.xinke.ui

suspend fun recordRequestTime(activity: MainActivity){
    activity.sharePreferencesUtil.updateLastRequestTime(System.currentTimeMillis())
}
