/*
 * Click callback that starts elderDeviceJump in the given scope, because the jump suspends while
 * the elder's device list is fetched.
 */
package com.valrovex.alarmmodule.ui

import android.view.View

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.valrovex.alarmmodule.viewModel.AlarmViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ElderDeviceClickAction(
    private val scope: CoroutineScope,
    private val alarmViewModel: AlarmViewModel,
    private val view: View,
    private val navController: NavHostController,
    private val currentElderId: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        // launch returns at once. If the scope is cancelled first, the jump and its navigation do
        // not happen.
        scope.launch {
            elderDeviceJump(alarmViewModel, view, navController, currentElderId)
        }
    }

}
