package com.valrovex.messagemodule.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.util.CallPhoneUtils
import com.valrovex.messagemodule.bean.WorkServiceBean

/**
 * 拨打电话点击事件
 */
class CallPhoneClick(
    private val context: Context,
    private val resultBody: MutableState<WorkServiceBean.BodyBean?>
) : Function0<Unit> {
    override fun invoke() {
        // A null body or phoneNum means there is nothing to dial.
        CallPhoneUtils.startCall(
            context,
            resultBody.value?.phoneNum?.toString() ?: return
        )
    }
}
