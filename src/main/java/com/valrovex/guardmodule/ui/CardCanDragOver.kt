/*
 * Drag-over guard: false when from's key equals either title constant or to's key equals the
 * chosen title; every other pair is allowed.
 */
package com.valrovex.guardmodule.ui

import com.valrovex.basemodule.bean.HealthCardInfo
import org.burnoutcrew.reorderable.ItemPosition

class CardCanDragOver : (ItemPosition, ItemPosition) -> Boolean {
    override fun invoke(to: ItemPosition, from: ItemPosition): Boolean {
        // 不能移动到选择标题上面
        return from.key != HealthCardInfo.TYPE_TITLE_CHOOSE
                && from.key != HealthCardInfo.TYPE_TITLE_UNCHOOSE
                && to.key != HealthCardInfo.TYPE_TITLE_CHOOSE
    }

}
