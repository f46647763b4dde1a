package com.valrovex.deviceModule.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavHostController
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar

/**
 * Device binding screen: a scaffold with a top bar whose column holds a
 * constraint layout header and the pager with the binding steps.
 */
@Composable
fun BindTZ6Device(navHostController: NavHostController, currentPage: Int = 0) {
    ScaffoldWithTopBar(title = "设备绑定", topNavClick = { navHostController.popBackStack() }) {
        // The page count is fixed at 8, so page indices run 0..7.
        val pagerState = rememberPagerState { 8 }
        // Keyed on Unit, so this runs once when the screen enters composition. The pager starts on
        // page 0 and animates to currentPage. A later change of currentPage does not scroll again.
        LaunchedEffect(Unit) {
            pagerState.animateScrollToPage(currentPage)
        }
        Column(modifier = Modifier.fillMaxWidth()) {
            ConstraintLayout(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(vertical = 15.dp)
            ) {
                val (progressBar) = createRefs()
            }
            // These are held above the pager, so entered values outlive pages that leave
            // composition. rememberSaveable also restores them after configuration changes.
            var wifiName by rememberSaveable { mutableStateOf("") }
            var wifiPassword by rememberSaveable { mutableStateOf("") }
            var input by rememberSaveable { mutableStateOf("") }
            HorizontalPager(
                state = pagerState, modifier = Modifier.fillMaxSize()
            ) { page ->
                when (page) {
                    else -> {
                    }
                }
            }
        }
    }
}
