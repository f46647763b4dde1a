/*
 * Runs the Alipay payment for a CenterVipPostBean order; unlike the Vip120 path, the order is also
 * passed to the result handler.
 */
package com.valrovex.mymodule.viewModel

import android.app.Activity
import com.valrovex.basemodule.bean.paymentOrder.AliPayParamBean
import com.valrovex.mymodule.bean.post.CenterVipPostBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** 入口：在 IO 线程拉起支付宝收银台，再 collectLatest 处理支付结果 */
internal suspend fun PaymentWayChooseViewModel.alipayPayCoroutine(
    activity: Activity,
    order: AliPayParamBean,
    post: CenterVipPostBean,
) {
    flow { alipayPayFlowBlock(activity, order) }
        .flowOn(Dispatchers.IO)
        .collectLatest { alipayResultCollector(it, post, order) }
}
