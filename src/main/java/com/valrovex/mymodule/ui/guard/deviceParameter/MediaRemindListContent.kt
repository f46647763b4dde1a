/*
 * Renders the reminder entries as a lazy vertical list with one MediaRemindItemCard per entry.
 * Each card gets an edit action and a delete action, built from the view, the shared dispose flag
 * and the caller's change and delete callbacks.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import android.view.View
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.valrovex.mymodule.bean.response.MediaRemindItemBean

internal class MediaRemindListContent(
    private val list: List<MediaRemindItemBean.DataBean>,
    private val view: View,
    private val disposeState: MutableState<Boolean>,
    private val change: (String, String, String) -> Unit,
    private val delete: (String) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        LazyColumn {
            // No key is given, so items are tracked by position, and the index is unused.
            itemsIndexed(list) { _, item ->
                MediaRemindItemCard(
                    item,
                    editAction(view, disposeState, item, change),
                    deleteAction(view, delete, item),
                )
            }
        }
    }
}
