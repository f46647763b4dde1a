/*
 * Clears the view model's dialog text once the submit flow ends, whether it completed, failed or
 * was cancelled.
 */
package com.valrovex.mymodule.viewModel

import com.valrovex.basemodule.bean.ResponseBaseBean
import kotlinx.coroutines.flow.FlowCollector

class SubmitHideDialog(private val viewModel: PersonalCenterViewModel) {

    suspend operator fun invoke(collector: FlowCollector<ResponseBaseBean<Any>>, e: Throwable?) {
        viewModel.requestDialogShow = ""
    }
}
