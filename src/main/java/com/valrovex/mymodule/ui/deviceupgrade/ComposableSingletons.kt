/*
 * Holds shared composable lambdas grouped by screen: two empty slot lambdas, and black 14 sp
 * labels for cancelling and confirming an upgrade.
 */
package com.valrovex.mymodule.ui.deviceupgrade

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TabPosition
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

object ComposableSingletons {

    object DeviceUpgradeTypeKt {

        /**
         * Both bodies are empty, so a slot given one of these draws nothing.
         */
        val lambda_1: @Composable (List<TabPosition>) -> Unit = { }
        val lambda_2: @Composable () -> Unit = { }
    }

    object DeviceUpgradeScanKt {

        val lambda_1: @Composable RowScope.() -> Unit = { Text(text = "取消升级", color = Color.Black, fontSize = 14
            .sp) }
    }

    object DeviceUpgradeScannedKt {

        val lambda_1: @Composable RowScope.() -> Unit = { Text(text = "确定升级", color = Color.Black, fontSize = 14
            .sp) }
    }
}
