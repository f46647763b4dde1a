/*
 * Forwards a video path, which may be null, and its index to the view model, with the alarm id
 * from argumentsState or an empty string when missing.
 */
package com.valrovex.alarmmodule.ui

import android.os.Bundle
import androidx.compose.runtime.MutableState
import com.valrovex.alarmmodule.viewModel.DealResultViewModel

class VideoUpdateAction(
    private val alarmViewModel: DealResultViewModel,
    private val argumentsState: MutableState<Bundle>
) : (String?, Int) -> Unit {
    override fun invoke(videoPath: String?, index: Int): Unit {
        val alarmId = argumentsState.value?.getString("alarmId") ?: ""
        alarmViewModel.updateVideo(videoPath, index, alarmId)
    }
}
