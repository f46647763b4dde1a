/*
 * Keeps two shared composable lambdas: one draws a black 15 sp label for a row slot, the other
 * shows NoNetWorkHowDoFragment.
 */
package com.valrovex.basemodule.baseui.commonfragment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.rememberNavController

object `ComposableSingletons$NoNetWorkHowDoFragmentKt` {
    /**
     * No font family is given here, so Text takes it from LocalTextStyle.
     */
    internal val lambda_1: @Composable() (RowScope.() -> Unit) = {
        Text(
            text = "\u67e5\u770b\u8bca\u65ad\u8be6\u60c5", color = Color.Black,
            fontSize = 15.sp
        )
    }

    /**
     * rememberNavController creates a new NavController and keeps it across recompositions of this
     * content.
     */
    internal val lambda_2: @Composable() (() -> Unit) = {
        NoNetWorkHowDoFragment(rememberNavController())
    }
}
