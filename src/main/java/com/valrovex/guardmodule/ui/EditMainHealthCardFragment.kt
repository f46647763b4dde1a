/*
 * Loads a care object's health-card configuration through the view model and shows it under a top
 * bar with pull-to-refresh and a loading dialog, leaving the screen once the view model reports a
 * successful save. The three request arguments come from the current back-stack entry, and the
 * same arguments are reused for each refresh. A helper composable draws one health card inside a
 * white, fixed-height card.
 */
package com.valrovex.guardmodule.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.valrovex.basemodule.baseui.LoadingDialog
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.HealthCardInfo
import com.valrovex.guardmodule.viewModel.EditMainHealthCardViewModel

@Composable
fun EditMainHealthCardFragment(
    navController: NavHostController,
    onBack: () -> Unit,
    viewModel: EditMainHealthCardViewModel = hiltViewModel()
) {
    // The `by` delegate reads the state's value, so the LaunchedEffect below restarts each time
    // postSuccess changes.
    val postSuccess by remember { viewModel.postSuccess }

    // Leave the screen once the changes have been saved
    LaunchedEffect(postSuccess) {
        if (postSuccess) {
            onBack()
        }
    }

    // Each argument is read once, on first composition; a missing argument becomes an empty string
    // and is still passed to requestConfig.
    val careObjectId = remember {
        navController.currentBackStackEntry?.arguments?.getString("careObjectId") ?: ""
    }
    val deviceCategory = remember {
        navController.currentBackStackEntry?.arguments?.getString("deviceCategory") ?: ""
    }
    val deviceIterationNumber = remember {
        navController.currentBackStackEntry?.arguments?.getString("deviceIterationNumber") ?: ""
    }

    // Keyed on Unit, the first load runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.requestConfig(careObjectId, deviceCategory, deviceIterationNumber)
    }
    ScaffoldWithTopBar(
        title = "编辑卡片",
        startCallBack = onBack
    ) {
        // The refresh indicator follows viewModel.isRefreshing; onRefresh repeats the first
        // request with the same three arguments.
        val swipeRefreshState = rememberSwipeRefreshState(viewModel.isRefreshing)
        SwipeRefresh(
            state = swipeRefreshState,
            onRefresh = { viewModel.requestConfig(careObjectId, deviceCategory, deviceIterationNumber) },
        ) {
            // EditMainHealthCardContent(viewModel) returns a composable lambda, which the trailing
            // () invokes here.
            EditMainHealthCardContent(viewModel)()
        }
        // The dialog stays up while requestDialogShow holds any entries.
        if (viewModel.requestDialogShow.isNotEmpty()) {
            LoadingDialog()
        }
    }
}

@Composable
internal fun itemHealthChooseCardView(
    bean: HealthCardInfo,
    onChange: (HealthCardInfo) -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth(),
        colors = CardDefaults.cardColors(Color.White)
    ) {
        // The height is fixed at 90dp, so every card has the same size whatever its content.
        ConstraintLayout(
            modifier = Modifier
                .padding(12.dp)
                .height(90.dp)
                .fillMaxWidth()
        ) {
            ItemHealthChooseCardLayoutContent(bean, onChange)
        }
    }
}
