/*
 * Sets the view model's posting flag to true when the center VIP order request begins.
 * PostCenterVipOrderDone and the delayed error path both set it back to false.
 */
package com.valrovex.mymodule.viewModel

import com.valrovex.basemodule.bean.CenterVipOrderBean
import com.valrovex.basemodule.bean.ResponseBaseBean
import kotlinx.coroutines.flow.FlowCollector

class PostCenterVipOrderStart(
            val viewModel: PaymentWayChooseViewModel
) {
            suspend operator fun invoke(collector: FlowCollector<ResponseBaseBean<CenterVipOrderBean>>) {
                        viewModel.posting = true
            }
}
