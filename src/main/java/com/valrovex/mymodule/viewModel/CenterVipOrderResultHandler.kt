/*
 * Handles the response of a center VIP order submission. It logs the whole response as JSON, then
 * passes the pay callback and the error toast to the response's result extension, built for this
 * request and activity.
 */
package com.valrovex.mymodule.viewModel

import android.app.Activity
import android.util.Log
import com.google.gson.Gson
import com.valrovex.basemodule.bean.CenterVipOrderBean
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.result
import com.valrovex.mymodule.bean.post.CenterVipPostBean

/**
 * 中心VIP订单结果处理
 */
internal class CenterVipOrderResultHandler(
    private val post: CenterVipPostBean,
    private val model: PaymentWayChooseViewModel,
    private val context: Activity
) : suspend (ResponseBaseBean<CenterVipOrderBean>?) -> Unit {
    override suspend fun invoke(it: ResponseBaseBean<CenterVipOrderBean>?) {
        // A new Gson is created on every call, and a null response is logged as the text null.
        Log.e("paymentChoose", "postCenterVipInfo result=${Gson().toJson(it)}")
        // A null response skips result entirely, so neither callback runs.
        it?.result(
            CenterVipOrderPayCallback(post, model, context),
            CenterVipOrderErrorToast
        )
    }

}
