package com.valrovex.xinke.ui

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BottomNavigationItemPressGesture(
    private val rememberCoroutineScope: CoroutineScope,
    private val updatePage: (Int) -> Unit,
    private val item: MenuItemBean
) {
    suspend operator fun invoke(scope: PressGestureScope, offset: Offset) {
        // The switch is launched in the remembered scope and not awaited, so the press handler
        // returns at once and the switch is not tied to the gesture.
        rememberCoroutineScope.launch {
            BottomNavigationItemDoubleTapTask(updatePage, item).execute()
        }
    }
}
