/*
 * Callback that hides both the call dialog and the shared dialog, then dismisses the modal, and
 * then asks the view model to process the alarm message.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import cn.qhplus.emo.modal.EmoModal

import com.valrovex.alarmmodule.viewModel.AlarmViewModel

import kotlin.jvm.internal.Ref

/**
 * desc   : processalarm action
 */
internal class ProcessAlarmAction(
    private val showCallDialog: MutableState<Boolean>, private val showDialog: Ref.ObjectRef<MutableState<Boolean>>,
    private val emo: EmoModal, private val alarmViewModel: AlarmViewModel, private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        // Both flags and the modal are cleared before processAlarmMessage starts.
        showCallDialog.value = false
        showDialog.element.value = false
        emo.dismiss()
        alarmViewModel.processAlarmMessage(navController)
    }

}
