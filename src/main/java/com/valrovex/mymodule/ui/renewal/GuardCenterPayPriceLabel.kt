/*
 * Builds the pay button label as one annotated string: a fixed prefix, one of two words chosen by
 * haveVip, the selected plan's discount price in larger bold type, then a fixed suffix, all drawn
 * as black 15sp text.
 */
package com.valrovex.mymodule.ui.renewal

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.valrovex.mymodule.bean.response.VipPackAgeTwo

internal class GuardCenterPayPriceLabel(
    private val haveVip: Boolean,
    private val list: List<VipPackAgeTwo.PriceConfigsBean>,
    private val vipChooseIndex: MutableState<Int>,
) {
    @Composable
    operator fun RowScope.invoke() {
        val builder = AnnotatedString.Builder()
        builder.append("立即")
        if (haveVip) builder.append("续费") else builder.append("开通")
        // When the selected index is at or past the end of the list, the price is left out and the
        // label is just prefix, word and suffix. For example, an empty list with index 0 takes
        // this path.
        if (list.size > vipChooseIndex.value) {
            val spanStyle = SpanStyle(fontSize = 25.sp, fontWeight = FontWeight.Bold)
            builder.pushStyle(spanStyle)
            // A null discount price appends an empty string, so the bold span ends up empty
            // instead of failing.
            builder.append(list[vipChooseIndex.value].discountPrice ?: "")
            builder.pop()
        }
        builder.append("元")
        Text(
            text = builder.toAnnotatedString(),
            color = Color.Companion.Black,
            fontSize = 15.sp,
        )
    }
}
