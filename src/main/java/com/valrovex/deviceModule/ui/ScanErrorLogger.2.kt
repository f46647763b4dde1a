package com.valrovex.deviceModule.ui

import com.valrovex.basemodule.util.LogUtil

object ScanErrorLogger : Function1<String, Unit> {
    /**
     * Logs each scan error message at error level and does nothing else.
     */
    override fun invoke(it: String) {
        LogUtil.e(it)
    }
}
