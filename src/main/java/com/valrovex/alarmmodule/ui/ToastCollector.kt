/*
 * Collects strings from a flow and shows each one as a toast on the given view.
 */
package com.valrovex.alarmmodule.ui

import android.view.View
import cn.qhplus.emo.modal.emoToast
import kotlinx.coroutines.flow.FlowCollector

private class ToastCollector(private val view: View):
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        view.emoToast(value)
    }
}
