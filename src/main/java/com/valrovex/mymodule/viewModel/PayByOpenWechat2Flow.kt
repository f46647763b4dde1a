/*
 * Sends a WeChat payment request for one order through the open SDK, then emits that same order
 * downstream so a collector can record it.
 */
package com.valrovex.mymodule.viewModel

import android.app.Activity
import com.valrovex.basemodule.bean.paymentOrder.WechatPayParamBean
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.flow.FlowCollector

class PayByOpenWechat2Flow(
            val context: Activity,
            val order: WechatPayParamBean
) {
            suspend operator fun invoke(collector: FlowCollector<WechatPayParamBean>) {
                        val wxApi = WXAPIFactory.createWXAPI(context, null)
                        // A null appId is registered as an empty string instead.
                        wxApi.registerApp(order.appId ?: "")
                        wxApi.sendReq(order.toWeChatReq())
                        collector.emit(order)
            }
}
