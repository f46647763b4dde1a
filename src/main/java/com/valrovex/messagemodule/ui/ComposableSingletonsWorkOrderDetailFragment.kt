/*
 * Holds one shared composable that shows WorkOrderDetailFragment with a nav controller remembered
 * in its own composition.
 */
package com.valrovex.messagemodule.ui

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

internal object ComposableSingletonsWorkOrderDetailFragment {

    internal val lambda1: @Composable () -> Unit = {
        /**
         * 工单详情
         */
        WorkOrderDetailFragment(navHostController = rememberNavController())
    }
}
