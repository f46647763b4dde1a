/*
 * Models the upgrade list dialog: Show carries every item together with the selected index, and
 * Dismiss hides the dialog.
 */
package com.valrovex.mymodule.stateholder.deviceupgrade

import androidx.compose.runtime.Immutable
import com.valrovex.mymodule.bean.normal.WrapUpdateBean

/**
 * Tells Compose to treat instances as unchanging, even though they hold a List.
 */
@Immutable
sealed class UpdateListContentState{
    /**
     * @param selectIndex 表示已经被选择的[WrapUpdateBean]的索引
     * @param wrapUpdateList 存储所有 [WrapUpdateBean]的列表
     */
    data class Show(val  selectIndex: Int, val wrapUpdateList: List<WrapUpdateBean>): UpdateListContentState()

    /**
     * 不显示升级列表对话框
     */
    data object Dismiss: UpdateListContentState()
}
