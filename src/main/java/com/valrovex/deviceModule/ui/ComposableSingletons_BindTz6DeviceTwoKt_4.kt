/*
 * Renders PageTwo with the same arguments lambda10 passes: a remembered nav controller, a two-page
 * pager at page 0, three Int states at 0, the Int 4, an empty string and false.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController

/**
 * The states are created with remember inside the lambda, so each place it is composed gets its
 * own states.
 */
object ComposableSingletons_BindTz6DeviceTwoKt_4 {
    // Shows PageTwo with placeholder state and no-op callbacks
    @JvmField
    val lambda12: @Composable () -> Unit = {
        val navController = rememberNavController()
        val pagerState = rememberPagerState(
            initialPage = 0,
            initialPageOffsetFraction = 0f,
            pageCount = {
                2
            }
        )
        val ETview= remember { mutableStateOf(0) }
        val Consu = remember { mutableStateOf(0) }
        val Cpu =  remember { mutableStateOf(0) }
        PageTwo(
            navController ,pagerState , ETview , Consu , Cpu ,
            4, "", false , { ActivityNum, Cpu,ETview-> },{
                    // ActivityNum and Cpu here are lambda parameters, so this callback does not
                    // read the outer Cpu state.
                    ActivityNum, Cpu->
                false
            }
        )
    }
}
