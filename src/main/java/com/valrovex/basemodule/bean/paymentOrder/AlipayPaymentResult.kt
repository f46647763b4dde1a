/*
 * Copies the memo, result and resultStatus entries of a raw result map into fields; paySuccess
 * then checks the status code.
 */
package com.valrovex.basemodule.bean.paymentOrder

/**
 * 支付宝支付结果
 */
class AlipayPaymentResult(rawResult: Map<String, String>){
    /**
     * resultStatus:
     * 9000	订单支付成功
     */
    var resultStatus: String? = null
    var result: String? = null

    var memo: String? = null

    init {
        rawResult.keys.forEach {
            // Other keys are ignored; absent keys leave their fields null.
            when (it) {
                "memo" -> memo = rawResult[it]
                "result" -> result = rawResult[it]
                "resultStatus" -> resultStatus = rawResult[it]
            }
        }
    }
    fun paySuccess():Boolean{
        return resultStatus == "9000"
    }
}
