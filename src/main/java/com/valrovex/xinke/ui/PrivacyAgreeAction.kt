/*
 * Handles the agree tap: posts an init event on the default EventBus, then runs the supplied agree
 * callback inside a coroutine on the given scope.
 */
package com.valrovex.xinke.ui

import com.valrovex.basemodule.bean.EventBusInitApplication
import com.valrovex.basemodule.bean.InitAppType
import com.valrovex.basemodule.util.catchLaunch
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

internal class PrivacyAgreeAction(
    private val scope: CoroutineScope,
    private val agreeAction: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // The event is posted synchronously, so subscribers see it before agreeAction runs.
        EventBus.getDefault().post(EventBusInitApplication(
            InitAppType.INIT_APP
        ))
        //这里触发协程事件回调
        scope.catchLaunch {
            PrivacyAgreeActionCoroutine(
                agreeAction = agreeAction
            )()
        }
    }
}
