package com.valrovex.deviceModule.ui

import android.net.wifi.ScanResult

/**
 * The arguments are swapped in compareValues, so the stronger level comes first. For example, -40
 * sorts before -70, and equal levels return zero.
 */
private class WifiLevelDescendingComparator : Comparator<ScanResult> {
    /**
     * 根据WiFi信号强度[android.net.wifi.ScanResult.level]对扫描结果进行降序排序。
     *
     * 此函数定义了两个[ScanResult]对象如何进行比较，以实现按信号强度从高到低排序。
     * 强度值更高的排在列表的前面。
     *
     * @param o1 第一个要比较的 [ScanResult] 对象。
     * @param o2 第二个要比较的 [ScanResult] 对象。
     * @return 第一个参数信号更强时为负数，相等时为零，更弱时为正数。
     */
    override fun compare(
        o1: ScanResult,
        o2: ScanResult
    ): Int = compareValues(o2.level, o1.level)


}
