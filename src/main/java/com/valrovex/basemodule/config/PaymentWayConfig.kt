package com.valrovex.basemodule.config

object PaymentWayConfig {
    const val PAYMENTWAY_WECHAT = "wechat"
    const val PAYMENTWAY_ALIPAY = "alipay"
}
