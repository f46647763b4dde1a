/*
 * Fills a lazy row with one fixed leading item, then one item per price config. All per-config
 * items share a single GuardCenterPayItemContent built on each invocation.
 */
package com.valrovex.mymodule.ui.renewal

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

import com.valrovex.mymodule.bean.response.VipPackAgeTwo

internal class GuardCenterPayRowContent(
    private val list: List<VipPackAgeTwo.PriceConfigsBean>,
    private val vipChooseIndex: MutableState<Int>,
    private val updateVipIndexAction: (Int) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        lazyRow.item(content = ComposableSingletonsGuardCenterPayFragmentKt.lambda_1)
        val itemContent = GuardCenterPayItemContent(list, vipChooseIndex, updateVipIndexAction)
        // Using list.size as the count keeps every index handed to the item content a valid list
        // position.
        lazyRow.items(list.size, itemContent = { itemContent(it) })
    }
}
