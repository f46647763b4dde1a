package com.valrovex.basemodule.bean.paymentOrder

/** The signed order string handed to the Alipay SDK. */
class AliPayParamBean {
    var sign: String? = null
    var orderStr: String? = null
}
