/*
 * Posts a success or failure toast event on EventBus and, on success, continues with the
 * one-argument payAlipaySuccess.
 */
package com.valrovex.mymodule.viewModel

import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.paymentOrder.AlipayPaymentResult
import com.valrovex.mymodule.bean.post.Vip120PostBean
import org.greenrobot.eventbus.EventBus

/** 支付结果提示；成功后调 [payAlipaySuccess] */
internal fun PaymentWayChooseViewModel.alipay2ResultCollector(
    result: AlipayPaymentResult,
    post: Vip120PostBean,
) {
    if (result.paySuccess()) {
        EventBus.getDefault().post(EventBusDealToast("支付成功！"))
        // Only post is forwarded, unlike the CenterVipPostBean path.
        payAlipaySuccess(post)
    } else {
        EventBus.getDefault().post(EventBusDealToast("支付失败！"))
    }
}
