/*
 * Orders health cards by ascending contentSerialNumber.
 */
package com.valrovex.guardmodule.viewModel

import com.valrovex.basemodule.bean.HealthCardInfo

import kotlin.comparisons.compareValues

/**
 * 功能：按内容序号排序
 */
class ContentSerialNumberComparator: Comparator<HealthCardInfo> {
    override fun compare(first: HealthCardInfo, second: HealthCardInfo): Int {
        // compareValues places a null value before any non-null one.
        return compareValues(first.contentSerialNumber,second.contentSerialNumber)
    }
}
