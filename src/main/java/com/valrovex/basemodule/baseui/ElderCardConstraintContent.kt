/*
 * Draws one elder's card inside a constraint layout: a full-width background image, a circular
 * avatar, the short name, a VIP row and a share button, each pinned by its own reference. The end
 * time of the guardian subscription is cut to the start of its day, and the seconds left until
 * then decide whether the VIP badge and VIP row appear at all. That VIP row shows either a paused
 * notice with a resume date or a day countdown. Taps leave through the two callbacks, jumpToVip
 * and onShareClick.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valrovex.basemodule.R
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.DayUtil
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.basemodule.util.toNameShort
import java.util.Date

/**
 * Content of a constraint layout for one elder's card: the background, avatar, name, VIP row and
 * share button, placed against this scope.
 */
@Composable
fun ConstraintLayoutScope.elderCardContent(
    elder: ElderBean,
    verticalGradientBrush: Brush,
    jumpToVip: (ElderBean, Boolean) -> Unit,
    onShareClick: (ElderBean) -> Unit
) {
        // Kept so that each modifier below can call constrainAs inside with(scope), since
        // constrainAs only exists as a member of this layout scope.
        val scope = this
        // Each reference is bound to one child through constrainAs below, and the name and VIP row
        // are placed against the avatar box.
        val (topRef, tagTopRef, nameRef, tagShare, tagTag, elderServiceRef) = createRefs()
        // A missing subscription or end time becomes 0, so the truncated date falls near the epoch
        // and daysLeft goes negative, which hides both the badge and the VIP row.
        val guardianServiceEndTimeX =
            (elder.guardianSubscription?.guardianServiceEndTime ?: 0L)
        val date = Date(guardianServiceEndTimeX * 1000)
        //设置时
        date.hours = 0
        //设置分
        date.minutes = 0
        //设置秒
        date.seconds = 0
        val dateUnix = date.time / 1000
        // Seconds left until the start of the day the guardian service ends
        // Positive only while that midnight is still ahead. For example, 90000 s means just over
        // one day left; 0 or less means expired.
        val daysLeft = dateUnix - (System.currentTimeMillis() / 1000)
        Image(
            painter = painterResource(id = R.mipmap.img_elder_backgrond),
            contentDescription = "",
            modifier = with(scope) {
                // The image spans the parent because fillToConstraints stretches its width between
                // the start and end links.
                Modifier.fillMaxWidth().constrainAs(topRef) {
                    width = Dimension.fillToConstraints
                    top.linkTo(
                        anchor = parent.top,
                        margin = 0.dp
                    )
                    start.linkTo(
                        anchor = parent.start,
                        margin = 0.dp
                    )
                    end.linkTo(
                        anchor = parent.end,
                        margin = 0.dp
                    )
                }
            },
            contentScale = ContentScale.FillBounds
        )
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = with(scope) {
                // Sits 40dp from the top and 16dp from the start, and the name and VIP row are
                // offset 10dp to the right of this box.
                Modifier.constrainAs(tagTopRef) {
                    top.linkTo(parent.top, 40.dp)
                    start.linkTo(parent.start, 16.dp)
                }
            }
        ) {
            val context = LocalContext.current
            // A non-blank photo path is appended to ConstantUtil.baseImageUrl, and otherwise the
            // bundled head image is loaded. Size comes before clip and padding, so the 51dp circle
            // is clipped first and the picture is inset 5dp inside it.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(if (!elder.photo.isNullOrBlank())
                    ConstantUtil.baseImageUrl + elder.photo else R.mipmap.img_elder_head)
                    .crossfade(true)
                    .build(),
                contentDescription = "长者头像",
                modifier = Modifier
                    .size(51.dp)
                    .clip(CircleShape)
                    .padding(5.dp)
                    .align(Alignment.Center),
                placeholder = painterResource(id = R.mipmap.img_elder_head),
                contentScale = ContentScale.Crop
            )
            // Uses the same daysLeft > 0 test as the VIP row, so the badge and the row always
            // appear together, with the badge at the avatar's bottom end.
            if (daysLeft > 0) {
                Image(
                    painter = painterResource(id = R.mipmap.img_elder_card_vip),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .border(0.5.dp, Color(0xFFFBB05F), CircleShape)
                        .clip(CircleShape)
                        .background(Color.White)
                        .padding(2.dp)
                )
            }
        }
        // A null name shows as empty text, and it is top-aligned with the avatar box.
        Text(
            text = elder.name?.toNameShort() ?: "",
            modifier = with(scope) {
                Modifier.constrainAs(nameRef) {
                    start.linkTo(tagTopRef.end, 10.dp)
                    top.linkTo(tagTopRef.top, 0.dp)
                }
            },
            color = Color.White,
            fontSize = 16.sp
        )
        // Bottom-aligned with the avatar box, so the name and this row frame the avatar
        // vertically.
        if (daysLeft > 0) {
            Row(
                modifier = with(scope) {
                    Modifier.constrainAs(tagTag) {
                        start.linkTo(tagTopRef.end, 10.dp)
                        bottom.linkTo(tagTopRef.bottom, 0.dp)
                    }
                }
                    .background(
                        Brush.horizontalGradient(
                            listOf(
                                Color(0xFF331F00),
                                Color(0xFF754800)
                            )
                        )
                    )
                    .padding(11.dp)
                    .debouncedClickable {
                        // The row shows only while the service runs, so a tap renews it.
                        jumpToVip(elder, true)
                    }
                ,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "VIP守护服务",
                    modifier = Modifier.padding(horizontal = 7.dp),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    style = TextStyle(
                        brush = Brush.verticalGradient(
                            listOf(
                                Color(0xFFFFFFFF),
                                Color(0xFFDBBF9E)
                            )
                        )
                    )
                )
                // Status 3 swaps the countdown for the paused text and a resume date, and any
                // other status or a null subscription takes the else branch.
                if (elder.guardianSubscription?.serviceStatus == 3) {
                    Text(
                        text = "已暂停服务",
                        modifier = Modifier
                            .padding(horizontal = 5.dp)
                            .padding(vertical = 10.dp),
                        color = Color.White,
                        fontSize = 10.sp,
                        style = TextStyle(
                            brush = Brush.verticalGradient(
                                listOf(
                                    Color(0xFFFFFFFF),
                                    Color(0xFFDBBF9E)
                                )
                            )
                        )
                    )
                    // The weighted spacer takes the row's leftover width, pushing the date text to
                    // the row's end.
                    Spacer(modifier = Modifier.weight(1f))
                  // The start time is passed as its decimal string in "yyyy-MM-dd" form, with a
                  // null value sent as "0".
                  val timeStr=  DayUtil.timeStamp2Date(
                        (elder.guardianSubscription?.guardianServiceStartTime
                          ?: 0).toString(), "yyyy-MM-dd"
                    )
                    Text(
                        text =  "${timeStr}恢复服务",
                        modifier = Modifier
                            .padding(horizontal = 7.dp),
                        color = Color.White,
                        fontSize = 10.sp,
                        style = TextStyle(
                            brush = Brush.verticalGradient(
                                listOf(
                                    Color(0xFFFFFFFF),
                                    Color(0xFFDBBF9E)
                                )
                            )
                        )
                    )
                } else {
                    val s = buildAnnotatedString {
                        // Whole days are rounded down and then raised by one. For example, 90000 s
                        // gives 90000 / 86400 = 1, plus 1 = 2 days, and 3600 s gives 0 + 1 = 1, so
                        // the count never shows 0 while the row is visible.
                        val days = (daysLeft / (24 * 60 * 60)) + 1
                        withStyle(SpanStyle(fontSize = 15.sp, fontWeight = FontWeight.Bold)) {
                            append(days.toString())
                        }
                        // Only the number gets the larger bold span, and this suffix takes the
                        // Text's 10sp size.
                        append("天后到期")
                    }
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = s,
                        modifier = Modifier
                            .padding(horizontal = 7.dp),
                        color = Color.White,
                        fontSize = 10.sp
                    )
                }

            }
        }


        // Pinned top-end at the same 40dp top offset as the avatar box, so it lines up with the
        // avatar.
        Row(
            modifier = with(scope) {
                Modifier.constrainAs(tagShare) {
                    top.linkTo(parent.top, 40.dp)
                    end.linkTo(parent.end, 16.dp)
                }
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The tap hands the same elder this card was built from to onShareClick.
            StartIconText(
                icon = R.mipmap.img_share_wechat, text = "分享",
                modifier = Modifier.padding(start = 3.dp),
                onClick = { onShareClick(elder) }, textColor = Color(0xFF874F0F), fontSize = 10.sp
            )
        }
}
