package com.valrovex.basemodule.bean.paymentOrder

/** What the payment-success screen shows: how it was paid and for which elder. */
class PaymentSuccessInfo {
    var type: String? = null
    var careObjectId: String? = null
}
