/*
 * Stores the pay parameters it receives on the view model as paySuccessOrderInfoBeforeCallBack,
 * then logs the constructor's order as JSON through Gson under the paymentChoose tag.
 */
package com.valrovex.mymodule.viewModel

import android.util.Log
import com.google.gson.Gson
import com.valrovex.basemodule.bean.paymentOrder.WechatPayParamBean

class PayByOpenWechat2Collector(
            val viewModel: PaymentWayChooseViewModel,
            val order: WechatPayParamBean
) {
            suspend operator fun invoke(it: WechatPayParamBean) {
                        viewModel.paySuccessOrderInfoBeforeCallBack = it
                        Log.e("paymentChoose", "payByOpenWechat:${Gson().toJson(order)}")
            }
}
