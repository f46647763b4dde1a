/*
 * Logs a VIP order response as JSON, then hands it to result with a payment callback and an error
 * toast.
 */
package com.valrovex.mymodule.viewModel

import android.app.Activity
import android.util.Log
import com.google.gson.Gson
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.Vip120OrderBean
import com.valrovex.basemodule.bean.result
import com.valrovex.mymodule.bean.post.Vip120PostBean

fun handleVip120OrderResult(
    bean: ResponseBaseBean<Vip120OrderBean>?,
    post: Vip120PostBean,
    model: PaymentWayChooseViewModel,
    activity: Activity
) {
    Log.e("paymentChoose", "postCenterVipInfo result=${Gson().toJson(bean)}")
    // A null bean skips result, so neither handler runs.
    bean?.result(
        Vip120OrderPayCallback(post, model, activity),
        Vip120OrderErrorToast
    )
}
