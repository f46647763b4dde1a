/*
 * Zero-argument callback that forwards each call to the wrapped wechatAction function.
 */
package com.valrovex.basemodule.baseui

internal class ShareElderCardDialogWechatAction(private val wechatAction: () -> Unit) : () -> Unit {
    override fun invoke() {
        wechatAction()
    }
}
