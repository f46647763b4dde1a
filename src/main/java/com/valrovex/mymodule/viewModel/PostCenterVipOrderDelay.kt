/*
 * Clears the view model's posting flag after a 200 ms pause, suspending the calling coroutine
 * rather than blocking its thread.
 */
package com.valrovex.mymodule.viewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class PostCenterVipOrderDelay(
            val viewModel: PaymentWayChooseViewModel
) {
            suspend operator fun invoke(it: CoroutineScope) {
                        delay(200)
                        viewModel.posting = false
            }
}
