/*
 * Packages the jump-to-device step as a no-argument callback that holds the pager, the navigation
 * controller and the shared states it needs. Each call starts a coroutine in the given scope
 * through catchLaunch and runs jumpToDeviceAfterScroll there. The MutableState objects themselves
 * are passed, so their values are read when the coroutine runs, not when this callback is built.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.deviceModule.bean.T6ListBean

import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalFoundationApi::class)
internal class JumpToDeviceAction(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val navHostController: NavHostController,
    private val t6List: MutableState<List<T6ListBean.ListBean>>,
    private val deviceType: MutableState<Int>,
    private val pairBackString: MutableState<String>,
    private val chooseMac: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        scope.catchLaunch {
            jumpToDeviceAfterScroll(
                pagerState,
                navHostController,
                t6List,
                deviceType,
                pairBackString,
                chooseMac
            )
        }
    }
}
