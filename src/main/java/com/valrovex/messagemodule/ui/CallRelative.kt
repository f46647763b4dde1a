/*
 * Click handler that dials a relative's phoneNum through CallPhoneUtils. As a Function0<Unit>, it
 * can be passed wherever a () -> Unit click lambda is expected.
 */
package com.valrovex.messagemodule.ui

import android.content.Context
import com.valrovex.basemodule.util.CallPhoneUtils
import com.valrovex.messagemodule.bean.WorkServiceBean

class CallRelative(
    private val context: Context,
    private val item: WorkServiceBean.BodyBean.RelativesBean
) : Function0<Unit> {
    override fun invoke() {
        // A null phoneNum means there is nothing to dial.
        CallPhoneUtils.startCall(
            context,
            item.phoneNum?.toString() ?: return
        )
    }

}
