/*
 * Sets the view model's dialog text to the in-progress message before the submit flow starts,
 * through onStart.
 */
package com.valrovex.mymodule.viewModel

import com.valrovex.basemodule.bean.ResponseBaseBean
import kotlinx.coroutines.flow.FlowCollector

class SubmitShowDialog(private val viewModel: PersonalCenterViewModel) {

    suspend operator fun invoke(collector: FlowCollector<ResponseBaseBean<Any>>) {
        viewModel.requestDialogShow = "提交中"
    }
}
