/*
 * It does the same load as raiseHandSetting but extends CoroutineScope, so it must be called
 * inside a scope, and it never uses the receiver.
 */
package com.valrovex.mymodule.ui

import androidx.compose.runtime.MutableState
import com.valrovex.mymodule.viewModel.RescueRecordDetailViewModel
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.raiseHandSettingScope(
    model: RescueRecordDetailViewModel,
    workIdState: MutableState<String>
) {
    model.loadDetail(workIdState.value)
}
