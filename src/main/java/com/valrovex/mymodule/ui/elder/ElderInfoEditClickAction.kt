/*
 * Captures one elder's info so the edit callback can run as a no-argument click handler.
 */
package com.valrovex.mymodule.ui.elder

import com.valrovex.basemodule.bean.elder.FamilyElderInfo
import kotlin.Unit

internal class ElderInfoEditClickAction(
    private val onEditClick: (FamilyElderInfo) -> Unit,
    private val info: FamilyElderInfo
) : () -> Unit {

    override fun invoke() {
        onEditClick(info)
    }
}
