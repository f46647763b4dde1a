/*
 * Measures and places the ConstraintLayout children through a Measurer. performMeasure solves the
 * constraint set for the incoming constraints and layout direction, and the placement block lays
 * out the children from that solution. Reading contentTracker and remeasureRequesterState inside
 * measure subscribes this policy to both states, so a write to either invalidates measurement.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

/**
 * 自定义measure policy
 */
class ConstraintMeasurePolicy(
    private val contentTracker:MutableState<Unit>,
    private val measurer:Measurer,
    private val constraintSet:ConstraintSetForInlineDsl,
    private  val optimizationLevel:Int,
    private val remeasureRequesterState:MutableState<Boolean>
) :MeasurePolicy {
    override fun MeasureScope.measure(measurables:List<Measurable> ,
       constraints:Constraints
    ):MeasureResult {
        // The way we invalidate the measure policy when we have a new content, is by writing into
        // this dummy state
        contentTracker.value
        val layoutSize =
            measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet  ,
                measurables,
                optimizationLevel
            )
        // The value is discarded and is read only for the subscription, so toggling it, as
        // RemeasureRequester does, forces another measure pass.
        remeasureRequesterState.value
        return layout(layoutSize.width, layoutSize.height) {
            with(measurer) { performLayout(measurables) }
        }
    }
}
