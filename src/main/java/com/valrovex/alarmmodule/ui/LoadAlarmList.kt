/*
 * Fetches the alarm list that matches the requested page.
 */
package com.valrovex.alarmmodule.ui

import com.valrovex.alarmmodule.bean.CallItemBean
import com.valrovex.alarmmodule.viewModel.AlarmViewModel

//根据page判断应该加载什么数据
suspend fun loadAlarmList(alarmViewModel:AlarmViewModel,page:Int):List<CallItemBean>
{
    // Only page 1 gets the call list; any other page, including 0 or negatives, gets the emergency
    // list.
    return  if (page == 1) {
        alarmViewModel.getCallElderList()
    }
    else{
        alarmViewModel.getEmergencyList()
    }

}
