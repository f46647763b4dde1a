/*
 * Payment request body that requires a care object id.
 */
package com.valrovex.mymodule.bean.post

class Vip120PostBean(
    var orderDetailIds:String? = null, //订阅参数Id
    var realAmount:String? = null, //支付金额
    var payWay:String? = null, //支付方式
    var careObjectId:String, //监护ID
)
