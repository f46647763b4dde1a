/*
 * Holds composable lambdas for the user protocol detail screen as singleton fields: two row-scoped
 * black 15sp text labels and a rendering of LookDetailUserProtocolFragment.
 */
package com.valrovex.loginmodule.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.rememberNavController

object `ComposableSingletons$LookDetailUserProtocolFragmentKt` {

    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text("不同意", color = Color.Black, fontSize = 15.sp)
    }

    internal val `lambda-2`: @Composable RowScope.() -> Unit = {
        Text("同意并继续", color = Color.Black, fontSize = 15.sp)
    }

    /**
     * The controller comes from rememberNavController here rather than being passed in.
     */
    internal val `lambda-3`: @Composable () -> Unit = {
        LookDetailUserProtocolFragment(rememberNavController())
    }
}
