/*
 * Selection action for the 14 option: invoking it sets expanded to false, then stores the label
 * "14天" and the day count "14" as strings.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

private class StopVipDays14(
    private var expandedDelegate: MutableState<Boolean>,
    private var showContentDelegate: MutableState<String>,
    private var daysDelegate: MutableState<String>
) : Function0<Unit> {
    override operator fun invoke() {
        expanded = false
        showContent = "14天"
        stopVipDays = "14"
    }

    /**
     * These delegate to the constructor's MutableState objects, so each assignment in invoke
     * writes through to state the caller also holds.
     */
    private var expanded by expandedDelegate
    private var showContent by showContentDelegate
    private var stopVipDays by daysDelegate
}
