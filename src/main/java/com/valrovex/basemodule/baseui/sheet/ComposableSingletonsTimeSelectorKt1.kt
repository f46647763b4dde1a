package com.valrovex.basemodule.baseui.sheet

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsTimeSelectorKt1 : Lambda<Unit>(5), Function5<BoxScope, Dp, Dp, Composer, Int, Unit> {
  override fun invoke(
      scrollSelectorScope: BoxScope,
      dividerStart: Dp,
      dividerEnd: Dp,
      p1: Composer,
      p2: Int
  ) {
      invoke(
          scrollSelectorScope,
          dividerStart.value,
          dividerEnd.value, p1, p2
      )
  }

  fun invoke(
      scrollSelectorScope: BoxScope,
      dividerStart: Float,
      dividerEnd: Float,
      composer: Composer,
      changed: Int
  ) {
      // Empty slot content: only skipping and tracing remain
      if (changed and 5121 != 1024 || !composer.skipping) {
          if (isTraceInProgress()) {
              traceEventStart(
                  1067638632,
                  changed,
                  -1,
                  "com.valrovex.basemodule.baseui.sheet.ComposableSingletons\$TimeSelectorKt.lambda-1.<anonymous> (TimeSelector.kt:138)"
              )
          }
          if (isTraceInProgress()) {
              traceEventEnd()
          }
      } else {
          composer.skipToGroupEnd()
      }
  }
}
