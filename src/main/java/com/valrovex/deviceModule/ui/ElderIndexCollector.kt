/*
 * Reacts to each emitted elder index by passing the elder list, the index and the view model to
 * getElderBindDevcie, then storing that elder's name in the shared name state. The emitted index
 * is used directly; the stored current index is only logged.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.deviceModule.viewModel.HaveInstallDeviceVIewModel
import kotlinx.coroutines.flow.FlowCollector

private class ElderIndexCollector(
    private val elderList: MutableState<List<ElderBean>?>,
    private val viewModel: HaveInstallDeviceVIewModel,
    private val currentDelegate: MutableState<Int?>,
    private val careObjectNameDelegate: MutableState<String>
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        LogUtil.d("requestIndex != current ---" + currentDelegate.value.toString())
        // A null index or a null or empty list skips both steps, so the name keeps its old value.
        if (value != null && !elderList.value.isNullOrEmpty() ) {
            getElderBindDevcie(
                elderList,
                value,
                viewModel
            )
            // A missing name is stored as an empty string.
            careObjectNameDelegate.value = elderList.value!![value].name ?: ""
            LogUtil.d("current " + elderList.value.toString())
        }
    }
}
