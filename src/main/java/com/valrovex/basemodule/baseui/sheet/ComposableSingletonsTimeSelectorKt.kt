package com.valrovex.basemodule.baseui.sheet

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.Dp

object `ComposableSingletons$TimeSelectorKt` {
  @JvmField
  var lambda_1: Function5<BoxScope, Dp, Dp, Composer, Int, Unit> = composableLambdaInstance(
      1067638632, false,
      ComposableSingletonsTimeSelectorKt1) as Function5<BoxScope, Dp, Dp, Composer, Int, Unit>

  @JvmField
  var lambda_2: Function5<BoxScope, Dp, Dp, Composer, Int, Unit> = composableLambdaInstance(
      -746839457, false,
      ComposableSingletonsTimeSelectorKt2) as Function5<BoxScope, Dp, Dp, Composer, Int, Unit>

  @JvmField
  var lambda_3: Function5<BoxScope, Dp, Dp, Composer, Int, Unit> = composableLambdaInstance(
      -1747895328, false,
      ComposableSingletonsTimeSelectorKt3) as Function5<BoxScope, Dp, Dp, Composer, Int, Unit>

  @JvmField
  var lambda_4: Function5<BoxScope, Dp, Dp, Composer, Int, Unit> = composableLambdaInstance(
      1546016097, false,
      ComposableSingletonsTimeSelectorKt4) as Function5<BoxScope, Dp, Dp, Composer, Int, Unit>

  @JvmField
  var lambda_5: Function5<BoxScope, Dp, Dp, Composer, Int, Unit> = composableLambdaInstance(
      -1251882856, false,
      ComposableSingletonsTimeSelectorKt5) as Function5<BoxScope, Dp, Dp, Composer, Int, Unit>

  fun `getLambda_1$baseModule_appFormat_vivoRelease`(): Function5<BoxScope, Dp, Dp, Composer, Int, Unit> {
      return lambda_1
  }

  fun `getLambda_2$baseModule_appFormat_vivoRelease`(): Function5<BoxScope, Dp, Dp, Composer, Int, Unit> {
      return lambda_2
  }

  fun `getLambda_3$baseModule_appFormat_vivoRelease`(): Function5<BoxScope, Dp, Dp, Composer, Int, Unit> {
      return lambda_3
  }

  fun `getLambda_4$baseModule_appFormat_vivoRelease`(): Function5<BoxScope, Dp, Dp, Composer, Int, Unit> {
      return lambda_4
  }

  fun `getLambda_5$baseModule_appFormat_vivoRelease`(): Function5<BoxScope, Dp, Dp, Composer, Int, Unit> {
      return lambda_5
  }
}
