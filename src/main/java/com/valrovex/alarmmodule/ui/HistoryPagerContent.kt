/*
 * Builds pager page content by passing each page index, together with the view model and
 * navigation controller, to HistoryTrackPage.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.valrovex.alarmmodule.viewModel.ElderHistoryTrackViewModel

private class HistoryPagerContent(
    private val viewModel: ElderHistoryTrackViewModel,
    private val navController: NavHostController,
): @Composable PagerScope.(page: Int) -> Unit {
    @Composable
    override fun PagerScope.invoke(page: Int) {
        // The pager's index is passed on unchanged, so HistoryTrackPage alone decides what each
        // index shows.
        HistoryTrackPage(
            page = page,
            viewModel = viewModel,
            navController = navController
        )
    }
}
