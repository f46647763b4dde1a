/*
 * Logs that the position-result polling flow has started, with no other effect.
 */
package com.valrovex.alarmmodule.viewModel

import com.valrovex.basemodule.util.LogUtil

internal suspend fun FindElderMapViewModel.`FindElderMapViewModelRequestResultWithTimeout1_2`() {
    LogUtil.d("requestResultWithTimeout flow onStart")
}
