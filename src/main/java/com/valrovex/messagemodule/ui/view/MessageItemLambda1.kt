package com.valrovex.messagemodule.ui.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.theme.color_8b
import kotlin.jvm.internal.Lambda

internal object MessageItemLambda1 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
  override fun invoke(p1: Composer, p2: Int) {
    // The body runs unless the changed flags masked with 0x0b equal 0x02 and the composer allows
    // skipping; then the earlier output is kept.
    if ((p2 and 0x000b != 0x0002) || !p1.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(975748505,p2,-1,"com.valrovex.messagemodule.ui.view.ComposableSingletons${'$'}MessageItemKt.lambda-1.<anonymous> (MessageItem.kt:158)")
      }
      // Puts 9dp of space above the fixed name line.
      Spacer(modifier = Modifier.height(9.dp), p1, 6)
      Text(
        text = "姓名：张三",
        modifier = Modifier.fillMaxWidth(),
        color = color_8b,
        fontSize = 14.sp,
      p1, 3126, 0, 131056)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      p1.skipToGroupEnd()
    }
  }
}
