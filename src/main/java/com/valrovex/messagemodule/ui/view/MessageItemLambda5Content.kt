package com.valrovex.messagemodule.ui.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

/**
 * Wraps the caller's content so it can be handed to XkAppTheme as the theme's body.
 */
internal class MessageItemLambda5Content(
 private val `$content`: Function2<Composer, Int, Unit>
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
  override fun invoke(p1: Composer, p2: Int) {
    if ((p2 and 0x000b != 0x0002) || !p1.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(-1763027356,p2,-1,"com.valrovex.messagemodule.ui.view.ComposableSingletons${'$'}MessageItemKt.lambda-5.<anonymous>.<anonymous> (MessageItem.kt:1244)")
      }
      // Passes 0 as changed flags, so the content gets no skip hint.
      `$content`(p1, 0)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      p1.skipToGroupEnd()
    }
  }
}
