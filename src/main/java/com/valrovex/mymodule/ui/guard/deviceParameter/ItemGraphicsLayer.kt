/*
 * Graphics-layer block that shows an item only when its config's showParam is "1".
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope

import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean

import kotlin.Pair

internal data class ItemGraphicsLayer(val item: Pair<String, MutableState<DeviceParameterSecondBean.CareConfigBean?>>) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(p1: GraphicsLayerScope) {
        // For any other value or a null config, alpha 0 hides the item while its layout space is
        // kept.
        p1.alpha = if (item.second.value?.showParam == "1") 1.0f else 0.0f
    }
}
