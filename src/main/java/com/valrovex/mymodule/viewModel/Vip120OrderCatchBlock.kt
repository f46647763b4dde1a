/*
 * Acts as the catch block of the 120 VIP order flow. Whatever the exception, it launches a new
 * coroutine in the view model's scope that clears the posting flag after a short delay.
 */
package com.valrovex.mymodule.viewModel

import androidx.lifecycle.viewModelScope
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.Vip120OrderBean
import com.valrovex.basemodule.util.catchLaunch
import kotlinx.coroutines.flow.FlowCollector

/**
 * 120VIP订单捕获
 */
internal class Vip120OrderCatchBlock(
    private val model: PaymentWayChooseViewModel
) : suspend (FlowCollector<ResponseBaseBean<Vip120OrderBean>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ResponseBaseBean<Vip120OrderBean>>, e: Throwable) {
        model.viewModelScope.catchLaunch { Vip120OrderPostingReset(model)(this) }
    }

}
