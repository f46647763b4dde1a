/*
 * Sends the center VIP post bean through the view model's repository as the body of the order
 * flow. It suspends until the call returns, then emits that single response to the collector.
 */
package com.valrovex.mymodule.viewModel

import com.valrovex.basemodule.bean.CenterVipOrderBean
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.mymodule.bean.post.CenterVipPostBean
import kotlinx.coroutines.flow.FlowCollector

class PostCenterVipOrderFlow(
            val viewModel: PaymentWayChooseViewModel,
            val post: CenterVipPostBean
) {
            suspend operator fun invoke(collector: FlowCollector<ResponseBaseBean<CenterVipOrderBean>>) {
                        val response = viewModel.vipRepository.postCenterVipInfo(post)
                        collector.emit(response)
            }
}
