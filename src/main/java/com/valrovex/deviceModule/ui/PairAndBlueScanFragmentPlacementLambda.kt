/*
 * Places every measurable at the position the Measurer computed, so it depends on performMeasure
 * having already run on the same measurer.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

class PairAndBlueScanFragmentPlacementLambda(
    private val `$measurer`: Measurer,
    private val `$measurables`: List<Measurable>
) :
    Function1<Placeable.PlacementScope, Unit> {
    override operator fun invoke(`$this$layout`: Placeable.PlacementScope) {
        with(`$measurer`) { `$this$layout`.performLayout(`$measurables`) }
    }
}
