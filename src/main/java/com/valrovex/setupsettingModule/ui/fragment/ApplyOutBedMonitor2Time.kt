/*
 * Stores the start and end calendars as one TimeScopeBean in viewModel.outBedMonitor2Time,
 * replacing any previous value.
 */
package com.valrovex.setupsettingModule.ui.fragment

import com.valrovex.setupsettingModule.bean.TimeScopeBean
import java.util.Calendar

private fun FunctionParamFragment.applyOutBedMonitor2Time(start: Calendar,end: Calendar){
    viewModel.outBedMonitor2Time.value = TimeScopeBean(start,end)
}
