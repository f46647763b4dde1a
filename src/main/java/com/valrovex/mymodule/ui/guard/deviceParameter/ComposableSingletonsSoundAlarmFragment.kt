package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.theme.XkAppTheme

/**
 * Each val is created once with the object. lambda1 and lambda2 hold the same code but are
 * separate instances, so editing one leaves the other unchanged.
 */
internal object ComposableSingletonsSoundAlarmFragment {
    /**
     * Wraps the given content in [XkAppTheme].
     */
    internal val lambda1: @Composable ((@Composable () -> Unit) -> Unit) = {
        XkAppTheme {
            // The content is called inside the XkAppTheme block, so it is placed within that
            // theme.
            it()
        }
    }

    /**
     * Wraps the given content in [XkAppTheme].
     */
    internal val lambda2: @Composable ((@Composable () -> Unit) -> Unit) = {
        XkAppTheme {
            it()
        }
    }

    /**
     * Label content of the save DebounceButton.
     */
    internal val lambda3: @Composable (RowScope.() -> Unit) = {
        Text(text = "保存")
    }

    /**
     * Renders [SoundAlarmFragment] with a fresh navigation controller.
     */
    internal val lambda4: @Composable (() -> Unit) = {
        val navController = rememberNavController()
        SoundAlarmFragment(navController)
    }
}
