/*
 * Opens a bottom sheet that lets the user choose between the camera and a photo album, then hands
 * off to the matching activity launcher. Shared Compose state connects it to the rest of the
 * screen: disposeState closes the sheet from outside, requestCamera gates the first camera tap,
 * and cameraFileUri holds the target file of a camera capture.
 */
package com.valrovex.mymodule.ui.suggestions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.SoftwareKeyboardController
import cn.qhplus.emo.modal.emoBottomSheet
import cn.qhplus.emo.photo.activity.PhotoPickerActivity
import cn.qhplus.emo.photo.coil.CoilMediaPhotoProviderFactory
import kotlinx.coroutines.flow.collectLatest

/**
 * Invoking the action builds and shows a new sheet each time, reading pickLimitCount only when the
 * album option is tapped.
 */
private class ImageSelectorBottomSheetAction(
    private val view: View,
    private val keyboardController: SoftwareKeyboardController?,
    private val disposeState: MutableState<Boolean>,
    private val requestCamera: MutableState<Boolean>,
    private val createImageFile: () -> Uri,
    private val cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    private val cameraFileUri: MutableState<Uri>,
    private val pickLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val context: Context,
    private val pickLimitCount: State<Int>
) : () -> Unit {
    /**
     * Each of the three ChooseImage callbacks dismisses the sheet before it does anything else.
     */
    override fun invoke() {
        // With systemCancellable false, the sheet closes through the ChooseImage callbacks or through
        // disposeState turning true.
        val emoModal = view.emoBottomSheet(
            systemCancellable = false,
            draggable = false,
            handleBar = {}
        ) { emoModal ->
            // Close the sheet once the selector has been disposed
            LaunchedEffect(Unit) {
                // snapshotFlow emits the current value first, so if disposeState is already true
                // when the sheet opens, it is dismissed at once.
                snapshotFlow { disposeState.value }.collectLatest {
                    if (it) {
                        emoModal.dismiss()
                    }
                }
            }
            // This runs in the sheet's content composable, so the keyboard is hidden whenever that
            // content composes.
            keyboardController?.hide()
            ChooseImage(
                cancelChoose = {
                    emoModal.dismiss()
                },
                cameraSelect = {
                    emoModal.dismiss()
                    if (!requestCamera.value) {
                        // The first camera tap only raises requestCamera and launches nothing; a
                        // later tap made while requestCamera is still true launches the camera.
                        requestCamera.value = true
                    } else {
                        // The camera launcher returns only a Boolean, so the URI is held in shared
                        // state to show where the photo was written.
                        cameraFileUri.value = createImageFile()
                        val file = cameraFileUri.value
                        // 调用相机拍照
                        cameraLauncher.launch(file)
                    }
                },
                photoAlbumSelect = {
                    emoModal.dismiss()
                    pickLauncher.launch(
                        PhotoPickerActivity.intentOf(
                            context,
                            CoilMediaPhotoProviderFactory::class.java,
                            pickLimitCount = pickLimitCount.value,
                            isOriginOpen = false
                        )
                    )
                }
            )
        }
        // The sheet is only built above; nothing appears on screen until show is called.
        emoModal.show()
    }
}
