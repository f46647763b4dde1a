package com.valrovex.messagemodule.ui.view

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal object MessageItemLambda3 : Lambda<Unit>(3), Function3<Function2<Composer, Int, Unit>, Composer,
    Int, Unit> {
  override fun invoke(p1: Function2<Composer, Int, Unit>, p2: Composer, p3: Int) {
    var tmp0_group: Int = p3
    // If the caller gave no state for p1, ask the composer: 0x04 when the instance changed, 0x02
    // when not.
    if (p3 and 0x000e == 0) {
      tmp0_group = p3 or (if (p2.changedInstance(p1)) 0x0004 else 0x0002)
    }
    // Example: p3 = 0x10 with an unchanged p1 gives 0x12, so the body may skip; p3 = 0 gives 0x02,
    // which always runs.
    if ((tmp0_group and 0x005b != 0x0012) || !p2.skipping) {
      if (androidx.compose.runtime.isTraceInProgress()) {
        androidx.compose.runtime.traceEventStart(1436118460,tmp0_group,-1,"com.valrovex.messagemodule.ui.view.ComposableSingletons${'$'}MessageItemKt.lambda-3.<anonymous> (MessageItem.kt:1095)")
      }
      // Key 1878287026 must match MessageItemLambda3Content's trace key.
      com.valrovex.basemodule.theme.XkAppTheme(false, false, androidx.compose.runtime.internal.composableLambda(p2, 1878287026, true, com.valrovex.messagemodule.ui.view.MessageItemLambda3Content(p1)) as Function2<Composer, Int, Unit>, p2, 384, 3)
      if (androidx.compose.runtime.isTraceInProgress()) {
        androidx.compose.runtime.traceEventEnd()
      }
    } else {
      p2.skipToGroupEnd()
    }
  }
}
