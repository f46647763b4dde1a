/*
 * Takes the created 120 VIP order and passes its Alipay or WeChat order to the view model's second
 * pair of pay methods. The payment way in the posted request decides which one is used.
 */
package com.valrovex.mymodule.viewModel

import android.app.Activity
import com.valrovex.basemodule.bean.Vip120OrderBean
import com.valrovex.basemodule.config.PaymentWayConfig
import com.valrovex.mymodule.bean.post.Vip120PostBean

/**
 * 120VIP订单支付回调
 */
internal class Vip120OrderPayCallback(
    private val post: Vip120PostBean,
    private val model: PaymentWayChooseViewModel,
    private val context: Activity
) : (Vip120OrderBean?) -> Unit {
    override fun invoke(it: Vip120OrderBean?) {
        if (it != null) {
            when (post.payWay) {
                PaymentWayConfig.PAYMENTWAY_ALIPAY -> {
                    // Alipay opens only when the returned order has a non-blank sign. A null
                    // order, a missing WeChat order or any other payment way does nothing.
                    if (it.alipayOrder?.sign?.isNotBlank() == true) {
                        model.payByOpenAlipay2(post, it.alipayOrder!!, context)
                    }
                }
                PaymentWayConfig.PAYMENTWAY_WECHAT -> {
                    if (it.weChatOrder != null) {
                        model.payByOpenWechat2(post, it.weChatOrder!!, context)
                    }
                }
                else -> {
                }
            }
        }

    }

}
