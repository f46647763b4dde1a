/*
 * Click handler that opens the photo picker activity through the given launcher, with thumbnails
 * loaded by the Coil provider.
 */
package com.valrovex.alarmmodule.ui

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import cn.qhplus.emo.photo.activity.PhotoPickerActivity
import cn.qhplus.emo.photo.coil.CoilMediaPhotoProviderFactory

class PhotoPickerLaunchAction(
    private val chooseImageLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val context: Context
) : () -> Unit {
    override fun invoke(): Unit = chooseImageLauncher.launch(
        PhotoPickerActivity.intentOf(
            context,
            CoilMediaPhotoProviderFactory::class.java,
            pickLimitCount = 9
        )
    )
}
