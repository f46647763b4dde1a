/*
 * Renders one price option in a lazy row: it looks up the config at the position and marks it
 * chosen when the position equals the shared selected index. Its click callback reports that
 * position.
 */
package com.valrovex.mymodule.ui.renewal

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valrovex.mymodule.bean.response.VipPackAgeTwo

internal class GuardCenterPayItemContent(
    private val list: List<VipPackAgeTwo.PriceConfigsBean>,
    private val vipChooseIndex: MutableState<Int>,
    private val updateVipIndexAction: (Int) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val bean = list[index]
        val isChoose = index == vipChooseIndex.value
        // Keying on both the callback and the index rebuilds the action object only when either
        // one changes, not on every recomposition.
        val chooseAction = remember(updateVipIndexAction, index) {
            GuardCenterPayChooseAction(updateVipIndexAction, index)
        }
        ItemCard2("", bean, isChoose, chooseAction)
        Spacer(modifier = Modifier.width(8.dp))
    }
}
