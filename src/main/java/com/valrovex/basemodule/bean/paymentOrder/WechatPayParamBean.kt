/*
 * Holds payment parameters and turns them into an SDK PayReq for starting a WeChat payment;
 * isSameOrder compares a prepay id with this one.
 */
package com.valrovex.basemodule.bean.paymentOrder

import com.tencent.mm.opensdk.modelpay.PayReq

class WechatPayParamBean {
    var appId: String? = null
    var sign: String? = null
    var signPackage: String? = null
    var partnerId: String? = null
    var prepayId: String? = null
    var noncestr: String? = null
    var timestamp: String? = null
    var orderId: String? = null
    //本地添加的字段
    @Transient
    var local_map: HashMap<String, String>? = null

//组装成微信支付请求
    fun toWeChatReq(): PayReq {
        val wechat_payInfo_bean = this
        return PayReq().apply {

            // appId and partnerId fall back to empty strings; the remaining fields pass through
            // and may be null.
            this.appId = wechat_payInfo_bean?.appId ?: ""
            this.partnerId = wechat_payInfo_bean?.partnerId ?: ""
           this. prepayId = wechat_payInfo_bean?.prepayId
            // signPackage feeds the request's packageValue.
            this.packageValue = wechat_payInfo_bean?.signPackage
            this.nonceStr = wechat_payInfo_bean?.noncestr
            this.timeStamp = wechat_payInfo_bean?.timestamp
            this.sign = wechat_payInfo_bean?.sign
        }
    }
    /**
     * 是否支付的是同一单
     */
    fun isSameOrder(prepayId:String):Boolean{
        // A blank id never matches, even when this prepayId is blank too.
        if(prepayId.isNotBlank()){
            return prepayId == this.prepayId
        }
        return false
    }
}
