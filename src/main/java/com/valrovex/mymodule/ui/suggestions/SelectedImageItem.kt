/*
 * Draws one selected image in a lazy list, taking the provider and photo at the same index and
 * wiring up preview and removal actions.
 */
package com.valrovex.mymodule.ui.suggestions

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import cn.qhplus.emo.photo.coil.CoilPhotoProvider
import cn.qhplus.emo.photo.data.PhotoShot
import kotlinx.collections.immutable.PersistentList

//图片
class SelectedImageItem(
    private val images: MutableList<out Any>,
    private val innerPadding: PaddingValues,
    private val renderImages: PersistentList<PhotoShot>,
    private val imageResult: MutableState<MutableList<Uri>>,
    private val mContext: Context,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // images and renderImages must line up by index, and an element that is not a
        // CoilPhotoProvider throws here.
        val provider = images[index] as CoilPhotoProvider
        // The remove action is remembered by imageResult and index, so it survives recompositions
        // until either changes, while the preview action is rebuilt every time.
        SelectedItem(
            innerPadding,
            provider,
            renderImages[index],
            PhotoPreviewAction(mContext, renderImages, index),
            remember(imageResult, index) { PhotoRemoveAction(imageResult, index) }
        )
    }
}
