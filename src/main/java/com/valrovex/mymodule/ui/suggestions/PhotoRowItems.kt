/*
 * Adds one lazy-list row per image. Each row is drawn by ImageItem with the photo shot at the same
 * index, and a tap opens PhotoViewerActivity at that index. images and renderInfo are read with
 * the same index, so renderInfo needs at least as many entries as images.
 */
package com.valrovex.mymodule.ui.suggestions

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import cn.qhplus.emo.photo.activity.PhotoViewerActivity
import cn.qhplus.emo.photo.coil.CoilPhotoProvider
import cn.qhplus.emo.photo.data.PhotoShot
import kotlinx.collections.immutable.PersistentList

/**
 * 照片行项构建器
 */
private class PhotoRowItems(
    private val images: PersistentList<CoilPhotoProvider>,
    private val innerPadding: PaddingValues,
    private val renderInfo: PersistentList<PhotoShot>,
    private val context: Context
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // contentType returns null for every index, so all rows share one content type. The image
        // read inside it changes nothing.
        scope.items(
            count = images.size,
            contentType = { index ->
                @Suppress("UNUSED_VARIABLE")
                val _img = images[index]
                null
            }
        ) { index ->
            val img = images[index]
            ImageItem(
                innerPadding = innerPadding,
                img = img,
                shot = renderInfo[index]
            ) {
                val intent = PhotoViewerActivity.intentOf(
                    context,
                    PhotoViewerActivity::class.java,
                    renderInfo,
                    index
                )
                context.startActivity(intent)
            }
        }
    }
}
