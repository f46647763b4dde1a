/*
 * Adds two fixed leading items to a lazy list, then one DeviceCardItem per bean, looked up by
 * index in the current deviceList value.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.valrovex.mymodule.bean.response.StartLearningBean

internal fun LazyListScope.deviceListContent(
    deviceList: State<List<StartLearningBean.DataBean>>,
    startLearningAction: (StartLearningBean.DataBean) -> Unit,
) {
    item { defineSosWordLambda1() }
    item { defineSosWordLambda2() }
    items(deviceList.value.size) { index ->
        DeviceCardItem(deviceList.value[index], startLearningAction)
    }
}
