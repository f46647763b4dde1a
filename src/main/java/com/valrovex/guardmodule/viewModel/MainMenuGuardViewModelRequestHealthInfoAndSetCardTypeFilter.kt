/*
 * A predicate that keeps only health cards whose cardType equals "20", for use with filter.
 */
package com.valrovex.guardmodule.viewModel

import com.valrovex.basemodule.bean.HealthCardInfo

/**
 * 功能：筛选卡片类型为 "20" 的健康卡片
 */
object MainMenuGuardViewModelRequestHealthInfoAndSetCardTypeFilter : (HealthCardInfo)->Boolean {
    override fun invoke(info: HealthCardInfo): Boolean {
        return info.cardType == "20"
    }

}
