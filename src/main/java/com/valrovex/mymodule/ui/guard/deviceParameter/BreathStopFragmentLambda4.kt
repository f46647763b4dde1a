/*
 * Builds the breath-stop screen content on its own, with a fresh navigation controller and
 * placeholder arguments.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.bean.NetWorkStatusEnum

/**
 * It passes INIT status, null, a no-op callback and a callback that ignores its two Int values.
 */
internal val breathStopLambda4: @Composable () -> Unit =
    {
        val navController = rememberNavController()
        BreathStopContent(
            navController, 
            NetWorkStatusEnum.INIT, 
            null, 
            {}, { _: Int, _: Int -> })
    }
