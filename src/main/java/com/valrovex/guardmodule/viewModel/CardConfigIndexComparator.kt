/*
 * Orders health cards by the position of each card's type in the view model's cardConfig.
 */
package com.valrovex.guardmodule.viewModel

import com.valrovex.basemodule.bean.HealthCardInfo

import kotlin.comparisons.compareValues

/**
 * 功能：按卡片类型在卡片配置中的位置排序
 */
class CardConfigIndexComparator(val model: MainMenuGuardViewModel): Comparator<HealthCardInfo> {
    override fun compare(first: HealthCardInfo, second: HealthCardInfo): Int {
        val before = model.cardConfig.indexOf(first.cardType)
        val after = model.cardConfig.indexOf(second.cardType)
        // Example: with cardConfig ["20","10"], a "20" card sorts before a "10" card; a type not
        // in cardConfig gets -1 and sorts first.
        return compareValues(before,after)
    }
}
