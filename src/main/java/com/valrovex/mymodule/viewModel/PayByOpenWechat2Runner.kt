/*
 * Connects the WeChat pay flow to its collector, with PayByOpenWechat2Flow as the producer and
 * PayByOpenWechat2Collector as the consumer.
 */
package com.valrovex.mymodule.viewModel

import android.app.Activity
import com.valrovex.basemodule.bean.paymentOrder.WechatPayParamBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PayByOpenWechat2Runner(
            val context: Activity,
            val order: WechatPayParamBean,
            val viewModel: PaymentWayChooseViewModel
) {
            suspend fun run() {
                        val flowBody = PayByOpenWechat2Flow(context, order)
                        val collector = PayByOpenWechat2Collector(viewModel, order)
                        // flowOn moves only the SDK calls and the emit onto Dispatchers.IO. The
                        // collector still runs in the caller's context. The body emits once, so
                        // collectLatest never cancels a collector here.
                        flow { flowBody(this) }.flowOn(Dispatchers.IO).collectLatest { collector(it) }
            }
}
