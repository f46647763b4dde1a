package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.R
import com.valrovex.basemodule.util.debouncedClickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayout
import com.valrovex.mymodule.bean.response.WT1dRemindBean

/**
 * 侧滑后露出的删除按钮。
 */
private class RemindItemCardSwipeContent(
    private val onDelete: () -> Unit
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(swipeBox: BoxScope) {
        // run makes BoxScope the receiver, because the class takes the scope as a plain parameter.
        swipeBox.run {
            // Fixed 70.dp width with square start corners and 15.dp end corners, so the button
            // joins the card on one side only. The 1.dp vertical padding keeps it just inside the
            // row height.
            Column(
                modifier =
                    Modifier
                        .width(70.dp)
                        .fillMaxHeight()
                        .padding(vertical = 1.dp)
                        .background(
                            Color.Red,
                            RoundedCornerShape(
                                topStart = 0.dp,
                                bottomStart = 0.dp,
                                bottomEnd = 15.dp,
                                topEnd = 15.dp
                            )
                        ).debouncedClickable {
                            onDelete()
                        },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The content description matches the visible label, so screen readers announce
                // the same text.
                Image(painterResource(R.mipmap.icon_delete_white), "删除")
                Spacer(modifier = Modifier.height(5.dp))
                Text(text = "删除", color = Color.White, fontSize = 14.sp)
            }
        }
    }
}

/**
 * Checked state comes only from bean.remindEnable: 1 shows on, any other value off. The toggle's
 * new value is dropped and only onSwitchChange runs, so the switch moves only when the caller
 * changes the bean. The BoxScope receiver means this must be called inside a Box.
 */
@Composable
internal fun BoxScope.RemindItemCardSwipeContent(
    bean: WT1dRemindBean.DataBean,
    onSwitchChange: () -> Unit
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(bottom = 5.dp)
    ) {
        val (tvTime, tvContent, swReminderOK) = createRefs()

        // 提醒信息
        Text(
            text = bean.remindTime,
            maxLines = 1,
            style = CMTextStyle.common.copy(
                fontWeight = FontWeight.Bold
            ),
            modifier = Modifier
                .constrainAs(tvTime) {
                    start.linkTo(parent.start, 28.dp)
                    top.linkTo(parent.top, 28.dp)
                }
        )
        // Fixed at 280.dp with one line, so long content ends in an ellipsis instead of widening.
        Text(
            text = bean.content,
            maxLines = 1,
            style = CMTextStyle.normal.copy(
                fontWeight = FontWeight.Normal
            ),
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier
                .width(280.dp)
                .constrainAs(tvContent) {
                    start.linkTo(parent.start, 28.dp)
                    top.linkTo(tvTime.bottom, 6.dp)
                    // Pinning the content's bottom to the parent chains both texts from top to
                    // bottom, so the two lines plus their margins set the row's height.
                    bottom.linkTo(parent.bottom, 10.dp)
                }
        )

        // 提醒状态
        Switch(
            checked = bean.remindEnable == 1,
            colors = SwitchDefaults.colors(
                checkedThumbColor = MaterialTheme.colors.mainAccent,
                checkedTrackColor = MaterialTheme.colors.accent
            ),

            // true = on, false = off
            onCheckedChange = {
                onSwitchChange.invoke()
            },
            modifier = Modifier.constrainAs(swReminderOK) {
                end.linkTo(parent.end, 5.dp)
                // The switch centres on the whole row, not on either text line.
                centerVerticallyTo(parent)
            }
        )


    }
}
