package com.valrovex.basemodule.baseui

import androidx.compose.runtime.MutableState

import com.valrovex.basemodule.viewmodel.ElderCardViewModel

import org.greenrobot.eventbus.EventBus
import kotlin.coroutines.cancellation.CancellationException

// Failures are posted on the EventBus instead of being rethrown.
private suspend fun choosePayWayCheck(
    elderCardViewModel: ElderCardViewModel,
    careObjectId: String,
    showContent: MutableState<Boolean?>
) {
    // If the check throws, showContent keeps its previous value. CancellationException is rethrown
    // so that cancellation reaches the caller.
    try {
        elderCardViewModel.checkVipSubscription(careObjectId).let { resultBean ->
            showContent.value = resultBean
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        EventBus.getDefault().post(e)
    }
}
