/*
 * Registers a listener on the current Inputtips instance. The listener publishes each result list
 * into Compose state and replaces it with an empty list on any non-success code.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.Tip

internal suspend fun listenInputTips(
    inputtipsDelegate: MutableState<Inputtips>,
    inputTipsListDelegate: MutableState<List<Tip>>,
) {
    // The listener is attached to the instance held now; an instance assigned to inputtipsDelegate
    // later has no listener unless this runs again.
    inputtipsDelegate.value.setInputtipsListener { tipList, rCode ->
        // 1000 is the AMap success code
        if (rCode == 1000) {
            inputTipsListDelegate.value = tipList!!
        } else {
            inputTipsListDelegate.value = ArrayList()
        }
    }
}
