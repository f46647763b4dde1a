/*
 * Carries a VIP order's payment parameters, with one nullable field per payment channel.
 */
package com.valrovex.basemodule.bean

import com.valrovex.basemodule.bean.paymentOrder.AliPayParamBean
import com.valrovex.basemodule.bean.paymentOrder.WechatPayParamBean

class CenterVipOrderBean {
    var aliPayParam: AliPayParamBean? = null
    var wechatPayParam: WechatPayParamBean? = null
}
