/*
 * Handles the camera's success flag. On success it rebuilds the photo's File from the app's
 * external pictures directory plus the stored base name with ".png" added, then hands it to the
 * view model.
 */
package com.valrovex.alarmmodule.ui

import android.content.Context
import android.os.Bundle
import android.os.Environment
import androidx.compose.runtime.MutableState
import com.valrovex.alarmmodule.viewModel.DealResultViewModel
import java.io.File

class TakePictureResultAction(
    private val alarmViewModel: DealResultViewModel,
    private val context: Context,
    private val fileNameState:MutableState<String>,
    private val argumentsState: MutableState<Bundle>
) : (Boolean) -> Unit {
    override fun invoke(binding: Boolean): Unit {
        if (binding) {
            // A single null URI goes with the file, unlike the picker path, which sends URIs and
            // no file.
            val imageUris = listOf(null)
            val file = File(
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                fileNameState.value + ".png"
            )
            val alarmId = argumentsState.value?.getString("alarmId") ?: ""
            alarmViewModel.updatePicture(imageUris, file,alarmId)
        }
    }
}
