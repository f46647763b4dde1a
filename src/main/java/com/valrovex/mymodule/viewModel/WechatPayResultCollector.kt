/*
 * Stores the launched WeChat order in paySuccessOrderInfoBeforeCallBack and logs order as JSON.
 */
package com.valrovex.mymodule.viewModel

import android.util.Log
import com.google.gson.Gson
import com.valrovex.basemodule.bean.paymentOrder.WechatPayParamBean

/** 拉起后缓存本次订单信息，供支付回调时使用，并打印订单 */
internal fun PaymentWayChooseViewModel.wechatPayResultCollector(
    bean: WechatPayParamBean,
    order: WechatPayParamBean,
) {
    // Each call overwrites the previously stored order.
    paySuccessOrderInfoBeforeCallBack = bean
    Log.e("paymentChoose", "payByOpenWechat:" + Gson().toJson(order))
}
