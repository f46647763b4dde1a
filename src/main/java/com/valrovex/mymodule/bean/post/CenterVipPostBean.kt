/*
 * Holds the subscription payment request fields, all nullable and defaulting to null when omitted.
 */
package com.valrovex.mymodule.bean.post

class CenterVipPostBean(
    var subscriptionObjectIds:List<String>? = null, //订阅参数Id
    var amount:String? = null, //支付金额
    var payWay:String? = null, //支付方式
    var guardianServicePriceConfigId:String? = null, //订阅配置ID
    var mouth:String? = null, //月份
)
