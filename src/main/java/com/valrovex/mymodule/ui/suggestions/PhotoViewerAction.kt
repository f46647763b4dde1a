/*
 * Launches PhotoViewerActivity from the given context, showing the supplied photo list and
 * starting at the given index, each time the action is invoked.
 */
package com.valrovex.mymodule.ui.suggestions

import android.content.Context
import cn.qhplus.emo.photo.activity.PhotoViewerActivity
import cn.qhplus.emo.photo.data.PhotoShot
import kotlinx.collections.immutable.PersistentList

private class PhotoViewerAction(
    private val context: Context,
    private val renderInfo: PersistentList<PhotoShot>,
    private val index:Int
) : () -> Unit {
    override fun invoke() {
        // The viewer class, the photo list and the start index all go into intentOf.
        val intent = PhotoViewerActivity.intentOf(context, PhotoViewerActivity::class.java, renderInfo, index)
        context.startActivity(intent)
    }
}
