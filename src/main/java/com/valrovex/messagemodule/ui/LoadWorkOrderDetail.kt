/*
 * Asks the view model for the work-order detail matching the ID currently held in workId.
 */
package com.valrovex.messagemodule.ui

import androidx.compose.runtime.MutableState
import com.valrovex.messagemodule.viewmodels.WorkServiceViewModel

/**
 * 加载工单详情
 */
fun loadWorkOrderDetail(viewModel:WorkServiceViewModel,workId:MutableState<String>){
    viewModel.getWorkServiceDetail(workId.value)
}
