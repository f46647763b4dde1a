package com.valrovex.xinke.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.valrovex.alarmmodule.ui.MainMenuAlarmFragment
import com.valrovex.basemodule.viewmodel.ElderCardViewModel
import com.valrovex.guardmodule.ui.MainMenuGuardFragment
import com.valrovex.mymodule.ui.MainMenuMyFragment
import com.valrovex.recordmodule.ui.MainMenuRecordFragment

/**
 * The main menu's pages, one per MenuItemBean index: 0 守护, 1 报警, 3 服务, 4 我的. Index 2 (the AI
 * item) has no page. The tabs share one ElderCardViewModel, the elder chosen on the main page.
 */
@Composable
fun MainMenuPageContent(state: PagerState, navController: NavHostController, page: Int) {
    val cardViewModel: ElderCardViewModel = hiltViewModel()
    when (page) {
        0 -> MainMenuGuardFragment(navController, cardViewModel)
        1 -> MainMenuAlarmFragment(navController, cardViewModel)
        3 -> MainMenuRecordFragment(navController, cardViewModel)
        4 -> MainMenuMyFragment(navController)
    }
}

/**
 * Pages 0 to 4, one for each MenuItemBean index.
 */
internal fun mainMenuPagerStatePageCount() = 5
