/*
 * Does nothing, and emits nothing, when SubmitLaunchBlock passes it to defineCatch.
 */
package com.valrovex.mymodule.viewModel

import com.valrovex.basemodule.bean.ResponseBaseBean
import kotlinx.coroutines.flow.FlowCollector

class SubmitNoop {

    suspend fun invoke(collector: FlowCollector<ResponseBaseBean<Any>>) = Unit
}
