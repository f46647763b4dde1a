/*
 * Handles a failure in the center VIP order flow by starting PostCenterVipOrderDelay through
 * catchLaunch on the view model's scope, so the flag resets 200 ms later.
 */
package com.valrovex.mymodule.viewModel

import androidx.lifecycle.viewModelScope
import com.valrovex.basemodule.bean.CenterVipOrderBean
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.util.catchLaunch
import kotlinx.coroutines.flow.FlowCollector

class PostCenterVipOrderError(
            val viewModel: PaymentWayChooseViewModel
) {
            /**
             * The delayed reset runs on viewModelScope rather than the flow's coroutine, so it is
             * tied to the view model's lifetime.
             */
            suspend operator fun invoke(collector: FlowCollector<ResponseBaseBean<CenterVipOrderBean>>, e: Throwable) {
                        // Clear the posting flag after a short delay
                        viewModel.viewModelScope.catchLaunch { PostCenterVipOrderDelay(viewModel)(this) }
            }
}
