/*
 * Supplies two composable lambdas for the watch phone settings screen. One is a fixed Text label
 * used within a RowScope, and the other calls WearWatchPhoneSetting with a freshly remembered
 * NavController.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

object `ComposableSingletons$WearWatchPhoneSettingKt` {

    internal var lambda_1: @Composable RowScope.() -> Unit = {
        Text("保存")
    }

    // Preview of the watch phone settings screen
    internal var lambda_2: @Composable () -> Unit = {
        WearWatchPhoneSetting(rememberNavController())
    }
}
