/*
 * Renders the whitelist entry at the given index as an ItemWhiteLink, reading edit mode from
 * shared state and binding every callback to that entry.
 */
package com.valrovex.guardmodule.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.valrovex.basemodule.bean.WhiteDeviceQueryBean

@Composable
internal fun LazyItemScope.WhiteListItemsContent(
    index: Int,
    list: List<WhiteDeviceQueryBean.DataBean>,
    chooseWhiteDevice: WhiteDeviceQueryBean.DataBean?,
    readdAction: (WhiteDeviceQueryBean.DataBean) -> Unit,
    editing: MutableState<Boolean>,
    addOrRemoveWhiteListAction: (WhiteDeviceQueryBean.DataBean) -> Unit
) {
    // The index must lie within the bounds of the list.
    val item: WhiteDeviceQueryBean.DataBean = list[index]
    ItemWhiteLink(
        bean = item,
        isEdit = editing.value,
        isChoose = chooseWhiteDevice?.phone == item?.phone,
        onChoose = ItemWhiteLinkClick(addOrRemoveWhiteListAction, item),
        readdAction = { readdAction(item) }
    )
}
