/*
 * Records a laid-out node's width in dp into measureWidth, which MeasuredBubbleDrawBehind reads to
 * size its bubble.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * 测量大小
 *
 */
internal class MeasureWidthListener(private val density: Density,
                                   private val measureWidth: MutableState<Dp>) :
    Function1<LayoutCoordinates, Unit> {
    override fun invoke(p: LayoutCoordinates) {
        // The conversion uses the given density, so 300px at density 2 stores 150dp.
        measureWidth.value = with(density) { p.size.width.toDp() }
    }
}
