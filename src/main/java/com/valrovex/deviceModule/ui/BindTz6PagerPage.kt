/*
 * Picks the pager page for an index. Both pages get the same navigation controller, pager state
 * and three text states, so values entered on one page are still there on the other.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

@Composable
fun PagerScope.BindTz6PagerPage(
    navHostController: NavHostController,
    pagerState: PagerState,
    wifiName: MutableState<String>,
    wifiPassword: MutableState<String>,
    inputState: MutableState<String>,
    page: Int
) {
    // Any index other than 0 or 1 renders nothing.
    when (page) {
        0 -> PageOne(
            navHostController,
            pagerState,
            wifiName,
            wifiPassword,
            inputState
        )

        1 -> PageTwo(
            navHostController,
            pagerState,
            wifiName,
            wifiPassword,
            inputState
        )
    }
}
