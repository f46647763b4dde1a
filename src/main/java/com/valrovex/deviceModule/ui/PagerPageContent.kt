/*
 * Holds the states shared by a two-page pager screen and renders whichever page the pager asks
 * for. Page 0 gets the chosen-MAC and scan-list states plus a remembered click-count incrementer.
 * Page 1 gets the pager along with the pair-result flag and BLE task taken out of their refs. Any
 * other page index renders nothing.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController

import com.valrovex.library_device.bean.LbDevice
import com.valrovex.library_device.util.LbBleTask

import kotlin.jvm.internal.Ref

@OptIn(ExperimentalFoundationApi::class)
internal class PagerPageContent(
    private val navHostController: NavHostController,
    private val chooseMac: MutableState<String>,
    private val scanList: MutableState<List<LbDevice>>,
    private val pagerState: PagerState,
    private val showPairResult: Ref.ObjectRef<MutableState<Boolean>>,
    private val lbBleTask: Ref.ObjectRef<MutableState<LbBleTask?>>,
    private val clickTimes: MutableState<Int>
) {
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {

        when (page) {
            0 -> {
                PageOne(
                    navHostController,
                    chooseMac,
                    scanList,
                    remember { IncrementClickTimes(clickTimes) },
                )
            }

            1 -> {
                PageTwo(
                    navHostController,
                    pagerState,
                    showPairResult.element,
                    lbBleTask.element
                )
            }
        }
    }
}
