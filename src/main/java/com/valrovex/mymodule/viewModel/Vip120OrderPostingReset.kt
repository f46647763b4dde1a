/*
 * Clears the view model's posting flag after a 200 ms delay. The catch block runs it in a new
 * coroutine.
 */
package com.valrovex.mymodule.viewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 120VIP延时重置提交状态
 */
internal class Vip120OrderPostingReset(
    private val model: PaymentWayChooseViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(200)
        model.posting = false
    }

}
