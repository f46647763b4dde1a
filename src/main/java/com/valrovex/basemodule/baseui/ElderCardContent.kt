/*
 * Draws one elder's card inside a ConstraintLayout scope: a background image, the avatar with an
 * optional VIP badge, the shortened name, a VIP strip and a share button. The instance is called
 * as composable content. On each run it writes contentTracker, moves compositionSource from
 * Unknown to Content, resets the scope, then places every child through remembered refs. One
 * value, the seconds left until local midnight of the guardian service end day, decides whether
 * the badge and strip appear and how the avatar box is anchored. After composition, a SideEffect
 * either seeds start and end with the scope or sends the scope through channel.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valrovex.basemodule.R
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.DayUtil
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.basemodule.util.toNameShort
import kotlinx.coroutines.channels.Channel
import java.util.Date

class ElderCardContent(
    private val contentTracker: MutableState<kotlin.Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val start: MutableState<kotlin.Any?>,
    private val end: MutableState<kotlin.Any?>,
    private val channel: Channel<kotlin.Any?>,
    private val elder: ElderBean,
    private val verticalGradientBrush: Brush,
    private val jumpToVip: (String?, String?) -> kotlin.Unit,
    private val onShareClick: (ElderBean) -> kotlin.Unit, // 分享回调，传入 ElderBean
) {
    /**
     * Being an operator, invoke lets the object be called like a composable lambda, so it must run
     * inside a composition that has this scope as its receiver layout.
     */
    @Composable
    operator fun invoke() {
        contentTracker.value = kotlin.Unit
        // Only the Unknown source is replaced; any other value already set is kept.
        if (compositionSource.value === CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the scope's earlier constraint state so that the constrainAs calls below describe
        // this run's layout from scratch.
        scope.reset()
        // 渲染指定布局
        val (assembleBackGround, vipRef, elderName, shareRef, vipInfo, _) = remember { scope.createRefs() }

        // guardianServiceEndTime is in seconds and is scaled to milliseconds for Date; a missing
        // subscription or end time gives 0, which is the epoch and lies far in the past.
        val guardianServiceEndTimeStamp = (elder.guardianSubscription?.guardianServiceEndTime ?: 0L) * 1000
        val guardianServiceEndDate = Date(guardianServiceEndTimeStamp)
        // Truncates the end instant to local midnight of its day, so the countdown targets the
        // start of the end day rather than the exact end time.
        guardianServiceEndDate.hours = 0
        guardianServiceEndDate.minutes = 0
        guardianServiceEndDate.seconds = 0
        // Back to whole seconds so it can be subtracted from the current time, which is also in
        // seconds.
        val guardianServiceEndDateStamp = guardianServiceEndDate.time / 1000
        val currentTimeStamp = System.currentTimeMillis() / 1000
        // A positive value means the service is active. Zero or negative, including the
        // missing-subscription case, hides the badge and the strip.
        val restSeconds = guardianServiceEndDateStamp - currentTimeStamp
        Image(
            painter = painterResource(id = R.mipmap.img_elder_backgrond),
            contentDescription = "",
            modifier = with(scope) {
                // The background spans the full width, is pinned top-start, and is stretched with
                // FillBounds, so its aspect ratio is not kept.
                Modifier.fillMaxWidth().constrainAs(assembleBackGround) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
            },
            contentScale = ContentScale.FillBounds
        )

        Box(
            modifier = with(scope) {
                Modifier.constrainAs(vipRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    // Only when no strip will be drawn under the avatar is the box also linked to
                    // the parent bottom.
                    if (restSeconds <= 0) bottom.linkTo(parent.bottom)
                }
            },
            contentAlignment = Alignment.TopStart
        ) {
            val context =  LocalContext.current
            AsyncImage(
                modifier = Modifier
                    .size(51.dp)
                    .clip(CircleShape)
                    .padding(5.dp)
                    .align(Alignment.Center),
                model = ImageRequest.Builder(context = context).apply {
                    // A non-blank photo is loaded from ConstantUtil.baseImageUrl plus the photo
                    // path. A null or blank photo loads the default head drawable, which is also
                    // the placeholder shown while a remote image loads.
                    data(
                        elder.photo?.takeIf { it.isNotBlank() }?.let { ConstantUtil.baseImageUrl + elder.photo }
                            ?: R.mipmap.img_elder_head
                    )
                    crossfade(true)
                }.build(),
                placeholder = painterResource(id = R.mipmap.img_elder_head),
                contentDescription = "长者头像",
                contentScale = ContentScale.Crop,
            )
            // The VIP badge overlaps the avatar's bottom-end corner and appears only while
            // restSeconds is positive.
            if (restSeconds > 0) {
                Image(
                    painter = painterResource(id = R.mipmap.img_elder_card_vip),
                    contentDescription = "",
                    modifier = Modifier
                        .align(alignment =  Alignment.BottomEnd)
                        .border(width = 0.5.dp, color = Color(0xFFFBB05F), shape = CircleShape)
                        .clip(CircleShape)
                        .background(color = Color.White)
                        .padding(2.dp)
                )
            }

        }
        Text(
            text = elder.name?.toNameShort() ?:"",
            modifier = with(scope) {
                // The name sits right of the avatar box and is vertically centred on it.
                Modifier.constrainAs(elderName) {
                    start.linkTo(vipRef.end)
                    centerVerticallyTo(vipRef)
                }
            },
            fontSize = 16.sp,
            color = Color.White
        )

        // The strip is anchored below the avatar box at the parent's start edge, and exists only
        // while the service is active.
        if (restSeconds > 0) {

            Row(
                modifier = with(scope) {
                    Modifier.constrainAs(vipInfo) {
                        top.linkTo(vipRef.bottom)
                        start.linkTo(parent.start)
                    }
                }
                    .background(brush = Brush.horizontalGradient(colors = listOf(Color(0xFF331F00), Color(0xFF754800))))
                    .padding(11.dp)
                    .debouncedClickable { },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "VIP守护服务",
                    modifier = Modifier
                        .padding(horizontal = 7.dp),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    style = TextStyle(brush = Brush.verticalGradient(colors = listOf(Color(0xFFFFFFFF), Color(0xFFDBBF9E))))
                )
                // vip过期时间
                if (elder.guardianSubscription?.serviceStatus == 3) {
                    Text(
                        modifier = Modifier.padding(horizontal = 5.dp).padding(vertical = 10.dp),
                        color = Color.White,
                        fontSize = 10.sp,
                        style =  TextStyle(brush = Brush.verticalGradient(colors = listOf(Color(0xFFFFFFFF), Color(0xFFDBBF9E)))),
                        text =  "已暂停服务",
                    )
                    // The weighted spacer takes the Row's free width, pushing the date text to the
                    // strip's trailing edge.
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        modifier = Modifier.padding(7.dp, 0.dp),
                        color = Color.White,
                        fontSize = 10.sp,
                        style =  TextStyle(brush = Brush.verticalGradient(colors = listOf(Color(0xFFFFFFFF), Color(0xFFDBBF9E)))),
                        text =  "${DayUtil.timeStamp2Date(
                            (elder.guardianSubscription?.guardianServiceStartTime ?: 0).toString(),
                            "yyyy-MM-dd"
                        )}" + "恢复服务",
                    )
                }else {
                    val restDaysString = buildAnnotatedString {
                        // Integer division plus one counts any partial day as a whole day. 3600
                        // seconds gives 0 + 1 = 1, 90000 seconds gives 1 + 1 = 2, and exactly
                        // 86400 also gives 2.
                        val restDays = restSeconds / 86400 + 1
                        withStyle(style = SpanStyle( fontSize = 15.sp, fontWeight = FontWeight.Bold )) {
                            append(restDays.toString())
                        }
                        append("天后到期")
                    }
                    // As in the paused branch, this spacer pushes the day count to the trailing
                    // edge.
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        modifier = Modifier.padding(7.dp, 0.dp),
                        text = restDaysString,
                        fontSize = 10.sp,
                        color = Color.White
                    )
                }
            }
        }

        Row(
            modifier = with(scope) {
                // The share button is pinned to the top-end corner, independent of the other
                // children.
                Modifier.constrainAs(shareRef) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            StartIconText(
                modifier = Modifier.padding(start = 3.dp),
                textColor = Color(0xFF874F0F),
                fontSize = 10.sp,
                icon = R.mipmap.img_share_wechat,
                text = "分享",
                onClick = {
                    onShareClick(elder)
                }
            )
        }
        // 首次组合时起止约束保持一致，之后的变化通过 channel 发送
        SideEffect {
            if (start.value == null || end.value == null) {
                start.value = scope
                end.value = start.value
            } else {
                channel.trySend(scope)
            }
        }
    }

}
