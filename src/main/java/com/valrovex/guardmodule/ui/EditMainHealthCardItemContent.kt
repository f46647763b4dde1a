package com.valrovex.guardmodule.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.bean.HealthCardInfo
import com.valrovex.basemodule.theme.textCommon
import com.valrovex.guardmodule.viewModel.EditMainHealthCardViewModel
import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.ReorderableLazyGridState

/**
 * The grid's keys, spans and cells for EditMainHealthCardGridContent. Cards are keyed by their
 * type, which CardCanDragOver compares with the two title types.
 */
internal val EditMainHealthCardKey: (Int, HealthCardInfo) -> Any = { _, item -> item.cardType ?: "" }

// 标题行占满一行，卡片各占一列
internal val EditMainHealthCardSpan: LazyGridItemSpanScope.(Int, HealthCardInfo) -> GridItemSpan =
    { _, item -> if (item.isTitleOrNot) GridItemSpan(maxLineSpan) else GridItemSpan(1) }

internal fun EditMainHealthCardItemContent(
    list: List<HealthCardInfo>,
    state: ReorderableLazyGridState,
    viewModel: EditMainHealthCardViewModel
): @Composable LazyGridItemScope.(Int, HealthCardInfo) -> Unit = { index, item ->
    ReorderableItem(state, key = EditMainHealthCardKey(index, item), index = index) {
        if (item.isTitleOrNot) {
            Text(
                text = if (item.cardType == HealthCardInfo.TYPE_TITLE_CHOOSE) "已选卡片" else "未选卡片",
                color = textCommon,
                fontSize = 15.sp,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 5.dp)
            )
        } else {
            itemHealthChooseCardView(list[index], viewModel::changeCard)
        }
    }
}
