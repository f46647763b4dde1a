/*
 * Watches the search field and turns each non-blank value into an input-tips query biased toward
 * the current position. Blank input clears the tip list instead of querying. Results arrive
 * asynchronously through the listener that listenInputTips registers, so tips appear only once
 * that listener is set on the same Inputtips instance.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.text.input.TextFieldValue
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.valrovex.basemodule.bean.address.PositionPoint
import kotlin.jvm.internal.Ref

internal suspend fun watchInputTips(
    inputContent: Ref.ObjectRef<MutableState<TextFieldValue>>,
    inputtipsDelegate: MutableState<Inputtips>,
    positionPoint: MutableState<PositionPoint>,
    inputTipsListDelegate: MutableState<List<Tip>>,
) {
    // The ObjectRef is read inside the snapshot block, so this emits whenever the field's
    // TextFieldValue changes, including selection-only changes. collect suspends until the calling
    // scope is cancelled.
    snapshotFlow { inputContent.element.value }
        .collect { value ->
            if (value.annotatedString.isNotBlank()) {
                inputtipsDelegate.value.setQuery(
                    InputtipsQuery(
                        value.annotatedString.toString(),
                        ""
                    ).apply {
                        // A null coordinate falls back to 0.0. For example, a point with a null
                        // latitude and longitude 116.4 is sent as (0.0, 116.4).
                        location = LatLonPoint(
                            positionPoint.value.latitude ?: 0.0,
                            positionPoint.value.longitude ?: 0.0
                        )
                    }
                )
                // This starts the asynchronous request; its result reaches inputTipsListDelegate
                // only through the registered listener.
                inputtipsDelegate.value.requestInputtipsAsyn()
            } else {
                // Blank input sends no request and clears the tips straight away.
                inputTipsListDelegate.value = emptyList()
            }
        }
}
