/*
 * Holds composable lambdas for the device-binding screens: two row-scoped labels in black 15sp
 * text, and three parameterless blocks that render BindTZ6Device and PageTwo with fixed arguments.
 * Each lambda is built once, on first access to the object, and the same instance is then reused
 * by every caller.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.rememberNavController

/**
 * Casting the result of composableLambdaInstance to plain function types is unchecked, so the
 * warning is silenced here.
 */
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$BindTz6DeviceKt` {
    /**
     * Label meaning "save and configure WiFi network"; the RowScope argument is unused.
     */
    internal val lambda_1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        1517760502, false, @Composable { _: RowScope ->
            Text(
                "保存并配置WiFi网络", color = Color.Black, fontSize = 15.sp
            )
        }
    ) as Function3<RowScope, Composer, Int, Unit>
    
    /**
     * Label meaning "next step".
     */
    internal val lambda_2: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        1657287859, false, @Composable { _: RowScope ->
            Text(
                "下一步", color = Color.Black, fontSize = 15.sp
            )
        }
    ) as Function3<RowScope, Composer, Int, Unit>
    
    /**
     * Each block calls rememberNavController, so it gets its own NavController rather than a
     * host's.
     */
    internal val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1382717442, false, @Composable {
            BindTZ6Device(rememberNavController(), 0)
        }
    ) as Function2<Composer, Int, Unit>
    
    /**
     * Same as the block above, except that the second argument is 1.
     */
    internal val lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1281805475, false, @Composable {
            BindTZ6Device(rememberNavController(), 1)
        }
    ) as Function2<Composer, Int, Unit>
    
    internal val lambda_5: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1584541376, false, @Composable {
            // The pager's page-count lambda returns 2, and each of the three remembered states
            // starts as "longhon".
            PageTwo(
                rememberNavController(),
                rememberPagerState(2) { 2 },
                remember { mutableStateOf("longhon") },
                remember { mutableStateOf("longhon") },
                remember { mutableStateOf("longhon") },
                false,
            )
        }
    ) as Function2<Composer, Int, Unit>
}
