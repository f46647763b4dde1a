/*
 * Provides the placement block for the measure policy's layout call. performLayout is a Measurer
 * member extension, which is why the call on the scope sits inside with(measurer).
 */
package com.valrovex.mymodule.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

/**
 * 放置阶段由 [measurer] 按测量结果摆放 [measurables]。
 */
internal class ServiceSectionPlacement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) {
            scope.performLayout(measurables)
        }
    }
}
