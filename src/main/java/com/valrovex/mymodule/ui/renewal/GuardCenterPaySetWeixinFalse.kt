/*
 * A no-argument callback that sets the shared Weixin payment choice to false through the content
 * helper's writer.
 */
package com.valrovex.mymodule.ui.renewal

import androidx.compose.runtime.MutableState

internal class GuardCenterPaySetWeixinFalse(
    private val weixinChoice: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        _GuardCenterPayContent2.writeWeixinChoice(weixinChoice, false)
    }
}
