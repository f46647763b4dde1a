/*
 * Handles the photo picker's activity result. It passes the chosen image URIs, with no file, to
 * the view model, together with the alarm id read from argumentsState.
 */
package com.valrovex.alarmmodule.ui

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import cn.qhplus.emo.photo.activity.getPhotoPickResult
import com.valrovex.alarmmodule.viewModel.DealResultViewModel

class ChooseImageResultAction(
    private val alarmViewModel: DealResultViewModel,
    private val argumentsState: MutableState<Bundle>
) : (ActivityResult) -> Unit {
    override fun invoke(binding: ActivityResult): Unit {
        // A cancelled or failed pick returns here without changing anything.
        if (binding.resultCode != Activity.RESULT_OK) {
            return
        }
        val photoPickResult = binding.data?.getPhotoPickResult() ?: return
        val imageUris = photoPickResult.list.map { it.uri }
        // A missing bundle or missing key falls back to an empty string.
        val alarmId = argumentsState.value?.getString("alarmId") ?: ""
        alarmViewModel.updatePicture(imageUris, null,alarmId)
    }
}
