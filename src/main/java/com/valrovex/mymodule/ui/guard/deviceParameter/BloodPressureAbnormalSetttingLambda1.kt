/*
 * Wraps a composable body and either skips it or runs it with a zero argument.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.Composer

// 在主题内容中直接调用传入的内容
@Suppress("ktlint:standard:property-naming")
internal class BloodPressureAbnormalSetttingLambda1(
    private val it: Function2<Composer, Int, Unit>,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(
        p0: Composer,
        p1: Int,
    ) {
        // With p1 = 2, 2 and 0xb gives 2, so a skipping composer jumps past the body; p1 = 3 gives
        // 3, so the body runs.
        if (p1 and 0xb == 2 && p0.skipping) {
            p0.skipToGroupEnd()
        } else {
            it(p0, 0)
        }
    }
}
