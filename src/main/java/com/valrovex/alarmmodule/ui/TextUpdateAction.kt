/*
 * Forwards edited text to the view model with the alarm id from argumentsState, or an empty string
 * when the bundle or key is missing.
 */
package com.valrovex.alarmmodule.ui

import android.os.Bundle
import androidx.compose.runtime.MutableState
import com.valrovex.alarmmodule.viewModel.DealResultViewModel

class TextUpdateAction(
    private val alarmViewModel: DealResultViewModel,
    private val argumentsState: MutableState<Bundle>
) : (String) -> Unit {
    override fun invoke(text: String): Unit {
        val alarmId = argumentsState.value?.getString("alarmId") ?: ""
        alarmViewModel.updateText(text, alarmId)
    }
}
