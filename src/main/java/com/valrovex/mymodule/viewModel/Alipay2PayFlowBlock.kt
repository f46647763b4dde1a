/*
 * Calls the Alipay SDK with the order's signed string and emits its wrapped result as the flow's
 * only value.
 */
package com.valrovex.mymodule.viewModel

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.valrovex.basemodule.bean.paymentOrder.AliPayParamBean
import com.valrovex.basemodule.bean.paymentOrder.AlipayPaymentResult
import kotlinx.coroutines.flow.FlowCollector

/** 拉起支付宝收银台；在子线程阻塞，不卡主线程 */
internal suspend fun FlowCollector<AlipayPaymentResult>.alipay2PayFlowBlock(
    activity: Activity,
    order: AliPayParamBean,
) {
    // payV2 blocks until the cashier returns.
    val payResult = PayTask(activity).payV2(order.sign, true)
    emit(AlipayPaymentResult(payResult!!))
}
