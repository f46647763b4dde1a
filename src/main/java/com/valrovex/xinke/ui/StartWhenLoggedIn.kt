/*
 * If the stored login flag's first value is true, waits one second and then calls amoypassword.
 */
package com.valrovex.xinke.ui

import com.valrovex.basemodule.util.LogUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull

private suspend fun MainActivity.startWhenLoggedIn() {
    try {
        // An empty flow gives null, which skips the call just as false does.
        val first = loginSharePreferencesUtil.isLogin.firstOrNull()
        if (first == true) {
            delay(1000)
            amoypassword()
        }
    } catch (e: Exception) {
        // Exceptions from reading the flag or from amoypassword are logged, with an empty string
        // when there is no message.
        LogUtil.e( e.message ?: "")
    }
    return
}
