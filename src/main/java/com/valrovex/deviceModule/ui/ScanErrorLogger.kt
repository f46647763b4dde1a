/*
 * A callback that forwards each error string to LogUtil.e.
 */
package com.valrovex.deviceModule.ui

import com.valrovex.basemodule.util.LogUtil

internal object ScanErrorLogger : (String) -> Unit {
    override fun invoke(error: String) {
        LogUtil.e(error)
    }
}
