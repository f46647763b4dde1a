/*
 * Composable button caption that reads haveVip while composing. Changing that state recomposes the
 * caption, switching between the renew text and the activate text.
 */
package com.valrovex.mymodule.ui.renewal

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/** 按钮文字：已开通 vip 显示「立即续费」，否则显示「立即开通」。 */
internal class RenewalButtonLabel(
    private val haveVip: MutableState<Boolean>,
) {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = if (haveVip.value) "立即续费" else "立即开通",
            color = Color.Black,
            fontSize = 14.sp,
        )
    }
}
