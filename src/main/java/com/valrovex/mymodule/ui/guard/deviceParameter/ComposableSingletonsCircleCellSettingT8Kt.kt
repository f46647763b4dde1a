/*
 * Creates two composable lambda instances once, on first access of the object, each wrapping a
 * shared lambda under a fixed integer key and cast to a plain function type.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$CircleCellSettingT8Kt` {
    /**
     * The three parameters are the RowScope receiver, the Composer and an Int. The cast is
     * unchecked, which the suppression on the object covers.
     */
    internal var lambda_1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-481001104, false, `ComposableSingletons$CircleCellSettingT8Kt$1`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>
    internal var lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(-1588768909, false, `ComposableSingletons$CircleCellSettingT8Kt$2`.INSTANCE) as Function2<Composer, Int, Unit>
}
