/*
 * Holds fixed composable lambdas for the install position screen. Each one is created once as an
 * object property and reused by any layout that invokes it.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valrovex.deviceModule.R

// Shared composable lambdas of the install position screen.
object `ComposableSingletons$InstallPositionFragmentKt` {
  /**
   * The weighted Spacer takes all free width in the row. This pushes the right-aligned title to
   * the row's end, 15dp from the edge.
   */
  internal val `lambda-1`: @Composable RowScope.() -> Unit = {
    Spacer(
      modifier = Modifier.weight(1f)
    )
    Text(
      text = AppDeviceMainThemeConstants.PRODUCT_TITLE,
      modifier = Modifier.padding(end = 15.dp),
      style = ThemeLinkTextStyle,
      textAlign = TextAlign.End
    )
  }

  /**
   * It takes no parameters, so the cell always shows the same icon, label and value.
   */
  internal val `lambda-2`: @Composable () -> Unit = {
    Cell(
      imageId = R.drawable.ic_custom_required,
      title = "使用分区：",
      content = "单人"
    )
  }
}
