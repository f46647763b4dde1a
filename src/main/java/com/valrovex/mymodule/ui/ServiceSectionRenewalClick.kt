/*
 * ServiceSectionContent remembers this as the click wrapper for the renewal image.
 */
package com.valrovex.mymodule.ui

/**
 * “服务续费”按钮的点击回调，转发给 [onGotoRenewal]。
 */
internal class ServiceSectionRenewalClick(
    private val onGotoRenewal: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onGotoRenewal()
    }
}
