package com.valrovex.alarmmodule.ui

import android.view.View
import cn.qhplus.emo.modal.emoToast
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows every collected message as a toast on the given view.
 */
internal class ElderChooseToastCollector(private val view: View) : FlowCollector<String> {
    /**
     * Each emitted string becomes its own toast, so repeated messages show repeatedly.
     */
    override suspend fun emit(value: String) {
        view.emoToast(value)
    }
}
