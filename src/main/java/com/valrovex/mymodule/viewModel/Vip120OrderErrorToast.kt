/*
 * Turns a 120 VIP order submission error into a toast event on the default EventBus, with a fixed
 * fallback message for null text.
 */
package com.valrovex.mymodule.viewModel

import com.valrovex.basemodule.bean.EventBusDealToast
import org.greenrobot.eventbus.EventBus

/**
 * 120VIP订单错误提示
 */
internal object Vip120OrderErrorToast : (String?) -> Unit {
    override fun invoke(it: String?) {
        EventBus.getDefault().post(EventBusDealToast(it ?: "提交订单失败！"))
    }

}
