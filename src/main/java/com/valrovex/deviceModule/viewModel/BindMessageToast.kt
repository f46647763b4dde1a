/*
 * Posts the given message as a toast through EventBusDealToast and ignores the bind step argument.
 */
package com.valrovex.deviceModule.viewModel

import com.valrovex.basemodule.bean.EventBusDealToast

class BindMessageToast : (LockBindStepInfo, String) -> Unit {

    override fun invoke(step: LockBindStepInfo, message: String) {
        EventBusDealToast.postMes(message)
    }
}
