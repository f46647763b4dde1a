/*
 * Turns a look callback into a no-argument action bound to one elder record.
 */
package com.valrovex.mymodule.ui.elder

import com.valrovex.basemodule.bean.elder.FamilyElderInfo

internal class ElderInfoLookClickAction(
    private val onLookClick: (FamilyElderInfo) -> Unit,
    private val info: FamilyElderInfo
) : () -> Unit {
    override fun invoke() {
        onLookClick(info)
    }
}
