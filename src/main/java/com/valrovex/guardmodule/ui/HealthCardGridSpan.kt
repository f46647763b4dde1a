/*
 * Supplies per-item column spans for the health card grid, looking up each card in the shared list
 * by index.
 */
package com.valrovex.guardmodule.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.bean.HealthCardInfo

class HealthCardGridSpan(private val cardList: MutableState<List<HealthCardInfo>>) {

    // 卡片类型为 "22" 时占满两列
    fun span(scope:LazyGridItemSpanScope, index:Int):GridItemSpan{
        // index must be valid for cardList.value, or the lookup throws.
        return when(cardList.value[index].cardType){
            "22" -> {
                GridItemSpan(2)
            }
            else ->{
                GridItemSpan(1)
            }
        }
    }
}
