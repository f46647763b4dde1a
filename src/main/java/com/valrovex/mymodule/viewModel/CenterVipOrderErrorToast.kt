/*
 * Turns an order submission error into a toast event on the default EventBus, with a fixed
 * fallback message when the text is null.
 */
package com.valrovex.mymodule.viewModel

import com.valrovex.basemodule.bean.EventBusDealToast
import org.greenrobot.eventbus.EventBus

/**
 * 中心VIP订单错误提示
 */
internal object CenterVipOrderErrorToast : (String?) -> Unit {
    override fun invoke(it: String?) {
        EventBus.getDefault().post(EventBusDealToast(it ?: "提交订单失败！"))
    }

}
