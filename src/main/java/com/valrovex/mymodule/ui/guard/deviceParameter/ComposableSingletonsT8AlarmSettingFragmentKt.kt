/*
 * Holds ready-made composable lambdas for the T8 alarm setting screen: two wrappers that run given
 * content inside XkAppTheme, a text label for a button row, and a sample screen. The sample builds
 * its own nav controller and remembers each editable setting as string state, so edits survive
 * recomposition but reset once it leaves composition. Two settings are fixed strings, and both
 * callbacks do nothing.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.theme.XkAppTheme

/**
 * Each member is a val in an object, so one lambda instance serves every caller.
 */
object ComposableSingletonsT8AlarmSettingFragmentKt {
    // Wraps the given content in the app theme
    internal val lambda_1: @Composable (@Composable () -> Unit) -> Unit = { content ->
        XkAppTheme {
            // Content runs inside the theme so it picks up XkAppTheme's values.
            content()
        }
    }

    // Wraps the given content in the app theme
    internal val lambda_2: @Composable (@Composable () -> Unit) -> Unit = { content ->
        XkAppTheme {
            content()
        }
    }

    // Label of the save button
    internal val lambda_3: @Composable RowScope.() -> Unit = {
        Text(text = "\u4fdd\u5b58", fontSize = 15.sp)
    }

    // Content filled with sample values
    internal val lambda_4: @Composable () -> Unit = {
        val navController = rememberNavController()
        val netWorkStatusState = NetWorkStatusEnum.INIT
        val soundTimeState = remember { mutableStateOf("1") }
        val delayTimeState = remember { mutableStateOf("4") }
        val breakTimeState = remember { mutableStateOf("3") }
        val alertToneState = remember { mutableStateOf("3") }
        val devAutoBackHomeState = remember { mutableStateOf("60") }
        T8AlarmSettingFragmentContent(
            navController,
            netWorkStatusState,
            soundTimeState,
            delayTimeState,
            "0",
            "6",
            breakTimeState,
            alertToneState,
            devAutoBackHomeState,
            {},
            {},)
    }
}
