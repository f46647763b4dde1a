/*
 * Stores the start and end calendars as one TimeScopeBean in viewModel.outBedMonitorTime,
 * replacing any previous value.
 */
package com.valrovex.setupsettingModule.ui.fragment

import com.valrovex.setupsettingModule.bean.TimeScopeBean
import java.util.Calendar

private fun FunctionParamFragment.applyOutBedMonitorTime(start: Calendar,end: Calendar) {
    viewModel.outBedMonitorTime.value = TimeScopeBean(start,end)
}
