/*
 * Measures the ConstraintLayout's children through the shared Measurer, using the inline
 * constraint set and optimization level. It reports the computed size and hands placement to
 * AlarmMapFragmentPlacement. Because both states are read here, a content change or a toggle from
 * AlarmMapFragmentRemeasure triggers a new measure.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.IntSize

public class AlarmMapFragmentMeasurePolicy(
    private val contentTracker: androidx.compose.runtime.MutableState<kotlin.Unit>,
    private val measurer: androidx.constraintlayout.compose.Measurer,
    private val constraintSet: androidx.constraintlayout.compose.ConstraintSetForInlineDsl,
    private val optimizationLevel: kotlin.Int,
    private val remeasureRequesterState: androidx.compose.runtime.MutableState<kotlin.Boolean>,
) : androidx.compose.ui.layout.MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: kotlin.collections.List<androidx.compose.ui.layout.Measurable>,
        constraints: androidx.compose.ui.unit.Constraints,
    ): androidx.compose.ui.layout.MeasureResult {
        // Reads register the states so content and remeasure requests trigger a new measure
        contentTracker.value
        // The Measurer keeps this pass's results, and the placement block reuses them, so
        // measuring must come before placing.
        val layoutSize: IntSize = measurer
            .performMeasure(
                constraints,
                this.layoutDirection,
                constraintSet,
                measurables,
                optimizationLevel,
            )
        remeasureRequesterState.value
        // The parent receives no alignment lines.
        return this.layout(
            width = layoutSize.width,
            height = layoutSize.height,
            alignmentLines = emptyMap(),
            placementBlock = AlarmMapFragmentPlacement(
                measurer = measurer,
                measurables = measurables,
            ),
        )
    }
}
