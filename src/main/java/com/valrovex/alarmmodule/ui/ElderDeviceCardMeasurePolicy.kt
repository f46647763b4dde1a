/*
 * Measure policy for the card. It hands the children and the incoming constraints to the Measurer,
 * sizes the layout to the result and lets the Measurer place the children.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class ElderDeviceCardMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Reading the tracker here subscribes measurement to the writes made during composition.
        val countries = contentTracker
        countries.value
        val measureResult = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        )
        val requestRemeasure = remeasureRequesterState
        // This read subscribes to the remeasure flag, so each flip by ElderDeviceCardRemeasure
        // forces a new measure pass.
        requestRemeasure.value
        // The layout takes exactly the width and height the solver computed; placing the children
        // is left to ElderDeviceCardPlacement.
        return layout(
            measureResult.width,
            measureResult.height
        ){ ElderDeviceCardPlacement(measurer, measurables).invoke(this) }
    }
}
