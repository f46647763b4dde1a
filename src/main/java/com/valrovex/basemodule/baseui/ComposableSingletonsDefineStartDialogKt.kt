/*
 * Holds composable lambdas as stored values, so each one is a single reused instance. Three of
 * them lay out the two text labels inside a row scope in different ways. The other two render
 * DefineStartDialog with no-op callbacks and a saveable int state, which starts at 1 in one and at
 * 0 in the other.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object `ComposableSingletons$DefineStartDialogKt` {
  /**
   * The 24dp Spacer keeps the labels apart even when the row has no spare width for SpaceBetween
   * to spread.
   */
  internal val lambda_1: @Composable RowScope.() -> Unit = {
    Row(
      horizontalArrangement = Arrangement.SpaceBetween,
    ) {
      Text("确定")
      Spacer(modifier = Modifier.size(24.dp))
      Text("取消")
    }
  }

  /**
   * spacedBy puts a fixed 4dp gap between the labels, so no Spacer is needed.
   */
  internal val lambda_2: @Composable RowScope.() -> Unit = {
    Row(
      horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
      Text("确定")
      Text("取消")
    }
  }

  internal val lambda_3: @Composable RowScope.() -> Unit = {
    Text("取消")
  }

  /**
   * rememberSaveable keeps res across recreation. Here it starts at 1; lambda_5 starts it at 0.
   */
  internal val lambda_4: @Composable () -> Unit = {
    val res = rememberSaveable { mutableIntStateOf(1) }
    DefineStartDialog(
      title = "tc",
      cancelClick = {
      },
      sureClick = {
      },
      whichClick = {
      },
      dismiss = {
      },
      res = res
    )
  }

  internal val lambda_5: @Composable () -> Unit = {
    val res = rememberSaveable { mutableIntStateOf(0) }
    DefineStartDialog(
      title = "tc",
      cancelClick = {
      },
      sureClick = {
      },
      whichClick = {
      },
      dismiss = {
      },
      res = res
    )
  }
}
