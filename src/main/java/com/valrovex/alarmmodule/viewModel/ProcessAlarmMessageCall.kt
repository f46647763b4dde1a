/*
 * Finishes an alarm after it is handled. After a 200 ms pause it calls deleteDialog, dials any
 * pending callPhone number and opens the SIP path for any pending mSipAccount.
 */
package com.valrovex.alarmmodule.viewModel

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController

import com.valrovex.basemodule.navjump.MainNavigationJumpManage
import com.valrovex.basemodule.util.CallPhoneUtils
import com.valrovex.basemodule.util.LogUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private suspend fun AlarmViewModel.processAlarmMessageCall(navController: NavHostController) {
    LogUtil.d("删除报警记录")
    delay(200)
    deleteDialog()

    if (!callPhone.isNullOrEmpty()) {
        CallPhoneUtils.startCall(mContext, callPhone!!)
        // Cleared after dialing so the same number is dialed only once.
        callPhone = null
    }

    if (!mSipAccount.isNullOrEmpty()) {
        // Keep the account before it is cleared below; the launched block runs later
        val sipAccount = mSipAccount
        viewModelScope.launch(Dispatchers.Main) {
            MainNavigationJumpManage.gotoSipPath(navController, false, sipAccount)
        }
        mSipAccount = ""
    }
}
