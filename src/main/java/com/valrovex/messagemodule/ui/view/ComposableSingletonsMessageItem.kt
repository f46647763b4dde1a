package com.valrovex.messagemodule.ui.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds one shared instance per lambda, so callers reuse the same object on every recomposition
 * instead of allocating a new one.
 */
internal object `ComposableSingletons$MessageItemKt` {
  /**
   * Key 975748505 must equal the trace key in MessageItemLambda1; each entry below pairs with its
   * own class the same way.
   */
  internal val `lambda-1`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(975748505, false, MessageItemLambda1) as Function2<Composer, Int, Unit>

  // lambda-2 .. lambda-5 render the given content inside XkAppTheme.
  internal val `lambda-2`: Function3<Function2<Composer,
      Int, Unit>, Composer, Int, Unit> = composableLambdaInstance(166154190, false,
      MessageItemLambda2) as Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit>

  internal val `lambda-3`: Function3<Function2<Composer,
      Int, Unit>, Composer, Int, Unit> = composableLambdaInstance(1436118460, false,
      MessageItemLambda3) as Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit>

  internal val `lambda-4`: Function3<Function2<Composer,
      Int, Unit>, Composer, Int, Unit> = composableLambdaInstance(-351161162, false,
      MessageItemLambda4) as Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit>

  internal val `lambda-5`: Function3<Function2<Composer,
      Int, Unit>, Composer, Int, Unit> = composableLambdaInstance(-1485256978, false,
      MessageItemLambda5) as Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit>

  /**
   * Renders the fixed format-not-supported notice line.
   */
  internal val `lambda-6`: Function2<Composer, Int, Unit> = composableLambdaInstance(-227990365, false,
      MessageItemLambda6) as Function2<Composer, Int, Unit>
}
