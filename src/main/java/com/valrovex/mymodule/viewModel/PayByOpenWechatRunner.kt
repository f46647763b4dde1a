/*
 * Runs one WeChat payment from the caller's coroutine: a flow sends the request and emits the
 * order, and a collector saves that order on the view model.
 */
package com.valrovex.mymodule.viewModel

import android.app.Activity
import com.valrovex.basemodule.bean.paymentOrder.WechatPayParamBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PayByOpenWechatRunner(
            val context: Activity,
            val order: WechatPayParamBean,
            val viewModel: PaymentWayChooseViewModel
) {
            suspend fun run() {
                        val flowBody = PayByOpenWechat2Flow(context, order)
                        val collector = PayByOpenWechat2Collector(viewModel, order)
                        // The upstream block runs on Dispatchers.IO because of flowOn. The
                        // collector lambda stays in the context that called run(). There is a
                        // single emission, so collectLatest never replaces a running collector.
                        flow { flowBody(this) }.flowOn(Dispatchers.IO).collectLatest { collector(it) }
            }
}
