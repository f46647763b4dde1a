/*
 * Holds an order's payment parameters; the Alipay field, the WeChat field or both may stay null.
 */
package com.valrovex.basemodule.bean

import com.valrovex.basemodule.bean.paymentOrder.AliPayParamBean
import com.valrovex.basemodule.bean.paymentOrder.WechatPayParamBean

class Vip120OrderBean {
    var alipayOrder: AliPayParamBean? = null//支付宝支付
    var weChatOrder: WechatPayParamBean? = null//微信支付
}
