/*
 * Handles a pair-button click based on the status held in the shared Ref, updating that state and
 * the progress counter the screen reads.
 */
package com.valrovex.deviceModule.ui

import android.content.Context

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.valrovex.deviceModule.viewModel.BindTz6ViewModel

import kotlin.jvm.internal.Ref

// Restarts pairing when the status is 2 or 3, otherwise goes back to the first page.
internal suspend inline fun handlePairClick(
    pairStatus: Ref.ObjectRef<MutableState<Int>>,
    model: BindTz6ViewModel,
    controller: NavHostController,
    context: Context,
    wifiName: MutableState<String>,
    wifiPassword: MutableState<String>,
    deviceId: MutableState<String>,
    pageState: PagerState,
    iProgress: MutableState<Int>,
) {
    if (pairStatus.element.value == 2 || pairStatus.element.value == 3) {
        // Status and progress are reset before startPair so the retry begins from 0 rather than
        // from the values left by the previous attempt.
        pairStatus.element.value = 0
        iProgress.value = 0

        model.startPair(
            controller,
            context,
            pairStatus.element,
            wifiName,
            wifiPassword,
            deviceId.value
        )
    } else {
        // Any status other than 2 or 3, including 0, lands here.
        pageState.scrollToPage(0)
    }
}
