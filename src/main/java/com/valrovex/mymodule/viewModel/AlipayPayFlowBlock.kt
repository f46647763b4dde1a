/*
 * Makes a blocking Alipay SDK call and emits the wrapped result as the flow's single value; the
 * body is identical to alipay2PayFlowBlock.
 */
package com.valrovex.mymodule.viewModel

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.valrovex.basemodule.bean.paymentOrder.AliPayParamBean
import com.valrovex.basemodule.bean.paymentOrder.AlipayPaymentResult
import kotlinx.coroutines.flow.FlowCollector

/** 拿到支付宝签名后拉起支付；结果再包成 [com.valrovex.basemodule.bean.paymentOrder.AlipayPaymentResult] 下发 */
internal suspend fun FlowCollector<AlipayPaymentResult>.alipayPayFlowBlock(
    activity: Activity,
    order: AliPayParamBean,
) {
    val payResult = PayTask(activity).payV2(order.sign, true)
    // A null payV2 result throws here, so the flow fails without emitting.
    emit(AlipayPaymentResult(payResult!!))
}
