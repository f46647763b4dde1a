/*
 * Draws one alarm list row in Compose as two layers: an outer white, rounded ConstraintLayout that
 * runs processingClick on a debounced tap, and a ConstraintLayoutScope extension that places the
 * children relative to each other through shared references. The status image has no constraints,
 * so it sits at the top-start corner, and most other children hang off its edges. The type label
 * and the position column start after the status image, the time is pushed to the right edge, and
 * the horn image sits bottom-right and calls playVoice on its own debounced click. A status of 4
 * selects the handled image and hides the pending badge and the red dot. Any other status,
 * including a null bean, shows them.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.valrovex.alarmmodule.R
import com.valrovex.alarmmodule.bean.AlarmSimpleListBean
import com.valrovex.alarmmodule.config.AlarmTypeConfig
import com.valrovex.basemodule.baseui.StartIconText
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.basemodule.util.DayUtil
import com.valrovex.basemodule.util.PositionUtil

/**
 * One alarm row: status image with the pending badge, the alarm type and time, then the position
 * and device lines, and the voice button that plays the alarm.
 */
@Composable
internal fun AlarmItemView(bean: AlarmSimpleListBean.ListBean?, playVoice: () -> Unit, processingClick: () -> Unit) {
    // Modifier order matters here. The first padding is an outer margin of 15 by 5 dp, so the
    // clip, the white background and the tap area cover only the card inside it. The last padding
    // then insets the content 10 dp from the card's edges.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 5.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(Color.White)
            .debouncedClickable { processingClick() }
            .padding(10.dp)
    ) {
        AlarmItemViewConstraintContent(bean, playVoice)
    }
}

@Composable
private fun ConstraintLayoutScope.AlarmItemViewConstraintContent(
    bean: AlarmSimpleListBean.ListBean?,
    playVoice: () -> Unit,
) {
    // Seven references are destructured from one createRefs call, and each constrainAs below must
    // use a different one. tvAlarm2 and tvAlarm3 are attached only when the pending badge and dot
    // are drawn.
    val (ivAlarmStatus, tvAlarmType, tvAlarmTime, llPositionContainer, tvAlarm2, tvAlarm3, ivVoice) = createRefs()
    // Constrained only to the parent's end and bottom, so the horn image stays in the bottom-right
    // corner of the padded card whatever the other children measure.
    Image(
        painter = painterResource(id = R.mipmap.img_horn),
        contentDescription = "语音播报",
        modifier = Modifier
            .debouncedClickable { playVoice() }
            .constrainAs(ivVoice) {
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            }
    )
    // The empty constraint block leaves this image unconstrained, so ConstraintLayout places it at
    // the parent's top-start corner. Every link below that names ivAlarmStatus depends on that
    // position.
    Image(
        painter = painterResource(id = if (bean?.status == 4) R.mipmap.img_alarm_have_deal else R.mipmap.img_alarm_wait_deal),
        contentDescription = "",
        modifier = Modifier.constrainAs(ivAlarmStatus) {
        }
    )

    // A null bean gives null here, which is not 4, so a missing bean is drawn as pending.
    if (bean?.status != 4) {
        Text(
            text = "待处理",
            color = Color.White,
            fontSize = 12.sp,
            modifier = Modifier
                .clip(RoundedCornerShape(15.dp))
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            Color(0xFFFF00B2),
                            Color(0xFFFF0D0D)
                        )
                    )
                )
                .padding(horizontal = 5.dp)
                .constrainAs(tvAlarm2) {
                    // Linked to both edges of the status image with bias 0.5, so the badge is
                    // centred horizontally under the image whatever their widths.
                    linkTo(
                        start = ivAlarmStatus.start,
                        end = ivAlarmStatus.end,
                        startMargin = 0.dp,
                        endMargin = 0.dp,
                        bias = 0.5f
                    )
                    // Spans the gap from the image's bottom to the parent's bottom. A bias of 0.6
                    // places the badge 60% of the way down that free space, not flush against the
                    // image.
                    linkTo(
                        top = ivAlarmStatus.bottom,
                        bottom = parent.bottom,
                        topMargin = 0.dp,
                        bottomMargin = 0.dp,
                        bias = 0.6f
                    )
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                }
        )
        Text(
            text = "",
            modifier = Modifier
                .clip(CircleShape)
                .background(Color.Red)
                .size(8.dp)
                .constrainAs(tvAlarm3) {
                    // With bias 0, the dot's start sits at the image's end plus startMargin. The
                    // margin is −8 dp, the same as the dot's 8 dp size, so the dot is drawn just
                    // inside the image's right edge.
                    linkTo(
                        start = ivAlarmStatus.end,
                        end = parent.end,
                        startMargin = (-8).dp,
                        endMargin = 8.dp,
                        bias = 0f
                    )
                    // With bias 0 and an 8 dp topMargin, the dot's top sits 8 dp below the image's
                    // top. Together with the horizontal link, this puts the dot near the image's
                    // top-right corner.
                    linkTo(
                        top = ivAlarmStatus.top,
                        bottom = parent.bottom,
                        topMargin = 8.dp,
                        bottomMargin = 8.dp,
                        bias = 0f
                    )
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                }
        )
    }


    // Falls back to the label 报警 when the bean or its alarmTypeDesc is null.
    Text(
        text = bean?.alarmTypeDesc ?: "报警",
        color = Color(0xFF333333),
        fontSize = 15.sp,
        fontWeight = FontWeight(600),
        modifier = Modifier.constrainAs(tvAlarmType) {
            // Bias 0 keeps the label left-aligned 5 dp after the status image. The link to
            // tvAlarmTime's start is what asks for a 10 dp gap before the time.
            linkTo(
                start = ivAlarmStatus.end,
                end = tvAlarmTime.start,
                startMargin = 5.dp,
                endMargin = 10.dp,
                bias = 0f
            )
            linkTo(
                top = parent.top,
                bottom = parent.bottom,
                topMargin = 0.dp,
                bottomMargin = 0.dp,
                bias = 0.2f
            )
            width = Dimension.wrapContent
            height = Dimension.wrapContent
        }
    )
    // A null bean or alarmTime passes 0L to getTimeForWeek, so the time text is still formatted
    // rather than left blank.
    Text(
        text = DayUtil.getTimeForWeek(bean?.alarmTime ?: 0L,false),
        color = Color(0xFFB5B5B5),
        fontSize = 13.sp,
        modifier = Modifier.constrainAs(tvAlarmTime) {
            // Bias 1 pins the time to the parent's right edge. The 10 dp startMargin is the
            // minimum distance kept from the left edge.
            linkTo(
                start = parent.start,
                end = parent.end,
                startMargin = 10.dp,
                endMargin = 0.dp,
                bias = 1f
            )
            // This uses the same 0.2 vertical bias as the type label. The extra 5 dp topMargin
            // lowers the time slightly relative to the label.
            linkTo(
                top = parent.top,
                bottom = parent.bottom,
                topMargin = 5.dp,
                bottomMargin = 0.dp,
                bias = 0.2f
            )
            width = Dimension.wrapContent
            height = Dimension.wrapContent
        }
    )
    // True only when alarmType equals one of the two AlarmTypeConfig constants. Those rows skip
    // the position line, and a null bean gives false.
    val posIsNight = bean?.alarmType == AlarmTypeConfig.ALARM_TYPE_SOS_POSITIONER_LOW_POWER || bean?.alarmType == AlarmTypeConfig.ALARM_TYPE_WATCH_LOWER
    Column(
        Modifier
            .constrainAs(llPositionContainer) {
                linkTo(
                    start = ivAlarmStatus.end,
                    end = parent.end,
                    startMargin = 5.dp,
                    endMargin = 0.dp,
                    bias = 0f
                )
                // The column hangs directly under the type label with bias 0. Because it shares
                // the label's start constraint and margin, its left edge lines up with the label.
                linkTo(
                    top = tvAlarmType.bottom,
                    bottom = parent.bottom,
                    topMargin = 0.dp,
                    bottomMargin = 0.dp,
                    bias = 0f
                )
                width = Dimension.wrapContent
                height = Dimension.wrapContent
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        if (!posIsNight) {
            // The position line needs positionIsShow equal to 1. Inside this branch, bean is
            // smart-cast to non-null. The third argument compares alarmTime as seconds against the
            // current epoch second. It is true when the alarm is under 600 s old and
            // isPositionIntact is 0 or null: for example, now 1,000,600 minus alarmTime 1,000,100
            // gives 500, which passes the check.
            if (bean?.positionIsShow == 1){
                StartIconText(icon = com.valrovex.basemodule.R.mipmap.img_alarm_positon,
                    text = PositionUtil.getAlarmPosition(
                        bean.gpsIsDetail,
                        bean.positionDesc?:"",
                        (System.currentTimeMillis() / 1000)-bean.alarmTime <600 && (bean.isPositionIntact ?: 0)==0),
                    textColor =Color(0xFF8B8B8B),
                    fontSize = 13.sp,
                    modifier = Modifier.align(Alignment.Start).padding(top = 8.dp),
                    textModifier = Modifier.padding(start = 3.dp, end = 10.dp)
                )
            }
        }
        // The device line is drawn for every row, with an empty string when the bean or
        // deviceTypeDesc is null.
        StartIconText(icon = R.mipmap.img_alarm_device_sign,
            text = bean?.deviceTypeDesc?:"",
            textColor =Color(0xFF8B8B8B),
            fontSize = 13.sp,
            textModifier = Modifier.padding(start = 3.dp)
        )
    }
}
