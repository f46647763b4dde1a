/*
 * Orders health cards by the position of their type in the view model's card config.
 */
package com.valrovex.guardmodule.viewModel

import com.valrovex.basemodule.bean.HealthCardInfo

class CardTypeOrderComparator(
    private val viewModel: MainMenuGuardViewModel
) : Comparator<HealthCardInfo> {
    override fun compare(info1: HealthCardInfo, info2: HealthCardInfo): Int {
        val ch1 = viewModel.cardConfig.indexOf(info1.cardType)
        val ch2 = viewModel.cardConfig.indexOf(info2.cardType)
        // Types missing from the config get index -1, so they sort before every configured type.
        return compareValues(ch1, ch2)
    }
}
