/*
 * Holds ready-made composable lambdas for the login screen as fields of one singleton object, so
 * the same instances can be reused wherever a composable slot is needed: two empty slots, two
 * row-scoped black 15sp text labels, and a rendering of LoginconentFragment.
 */
package com.valrovex.loginmodule.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.rememberNavController
import com.valrovex.loginmodule.bean.LoginStatusBean

object `ComposableSingletons$LoginFragmentKt` {

    /**
     * Empty body, so invoking it emits no UI.
     */
    internal val `lambda-1`: @Composable () -> Unit = {}

    internal val `lambda-2`: @Composable () -> Unit = {}

    /**
     * The RowScope receiver means this can only be invoked inside row-scoped content.
     */
    internal val `lambda-3`: @Composable RowScope.() -> Unit = {
        Text("登录", color = Color.Black, fontSize = 15.sp)
    }

    internal val `lambda-4`: @Composable RowScope.() -> Unit = {
        Text("未注册", color = Color.Black, fontSize = 15.sp)
    }

    // Login screen with sample data and no-op callbacks
    internal val `lambda-5`: @Composable () -> Unit = {
        LoginconentFragment(
            rememberNavController(),
            LoginStatusBean("11", "passwod"), ArrayList(),
            {}, {}, {}, {}, {}, {}, {}
        )
    }
}
