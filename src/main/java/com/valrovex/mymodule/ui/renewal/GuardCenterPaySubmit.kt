/*
 * Handles the pay button. If the agreement is unchecked, it posts a toast and stops. Otherwise it
 * maps the Weixin choice to a pay code and passes that code to payAction.
 */
package com.valrovex.mymodule.ui.renewal

import androidx.compose.runtime.MutableState

import com.valrovex.basemodule.bean.EventBusDealToast

internal class GuardCenterPaySubmit(
    private val payAction: (String) -> Unit,
    private val chooseAgree: MutableState<Boolean>,
    private val chooseWeixin: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val isAgree = _GuardCenterPayContent2.readAgreeChoice(chooseAgree)
        if (!isAgree) {
            EventBusDealToast.postMes("请阅读并勾选同意《守护中心会员服务协议》")
            return
        }
        val isWeixin = _GuardCenterPayContent2.readWeixinChoice(chooseWeixin)
        // Weixin selected gives "2", and any other choice gives "1".
        val payChoose = if (isWeixin) "2" else "1"
        payAction.invoke(payChoose)
    }
}
