/*
 * Zero-argument click handler that calls onChange with the card bean fixed at construction.
 */
package com.valrovex.guardmodule.ui

import com.valrovex.basemodule.bean.HealthCardInfo

class ChooseCardClick(
    private val onChange: (HealthCardInfo) -> Unit,
    private val bean: HealthCardInfo
) : () -> Unit {
    override fun invoke() {
        onChange.invoke(bean)
    }
}
