/*
 * Builds a predicate that reads the chosen mac on every call, so later state changes apply.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.State
import com.valrovex.mymodule.bean.response.StartLearningBean

private fun chooseDeviceMacMatcher(chooseDevice: State<StartLearningBean.DataBean>): (String) -> Boolean {
    return { mac: String ->
        mac == chooseDevice.value?.mac
    }
}
