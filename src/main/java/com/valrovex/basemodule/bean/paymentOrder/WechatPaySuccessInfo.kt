/*
 * Holds the prepay id needed after a successful WeChat payment.
 */
package com.valrovex.basemodule.bean.paymentOrder

//微信支付成功后 需要获取的数据
class WechatPaySuccessInfo{
    var prepayId: String? = null
}
