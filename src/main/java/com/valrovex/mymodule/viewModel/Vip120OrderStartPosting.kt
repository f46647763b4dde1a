/*
 * Marks a 120 VIP submission as in progress by setting the posting flag to true. The end step and
 * the delayed reset after an exception set it back to false.
 */
package com.valrovex.mymodule.viewModel

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.Vip120OrderBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 120VIP订单开始提交
 */
internal class Vip120OrderStartPosting(
    private val model: PaymentWayChooseViewModel
) : suspend (FlowCollector<ResponseBaseBean<Vip120OrderBean>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ResponseBaseBean<Vip120OrderBean>>) {
        model.posting = true
    }

}
