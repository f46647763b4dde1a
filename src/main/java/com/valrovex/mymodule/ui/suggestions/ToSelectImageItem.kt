/*
 * Draws the image-picking cell of a lazy list, passing every held view, launcher and state into a
 * ToSelectImageAction that is handed to ToSelectImage.
 */
package com.valrovex.mymodule.ui.suggestions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController

//选择图片
internal class ToSelectImageItem(
    private val view: View,
    private val keyboardController: SoftwareKeyboardController?,
    private val openTip: MutableState<Boolean>,
    private val callCamera: MutableState<Boolean>,
    private val getImageUri: () -> Uri,
    private val launcher: ManagedActivityResultLauncher<Uri, Boolean>,
    private val outputUri: MutableState<Uri>,
    private val pickLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val mContext: Context,
    private val countState: State<Int>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Nothing is remembered, so a new action is built on each recomposition; its arguments
        // follow the same order as this class's constructor.
        ToSelectImage(
            ToSelectImageAction(
                view,
                keyboardController,
                openTip,
                callCamera,
                getImageUri,
                launcher,
                outputUri,
                pickLauncher,
                mContext,
                countState
            )
        )
    }
}
