/*
 * Resets the view model's posting flag to false at once, taking the flow's collector but neither
 * emitting to it nor reading from it.
 */
package com.valrovex.mymodule.viewModel

import com.valrovex.basemodule.bean.CenterVipOrderBean
import com.valrovex.basemodule.bean.ResponseBaseBean
import kotlinx.coroutines.flow.FlowCollector

class PostCenterVipOrderDone(
            val viewModel: PaymentWayChooseViewModel
) {
            suspend operator fun invoke(collector: FlowCollector<ResponseBaseBean<CenterVipOrderBean>>) {
                        viewModel.posting = false
            }
}
