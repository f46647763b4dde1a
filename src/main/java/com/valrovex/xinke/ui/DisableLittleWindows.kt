/*
 * Turns off the little-window setting by storing false in shared preferences.
 */
package com.valrovex.xinke.ui

internal suspend fun MainActivity.disableLittleWindows() {
    sharePreferencesUtil.updateShowLittleWindows(false)
}
