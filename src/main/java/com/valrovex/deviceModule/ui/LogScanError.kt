/*
 * Scan-error callback that writes the message to LogUtil's error log.
 */
package com.valrovex.deviceModule.ui

import com.valrovex.basemodule.util.LogUtil

object LogScanError : (String) -> Unit {

    override fun invoke(errorMessage: String) {
        LogUtil.e(errorMessage)
    }
}
