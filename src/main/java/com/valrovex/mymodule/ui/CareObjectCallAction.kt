/*
 * Starts a phone call to the care object's mobile number from the shared detail record, as a click
 * callback with no arguments.
 */
package com.valrovex.mymodule.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.bean.RescueRecordDetailBean
import com.valrovex.basemodule.util.CallPhoneUtils

class CareObjectCallAction(private val context : Context,private val resultBean : MutableState<RescueRecordDetailBean?>) :()->Unit {
    override fun invoke() {
        // The number is read from state when the callback runs, and nothing happens while the
        // record or its mobile field is null.
        if (resultBean.value?.careObjectMobile != null) {
            CallPhoneUtils.startCall(
                context,
                resultBean.value?.careObjectMobile.toString()
            )
        }
    }
}
