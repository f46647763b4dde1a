/*
 * Shows, when visible, a white column with one row per string in the list state's current value.
 * Each row holds a bullet image, the string itself, and an orange pill-shaped 发送 label with a
 * small inline icon. A debounced click on that label passes the row's string to sendMes. The class
 * stores only the list state and the callback. The operator invoke is an extension on
 * AnimatedContentScope, so it can only be called where both this instance and such a scope are
 * receivers, as inside AnimatedContent content.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valrovex.alarmmodule.R
import com.valrovex.basemodule.util.debouncedClickable

class BootItemsAnimatedContent(private val contentList: MutableState<List<String>>,private val sendMes:(String)->Unit) {


    /**
     * The AnimatedContentScope receiver is not used in the body; it only limits where the call can
     * be made.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(visible: Boolean) {

        // When visible is false nothing is emitted, so the column takes no space at all.
        if (visible) {
            // The background comes before the paddings, so the white also fills the 15 dp insets
            // at the top and bottom.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(top = 15.dp)
                    .padding(bottom = 15.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Reading value during composition subscribes to the state, so assigning a new
                // list recomposes the rows; an empty list leaves just the padded white strip.
                val viewList = contentList.value
                // Each string is used both as the row text and as the argument to sendMes, so
                // duplicate strings give identical rows that send the same value.
                viewList.forEach {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 10.dp, bottom = 15.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.mipmap.bullet_icon),
                            contentDescription = "",
                            modifier = Modifier.padding(start = 30.dp)
                        )
                        // weight(1f) gives the text whatever width is left after the bullet and
                        // the send pill, so long strings wrap instead of pushing the pill out of
                        // the row.
                        Text(
                            text = it,
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .weight(1f),
                            color = Color(0xff333333),
                            fontSize = 14.sp,
                        )

                        // The placeholder id "inline1" must match the key in the inlineContent map
                        // below so the icon is drawn before the label.
                        val annotatedText = buildAnnotatedString {
                            // 1. 使用appendInlineContent添加占位符
                            appendInlineContent("inline1")

                            // 2. 添加实际文本样式
                            withStyle(style = SpanStyle()) {
                                append("发送")
                            }
                        }
                        // The border sits between the two paddings: a 15 dp gap outside the pill
                        // and 8 dp by 2 dp of space inside it. The inline placeholder is 13 sp
                        // square and vertically centred on the text.
                        Text(
                            text = annotatedText,
                            color = Color(0xffff8f2d),
                            fontSize = 14.sp,
                            modifier = Modifier
                                .padding(end = 15.dp)
                                .border(
                                    0.5.dp,
                                    Color(0xffff8f2d),
                                    RoundedCornerShape(25.dp)
                                )
                                .padding(horizontal = 8.dp, vertical = 2.dp)
                                .debouncedClickable {
                                    // 这里可以处理发送点击事件
                                    sendMes(it)
                                },
                            inlineContent = mapOf(
                                "inline1" to InlineTextContent(
                                    Placeholder(
                                        width = 13.sp,
                                        height = 13.sp,
                                        placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                                    )
                                ) { MesInputSoftView() }
                            ),
                        )
                    }
                }

            }
        }
    }
}
