/*
 * Builds the breath-abnormal screen content on its own, with a fresh navigation controller and
 * placeholder arguments.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.bean.NetWorkStatusEnum

/**
 * It passes INIT status, null, a no-op callback and a four-argument callback that ignores its
 * values.
 */
internal val breathAbnormalLambda4: @Composable () -> Unit =
    {
        val navController = rememberNavController()
        BreathAbnormalFragmentContent(
            navController, 
            NetWorkStatusEnum.INIT, 
            null, 
            {}, { _, _, _, _ -> })
    }
