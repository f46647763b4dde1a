/*
 * This suspending helper loads the detail record for the work ID held in Compose state, reading
 * that ID once per call.
 */
package com.valrovex.mymodule.ui

import androidx.compose.runtime.MutableState
import com.valrovex.mymodule.viewModel.RescueRecordDetailViewModel

suspend fun raiseHandSetting(
    model: RescueRecordDetailViewModel,
    workIdState: MutableState<String>
) {

    model.loadDetail(workIdState.value)

}
