/*
 * Renders one Text with a fixed string, and takes a RowScope so it can serve as the body of a
 * row-scoped slot.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Label of the save button.
internal object ComposableSingletonsHeartAbnormalFragment3 {
  @Composable
  public operator fun invoke(
    rowScope: RowScope,
  ): Unit {
    Text(text = "保存")
  }
}
