/*
 * Maps an Alipay result to a success or failure toast posted on EventBus; on success it also hands
 * post, order and result to the three-argument payAlipaySuccess.
 */
package com.valrovex.mymodule.viewModel

import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.paymentOrder.AliPayParamBean
import com.valrovex.basemodule.bean.paymentOrder.AlipayPaymentResult
import com.valrovex.mymodule.bean.post.CenterVipPostBean
import org.greenrobot.eventbus.EventBus

/** 按支付结果提示“支付成功/失败”；成功后调 [payAlipaySuccess] */
internal fun PaymentWayChooseViewModel.alipayResultCollector(
    result: AlipayPaymentResult,
    post: CenterVipPostBean,
    order: AliPayParamBean,
) {
    // Only paySuccess() decides the branch; a failed payment posts the toast and stops.
    if (result.paySuccess()) {
        EventBus.getDefault().post(EventBusDealToast("支付成功！"))
        payAlipaySuccess(post, order, result)
    } else {
        EventBus.getDefault().post(EventBusDealToast("支付失败！"))
    }
}
