/*
 * Lays out one entry of a deal record as a timeline row: a yellow dot on the left, a one-line
 * contact name beside it, the formatted creation time at the right end, and the record text below
 * the name. A thin vertical line runs from the dot to the row's bottom, so stacked rows form one
 * continuous line. A null name or null content shows as empty text, and a null creation time is
 * passed on as 0L.
 */
package com.valrovex.messagemodule.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.valrovex.basemodule.message.msg.MessageDetail
import com.valrovex.basemodule.theme.color_8b
import com.valrovex.basemodule.theme.color_Text_Yellow
import com.valrovex.basemodule.theme.color_b5
import com.valrovex.basemodule.util.DayUtil


@Composable
fun DealDetailContent(msgDealDetail: MessageDetail.MessListBean) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        // One createRefs call makes all five references, so a child can link to a ref whose child
        // comes later in the block, as the name does with the dot.
        val (icon, time_tv, content_tv, yuanIcon, line) = createRefs()
            Text(
                modifier = Modifier
                    .constrainAs(icon) {
                        //横向
                        end.linkTo(parent.end)
                        // The 10dp margin keeps the name clear of the dot. fillToConstraints
                        // limits the name to the width between its anchors, so a long name ends in
                        // an ellipsis.
                        start.linkTo(yuanIcon.end, margin = 10.dp)
                        end.linkTo(time_tv.start)
                        width = Dimension.fillToConstraints
                }
                    .padding(vertical = 3.dp),
                text = msgDealDetail.recordContactName?:"",
                fontSize = 13.sp,
                color = Color.Black,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            Text(
                modifier = Modifier
                    .constrainAs(time_tv) {
                        //横向
                        end.linkTo(parent.end)
                        // Tying top and bottom to the name centers the time vertically on the
                        // name's line.
                        top.linkTo(icon.top)
                        bottom.linkTo(icon.bottom)
                    },
                text = DayUtil.getTimeForWeek(msgDealDetail.createTime?:0L,false),
                fontSize = 13.sp,
                color = color_b5
            )

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(content_tv) {
                        //横向
                        start.linkTo(icon.start)
                        end.linkTo(parent.end)
                        //纵向
                        top.linkTo(icon.bottom)
                        // The content starts at the name's start, so both texts share one left
                        // edge, and it wraps within the space between that edge and the parent
                        // end.
                        width = Dimension.fillToConstraints
                    }
                    .padding(bottom = 3.dp),
                text = msgDealDetail.recordContent?:"",
                fontSize = 13.sp,
                color = color_8b
            )

            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .constrainAs(line) {
                        // The line starts 4dp below the dot's top, so its top end sits under the
                        // dot. Linking start and end to the dot centers the 1dp line on it, and
                        // fillToConstraints stretches it down to the row bottom.
                        top.linkTo(yuanIcon.top, margin = 4.dp)
                        start.linkTo(yuanIcon.start)
                        end.linkTo(yuanIcon.end)
                        bottom.linkTo(parent.bottom)
                        height = Dimension.fillToConstraints
                    }
                    .width(1.dp)
                    .background(Color(0xffc4d4e6))
            )


            // Declared after the line, so it draws on top of it. The 11dp dot is centered
            // vertically on the name's line.
            Box(
                modifier = Modifier.constrainAs(yuanIcon) {
                    //横向
                    start.linkTo(parent.start)
                    end.linkTo(icon.start)
                    top.linkTo(icon.top)
                    bottom.linkTo(icon.bottom)
                }.size(11.dp)
                    .background(color_Text_Yellow, CircleShape)
            )
    }
}
