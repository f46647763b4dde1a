/*
 * Logs a latest-position failure message at debug level, and a null message prints as "null".
 */
package com.valrovex.alarmmodule.viewModel

import com.valrovex.basemodule.util.LogUtil

object ElderLatestPositionFailureLogger {
    operator fun invoke(message: String?) {
        LogUtil.d("getElderLatestPosition onFailure error message=$message")
    }
}
