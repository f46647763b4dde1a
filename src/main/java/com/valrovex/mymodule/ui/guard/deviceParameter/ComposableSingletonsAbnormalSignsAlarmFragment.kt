/*
 * Holds reusable composable lambdas for the abnormal signs alarm screen: content wrapped in the
 * app theme, a save button label, and the screen content built with a fresh navigation controller
 * and an initial network status.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.mymodule.bean.normal.TzASignAlarmConfig

/**
 * The object is a single shared instance, and its lambdas are mutable internal vars that other
 * code in the module can reassign.
 */
object ComposableSingletonsAbnormalSignsAlarmFragment {

    // Wraps the given content in the app theme
    internal var lambda1: @Composable (@Composable () -> Unit) -> Unit = {
        XkAppTheme {
            // The content runs inside the theme so that it uses the theme's values.
            it()
        }
    }

    /**
     * Wraps the given content in the app theme, exactly as lambda1 does, but as a separate lambda
     * instance.
     */
    internal var lambda2: @Composable (@Composable () -> Unit) -> Unit = {
        XkAppTheme {
            it()
        }
    }

    // Label of the save button
    internal var lambda3: @Composable RowScope.() -> Unit = {
        Text("保存")
    }

    // Screen content with default state and no-op callbacks
    internal var lambda4: @Composable () -> Unit = {
        AbnormalSignsAlarmFragmentContent(
            rememberNavController(),
            NetWorkStatusEnum.INIT,
            remember { mutableStateOf(TzASignAlarmConfig()) },
            null,
            {},
            {}
        )
    }
}
