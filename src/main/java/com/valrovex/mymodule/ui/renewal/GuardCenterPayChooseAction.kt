/*
 * Adapts a two-argument selection callback into an index update, ignoring the string and price
 * config and reporting only the bound index.
 */
package com.valrovex.mymodule.ui.renewal

import com.valrovex.mymodule.bean.response.VipPackAgeTwo

internal class GuardCenterPayChooseAction(
    private val updateVipIndexAction: (Int) -> Unit,
    private val index: Int,
) : (String, VipPackAgeTwo.PriceConfigsBean) -> Unit {
    override fun invoke(p1: String, p2: VipPackAgeTwo.PriceConfigsBean) {
        updateVipIndexAction.invoke(index)
    }
}
