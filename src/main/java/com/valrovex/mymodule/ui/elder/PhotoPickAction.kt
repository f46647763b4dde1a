/*
 * Launches the photo picker activity through an activity-result launcher, so the result goes to
 * whatever callback that launcher was registered with.
 */
package com.valrovex.mymodule.ui.elder

import android.content.Context
import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

import cn.qhplus.emo.photo.activity.PhotoPickerActivity
import cn.qhplus.emo.photo.coil.CoilMediaPhotoProviderFactory

class PhotoPickAction(
    private val pickLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // The picker loads images through Coil and allows at most one photo to be picked.
        pickLauncher.launch(PhotoPickerActivity.intentOf(
            context,                    // 上下文
            CoilMediaPhotoProviderFactory::class.java,   // 图片加载器
            pickLimitCount = 1
        ))
    }
}
