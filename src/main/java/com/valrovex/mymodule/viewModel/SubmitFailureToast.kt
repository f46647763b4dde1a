/*
 * Posts a failure toast on the default EventBus, using the given error text unless it is null or
 * empty.
 */
package com.valrovex.mymodule.viewModel

import com.valrovex.basemodule.bean.EventBusDealToast
import org.greenrobot.eventbus.EventBus

object SubmitFailureToast {

    operator fun invoke(error: String?) {
        EventBus.getDefault()
            .post(EventBusDealToast(error.takeUnless { it.isNullOrEmpty() } ?: "请求失败"))
    }
}
