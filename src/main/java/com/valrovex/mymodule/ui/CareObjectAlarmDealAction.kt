/*
 * Sends the user to the alarm-handling screen for the rescue record held in Compose state, and can
 * be passed wherever a click callback with no arguments is expected.
 */
package com.valrovex.mymodule.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.valrovex.basemodule.bean.RescueRecordDetailBean
import com.valrovex.basemodule.navjump.AlarmNavigationJumpManage

class CareObjectAlarmDealAction(private val navHostController: NavHostController,private val resultBean : MutableState<RescueRecordDetailBean?>) :()->Unit {
    override fun invoke() {
        // If the record or either ID is null, that ID becomes an empty string, and the navigation
        // call still runs.
        val alarmId = resultBean.value?.alarmId ?: ""
        val newCareId = resultBean.value?.careObjectId ?: ""
        AlarmNavigationJumpManage.gotoAlarmDealPath(
            navHostController,
            alarmId,
            newCareId
        )
    }
}
