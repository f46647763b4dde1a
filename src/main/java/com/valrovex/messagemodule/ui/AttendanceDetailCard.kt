/*
 * Shows an attendance entry's remark and images in a padded column, with a toggle row at the
 * bottom that hides or reveals them. The caller passes in showFlag, and the card reads it during
 * composition, so flipping it recomposes the content. When showFlag is true, the remark is drawn
 * behind a small inline gap, and one icon image is drawn for each non-blank entry of
 * attendanceImage. Tapping the toggle row flips showFlag through a remembered
 * ToggleShowFlagAction.
 */
package com.valrovex.messagemodule.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.baseui.StartIconText
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.messagemodule.R
import com.valrovex.messagemodule.bean.NurseDetailBean

 /**
  * The caller holds showFlag, so it can keep or share the expanded state while this card only
  * reads and flips it.
  */
 class AttendanceDetailCard(private val item: NurseDetailBean.BodyBean.AttendanceDetailVOBean, private val showFlag: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .padding(15.dp)
        ) {
            // When collapsed, the remark and images are not composed at all, and only the toggle
            // row below is shown.
            if (showFlag.value) {
                val textInfo = item.attendanceRemark
                if (!textInfo.isNullOrBlank()) {
                    // The id "inline1" must match the key in the inlineContent map below. That
                    // placeholder is 10sp wide and 6sp tall with an empty body, so it leaves a
                    // blank gap before the remark text.
                    val textWithIcon = buildAnnotatedString {
                        //添加图片到装饰内容
                        appendInlineContent(id = "inline1")
                        //正文内容
                        append(textInfo ?: "")
                    }
                    //签到描述
                    Text(
                        text = textWithIcon,
                        fontSize = 12.sp,
                        color = Color.Black,
                        inlineContent = mapOf(
                            "inline1" to InlineTextContent(
                                Placeholder(
                                    10.sp, 6.sp, PlaceholderVerticalAlign.Center
                                )
                            ) {
                            }
                        ),
                    )
                }
                //图片地址(多个用(,)号间隔)
                val imgArr = item.attendanceImage?.split(",")
                // A null attendanceImage shows nothing. Blank pieces are skipped, so "a,,b" splits
                // into "a", "" and "b" and gives two images.
                imgArr?.forEach {
                    if (!it.isNullOrBlank()) {
                        Image(
                            painter = painterResource(R.mipmap.icon_msg_device),
                            "",
                            modifier = Modifier.padding(top = 5.dp)
                        )
                    }
                }
            }
            //收起 展开
            val toggleShowFlag = remember { ToggleShowFlagAction(showFlag) }
            // The arrow and label both follow showFlag: up with "收起" when expanded, down with "展开"
            // when collapsed. The remembered action gives the click modifier the same instance on
            // each recomposition.
            StartIconText(
                icon = if (showFlag.value) R.mipmap.img_orange_arrow_up else R.mipmap.img_orange_arrow_down,
                text = if (showFlag.value) "收起" else "展开",
                fontSize = 12.sp,
                textColor = Color(0xFFFF8F2D),
                textModifier = Modifier.padding(start = 3.dp),
                modifier = Modifier.debouncedClickable(onClick = toggleShowFlag)
            )
        }
    }
}
