/*
 * Starts the photo picker activity through a result launcher, using a Coil-based media provider;
 * the picked result goes to whichever callback registered the launcher, not back to this class.
 */
package com.valrovex.mymodule.ui.elder

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import cn.qhplus.emo.photo.activity.PhotoPickerActivity
import cn.qhplus.emo.photo.coil.CoilMediaPhotoProviderFactory

internal class LaunchPhotoPickerAction(
    private val pickLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        pickLauncher.launch(
            PhotoPickerActivity.intentOf(
                context = context,
                providerFactoryClz = CoilMediaPhotoProviderFactory::class.java,
                pickLimitCount = 1,
            )
        )
    }
}
