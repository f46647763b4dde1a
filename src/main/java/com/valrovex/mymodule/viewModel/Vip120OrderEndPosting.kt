/*
 * Sets the view model's posting flag back to false at once. It is the counterpart of the start
 * step, which sets it to true, and unlike the reset after an exception it has no delay.
 */
package com.valrovex.mymodule.viewModel

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.Vip120OrderBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 120VIP订单截止提交
 */
internal class Vip120OrderEndPosting(
    private val model: PaymentWayChooseViewModel
) : suspend (FlowCollector<ResponseBaseBean<Vip120OrderBean>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ResponseBaseBean<Vip120OrderBean>>) {
        model.posting = false
    }

}
