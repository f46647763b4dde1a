/*
 * Renders one wheel-picker row in a lazy list. It reads the item at the given index and places
 * WheelPickerItemLayout inside a ConstraintLayout that is 50dp high with 10dp of horizontal
 * padding. The class implements the composable item lambda's compiled signature by hand, so it
 * handles the change flags, skipping and tracing itself.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

internal class WheelPickerItemContent(
    private val items:List<Any?>,
    private val selectedItem: Int,
    private val showText: (Any?) -> String,
    private val defaultShow: Any
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Skip only when neither the scope nor the index has changed
        var dirty = changed
        // The bits in 0xe describe scope. If the caller left them unset, the composer is asked: 4
        // means changed, 2 means unchanged.
        if (changed and 0xe == 0) {
            dirty = changed or if (composer.changed(scope)) 4 else 2
        }
        // Same for index in the 0x70 bits: 32 means changed, 16 means unchanged.
        if (changed and 0x70 == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // 146 is 2 + 16 + 128: scope and index both unchanged, plus bit 128, which must come from
        // the caller's flags.
        if (dirty and 0x2db == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1091073711, dirty, -1,
                "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:183)"
            )
        }
        // Throws if index is outside items.
        val item = items[index]

        val layout: @Composable () -> Unit = {
            ConstraintLayout(
                modifier = Modifier
                    .height(50.dp)
                    .padding(horizontal = 10.dp)
            ) {
                WheelPickerItemLayout(
                    item = item,
                    index = index,
                    selectedItem = selectedItem,
                    showText = showText,
                    defaultShow = defaultShow
                )
            }
        }
        // Composable lambdas are compiled to take the composer and the changed flags
        @Suppress("UNCHECKED_CAST")
        (layout as (Composer, Int) -> Unit).invoke(composer, 0)

        // Mirrors the traceEventStart condition; the early skip return bypasses both calls, so
        // they stay paired.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
