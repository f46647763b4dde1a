/*
 * Shows the reminders as a lazy column of cards and passes each card's index and item to the edit,
 * delete and switch callbacks. One shared showBehind value holds the index of the single card
 * whose hidden actions are open. Opening one card therefore closes any other, and closing the open
 * card clears the value.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.mymodule.bean.response.WT1dRemindBean

/**
 * 提醒列表显示
 */
internal class RemindListContent(
    private val remindList: SnapshotStateList<WT1dRemindBean.DataBean>,
    private val showBehind: MutableState<Int>,
    private val gotoEdit: (item: WT1dRemindBean.DataBean) -> Unit,
    private val deleteItem: (index: Int, item: WT1dRemindBean.DataBean) -> Unit,
    private val switchAction: (Int, WT1dRemindBean.DataBean) -> Unit,

    ) {
    @Composable
    operator fun invoke() {
        LazyColumn(
            modifier = Modifier.padding(
                start = 0.dp,
                end = 0.dp,
                top = 17.dp,
                bottom = 80.dp
            )
        ) {
            // remindList is a snapshot state list, so adding or removing entries recomposes the
            // column.
            itemsIndexed(
                items = remindList
            ) { index, item ->
                val showRight = showBehind.value == index
                // checked is true only for the card whose index equals showBehind. For example,
                // when showBehind is 2, only the third card shows its actions.
                RemindItemCard(
                    bean = item,
                    checked = showRight,
                    onGotoEdit = { gotoEdit(item) },
                    onCheckedChange = {
                        // -1 means no item shows its hidden actions
                        showBehind.value = if (it) index else -1
                        LogUtil.d("==${index}个状态变了${it}")
                    },
                    onDelete = { deleteItem(index, item) },
                    onSwitchChange = { switchAction(index, item) }
                )
            }
        }
    }

}
