package com.valrovex.basemodule.baseui.sheet

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsScrollSelectorKt1 : Lambda<Unit>(5), Function5<BoxScope, Dp, Dp, Composer, Int, Unit> {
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
      // Mark each argument as changed or unchanged unless the caller already knows
      val changed2 = if (changed and 14 == 0) {
          changed or if (composer.changed(scrollSelectorScope)) 4 else 2
      } else changed
      val changed3 = if (changed2 and 112 == 0) {
          changed2 or if (composer.changed(dividerStart)) 32 else 16
      } else changed2
      val changed4 = if (changed3 and 896 == 0) {
          changed3 or if (composer.changed(dividerEnd)) 256 else 128
      } else changed3
      if (changed4 and 5851 != 1170 || !composer.skipping) {
          if (isTraceInProgress()) {
              traceEventStart(
                  -1263099023,
                  changed4,
                  -1,
                  "com.valrovex.basemodule.baseui.sheet.ComposableSingletons\$ScrollSelectorKt.lambda-1.<anonymous> (ScrollSelector.kt:59)"
              )
          }
          DefaultWheelPickerDivider(
              scrollSelectorScope,
              0.0f, 0L,
              Dp(dividerStart), Dp(dividerEnd),
              composer, changed4 and 14 or (changed4 shl 6 and 7168) or (changed4 shl 6 and 57344),
              3
          )
          if (isTraceInProgress()) {
              traceEventEnd()
          }
      } else {
          composer.skipToGroupEnd()
      }
  }
}
