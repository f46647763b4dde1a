/*
 * Registers with WeChat using the order's appId, sends the payment request built by toWeChatReq,
 * then emits the same order for wechatPayResultCollector.
 */
package com.valrovex.mymodule.viewModel

import android.app.Activity
import com.valrovex.basemodule.bean.paymentOrder.WechatPayParamBean
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.flow.FlowCollector

/** 拿到 AppId 向微信注册，把订单转成 [com.tencent.mm.opensdk.modelbase.BaseReq] 拉起支付并透传订单，见 [wechatPayResultCollector] */
internal suspend fun FlowCollector<WechatPayParamBean>.wechatPayFlowBlock(
    activity: Activity,
    order: WechatPayParamBean,
) {
    WXAPIFactory.createWXAPI(activity, null).apply {
        registerApp(order.appId ?: "")
        sendReq(order.toWeChatReq())
    }
    // Emitted right after sendReq returns, before any payment outcome is known.
    emit(order)
}
