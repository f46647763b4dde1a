/*
 * Runs the Alipay payment for a Vip120PostBean order; the blocking SDK call happens on IO while
 * the result is handled in the caller's context.
 */
package com.valrovex.mymodule.viewModel

import android.app.Activity
import com.valrovex.basemodule.bean.paymentOrder.AliPayParamBean
import com.valrovex.mymodule.bean.post.Vip120PostBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** 入口：在 IO 线程拉起支付宝收银台，再 collectLatest 处理支付结果 */
internal suspend fun PaymentWayChooseViewModel.alipay2PayCoroutine(
    activity: Activity,
    order: AliPayParamBean,
    post: Vip120PostBean,
) {
    // flowOn shifts only this upstream block to IO.
    flow { alipay2PayFlowBlock(activity, order) }
        .flowOn(Dispatchers.IO)
        .collectLatest { alipay2ResultCollector(it, post) }
}
