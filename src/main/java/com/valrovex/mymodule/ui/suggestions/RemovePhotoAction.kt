/*
 * Removes the photo at one index from the picked result, then publishes a new PhotoPickResult so
 * observers of the state see the change.
 */
package com.valrovex.mymodule.ui.suggestions

import androidx.compose.runtime.MutableState
import cn.qhplus.emo.photo.activity.PhotoPickResult

private class RemovePhotoAction(private val imageResult: MutableState<PhotoPickResult>,private val index:Int) : () -> Unit {
    override fun invoke() {
        val data = imageResult.value
        // toMutableList copies the list, so the old list is left as it was.
        val newList = data.list.toMutableList()
        // For example, list [a, b, c] with index 1 becomes [a, c]; an index outside the list
        // throws.
        newList.removeAt(index)
        // The isOriginOpen flag is carried over unchanged.
        imageResult.value = PhotoPickResult(newList, data.isOriginOpen)
    }
}
