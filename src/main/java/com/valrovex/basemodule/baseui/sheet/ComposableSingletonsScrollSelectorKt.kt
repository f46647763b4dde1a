package com.valrovex.basemodule.baseui.sheet

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.Dp

object `ComposableSingletons$ScrollSelectorKt` {
  @JvmField
  var lambda_1: Function5<BoxScope, Dp, Dp, Composer, Int, Unit> = composableLambdaInstance(
      -1263099023, false,
      ComposableSingletonsScrollSelectorKt1) as Function5<BoxScope, Dp, Dp, Composer, Int, Unit>

  fun `getLambda_1$baseModule_appFormat_vivoRelease`(): Function5<BoxScope, Dp, Dp, Composer, Int, Unit> {
      return lambda_1
  }
}
