/*
 * Takes the created center VIP order and hands its payment parameters to the view model to open
 * Alipay or WeChat payment. The branch is chosen by the payment way in the posted request, not by
 * which parameters came back.
 */
package com.valrovex.mymodule.viewModel

import android.app.Activity
import com.valrovex.basemodule.bean.CenterVipOrderBean
import com.valrovex.basemodule.config.PaymentWayConfig
import com.valrovex.mymodule.bean.post.CenterVipPostBean

/**
 * 中心VIP订单支付回调
 */
internal class CenterVipOrderPayCallback(
    private val post: CenterVipPostBean,
    private val model: PaymentWayChooseViewModel,
    private val context: Activity
) : (CenterVipOrderBean?) -> Unit {
    override fun invoke(it: CenterVipOrderBean?) {
        if (it != null) {
            when (post.payWay) {
                PaymentWayConfig.PAYMENTWAY_ALIPAY -> {
                    // Alipay opens only when the returned parameters carry a non-blank sign. A
                    // null order, a blank sign, a missing WeChat object or any other payment way
                    // does nothing.
                    if (it.aliPayParam?.sign?.isNotBlank() == true) {
                        model.payByOpenAlipay(post, it.aliPayParam!!, context)
                    }
                }
                PaymentWayConfig.PAYMENTWAY_WECHAT -> {
                    if (it.wechatPayParam != null) {
                        model.payByOpenWechat(
                            post, it.wechatPayParam!!, context
                        )
                    }
                }
                else -> {
                }
            }
        }
    }

}
