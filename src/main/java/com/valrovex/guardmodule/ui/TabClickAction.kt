/*
 * Click handler for a single tab. It launches scrollToDevicePage for its fixed index in the given
 * coroutine scope, because the scroll suspends and cannot run inside the click callback itself.
 */
package com.valrovex.guardmodule.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.guardmodule.viewModel.MainMenuGuardViewModel
import kotlinx.coroutines.CoroutineScope

internal class TabClickAction(
    private val rememberCoroutineScope: CoroutineScope,
    private val pagerState: PagerState,
    private val index: Int,
    private val viewModel: MainMenuGuardViewModel,
    private val currentPage: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        // The scroll runs asynchronously, so invoke returns before the view model, currentPage or
        // the pager have changed.
        rememberCoroutineScope.catchLaunch {
            scrollToDevicePage(
                pagerState,
                index,
                viewModel,
                currentPage = currentPage
            )
        }
    }
}
