package com.valrovex.basemodule.config

object PaymentWayConfig {
    const val PAYMENTWAY_WECHAT = "1"
    const val PAYMENTWAY_ALIPAY = "2"
}
