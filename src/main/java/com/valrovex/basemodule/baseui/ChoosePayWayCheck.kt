package com.valrovex.basemodule.baseui

import androidx.compose.runtime.MutableState

import com.valrovex.basemodule.viewmodel.ElderCardViewModel

import org.greenrobot.eventbus.EventBus

// Failures are posted on the EventBus instead of being rethrown.
private suspend fun choosePayWayCheck(
    elderCardViewModel: ElderCardViewModel,
    careObjectId: String,
    showContent: MutableState<Boolean?>
) {
    // If the check throws, showContent keeps its previous value. CancellationException is also an
    // Exception, so it gets posted too.
    try {
        elderCardViewModel.checkVipSubscription(careObjectId).let { resultBean ->
            showContent.value = resultBean
        }
    } catch (e: Exception) {
        EventBus.getDefault().post(e)
    }
}
