/*
 * Provides the body of the 120 VIP order flow. It submits the posted data through the view model's
 * repository and emits the single response to the collector.
 */
package com.valrovex.mymodule.viewModel

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.Vip120OrderBean
import com.valrovex.mymodule.bean.post.Vip120PostBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 120VIP订单提交请求
 */
internal class Vip120OrderFlowBlock(
    private val model: PaymentWayChooseViewModel,
    private val post: Vip120PostBean
) : suspend (FlowCollector<ResponseBaseBean<Vip120OrderBean>>) -> Unit {
    override suspend fun invoke(it: FlowCollector<ResponseBaseBean<Vip120OrderBean>>) {
        it.emit(model.vipRepository.postVip120Info(post))
    }

}
